/*
 * Starts an asynchronous request for loading-screen info and hands the reply to
 * LoadingInfoCallback. Before sending, a fixed value and the current Unix time in seconds are each
 * passed through DesCipher.DesEncrypt.
 */
package com.quanoria.max99.http;

import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtil;

/**
 * 动态更新
 * 
 */
public class DynamicApiManager {

	public void getLoadingInfo(){
		AppApiService service = ApiClient.getQuanoriaApiService();
		String apiName = DesCipher.DesEncrypt("2"); 
		String encodeTime = DesCipher.DesEncrypt("" + System.currentTimeMillis() / 1000);
		
		LogUtil.debug("http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=home&c=Dynamic&a=getLoadingInfo");
		service.getLoadingInfo("home","Dynamic","getLoadingInfo", apiName, encodeTime).enqueue(new LoadingInfoCallback(this));
	}
	
}

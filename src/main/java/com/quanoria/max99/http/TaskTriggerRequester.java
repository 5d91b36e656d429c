/*
 * Sends a task-trigger call through the shared uncached API service and inspects the reply only
 * for logging. Every data value is DES-encrypted, and nothing is reported back to callers.
 */
package com.quanoria.max99.http;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import com.google.gson.Gson;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtils;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskTriggerRequester {
	
	public void triggerTask(String trigger_on, int is_extra, String mid) {
		// Obtains the uncached service, which replaces any cached client as a side effect.
		AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
		String AID = "2";
		// Unix time in seconds, encrypted like the other data values; m, c and a are sent as plain
		// text.
		String T = "" + System.currentTimeMillis() / 1000;
		String m = "Home";
		String c = "TaskApi";
		String a = "triggerTask";
		String url = "http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=TaskApi&a=triggerTask";
		LogUtils.debug(url);
		apiService.triggerTask(
				m,
				c,
				a,
				DesCipher.DesEncrypt(AID),
				DesCipher.DesEncrypt(T),
				DesCipher.DesEncrypt(trigger_on),
				DesCipher.DesEncrypt(is_extra + ""),
				DesCipher.DesEncrypt(mid)).enqueue(new Callback<ResponseBody>() {

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				try {
					// The body arrives already decrypted by the client's decryptInterceptor, so it
					// is parsed as JSON directly. A missing status throws JSONException, which is
					// only printed.
					if (response.isSuccess()) {
						String resultBody = response.body().string();
						try {
							JSONObject jsonObject = new JSONObject(resultBody);
							int status = jsonObject.getInt("status");
							Gson gson = new Gson();
							if (status == 1) {	// 获取成功
								jsonObject.getString("res");
							} else if (status == 0) {	// 获取失败
								// Failure details are parsed from the whole body and logged, but
								// nothing is posted to the EventBus.
								CommonErrorData errorData = gson.fromJson(resultBody, CommonErrorData.class);
								if (errorData != null) {
									LogUtils.debug(errorData.toString());
								}
							} else {
								LogUtils.debug("不支持的状态码: " + status);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable throwable) {
				
			}
			
		});
	}
}

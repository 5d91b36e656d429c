/*
 * Background job for loadBitmapgh that downloads a bitmap and passes it through
 * CommonUtils.handleImage. It caches the processed result under the raw url and sends it with
 * "name" set to url plus resultCode.
 */
package com.quanoria.max99.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class ProcessedBitmapTask implements Runnable {
	final Context context;
	final String url;
	final int resultCode;
	final Handler handler;

	ProcessedBitmapTask(Context context, String url, int resultCode,
			Handler handler) {
		this.context = context;
		this.url = url;
		this.resultCode = resultCode;
		this.handler = handler;
	}

	@Override
	public void run() {
		// handleImage receives the download result as is, including null; only a non-null output
		// is cached and sent.
		Bitmap b = CommonUtils.handleImage(CommonUtils.getBitmapByUrl(context, url));
		if (b != null) {
			ImageCache.bitmapCache.put(url, new SoftReference<Bitmap>(b));
			Message msg = new Message();
            Bundle data = new Bundle();  
            data.putString("name", url + resultCode);  
            msg.setData(data);  
            msg.obj = b; 
			handler.sendMessage(msg);
		}
	}
}

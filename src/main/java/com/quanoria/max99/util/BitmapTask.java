/*
 * Background job that fetches a bitmap for a URL, stores it in the shared soft-reference cache and
 * sends it to the caller's handler with the URL under "name".
 */
package com.quanoria.max99.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class BitmapTask implements Runnable {
	final Context context;
	final String url;
	final Handler handler;

	BitmapTask(Context context, String url, Handler handler) {
		this.context = context;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		Bitmap b = CommonUtils.getBitmapByUrl(context, url);
		// A null result caches nothing and sends no message, so the handler never hears of the
		// failure.
		if (b != null) {
			ImageCache.bitmapCache.put(url, new SoftReference<Bitmap>(b));
			Message msg = new Message();
            Bundle data = new Bundle();  
            data.putString("name", url);  
            msg.setData(data);  
            msg.obj = b; 
			handler.sendMessage(msg);
		}
	}
}

/*
 * Background job that decodes a local image file with BitmapSampler, caches it under its path and
 * reports it to a handler.
 */
package com.quanoria.max99.util;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.lang.ref.SoftReference;

final class FileBitmapTask implements Runnable {
	final String path;
	final int resultCode;
	final Handler handler;

	FileBitmapTask(String path, int resultCode, Handler handler) {
		this.path = path;
		this.resultCode = resultCode;
		this.handler = handler;
	}

	@Override
	public void run() {
		Bitmap b = null;
		// An IOException is only logged and leaves b null, so nothing is cached or sent.
		try {
			b = BitmapSampler.revitionImageSize(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (b != null) {
			ImageCache.bitmapCache.put(path, new SoftReference<Bitmap>(b));
			Message msg = new Message();  
            Bundle data = new Bundle();  
            // The key joins path and resultCode, e.g. "img" with 7 gives "img7", so one handler
            // can tell requests apart.
            data.putString("name", path + resultCode);  
            msg.setData(data);  
            msg.obj = b;  
			handler.sendMessage(msg);
		}
	}
}

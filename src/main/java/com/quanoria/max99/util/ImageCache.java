/*
 * Shares one table of soft-referenced bitmaps, keyed by URL or file path, between view-based and
 * handler-based loaders. A hit is answered at once, by a main-handler post for views or a
 * sendMessage straight from the calling thread for handlers. A miss starts a task on a new thread
 * or on the two-thread pool, and that task fills the table and delivers the bitmap. Handler
 * replies carry the bitmap in msg.obj and a "name" key built from the request, so replies can be
 * matched to requests.
 */
package com.quanoria.max99.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.quanoria.max99.ui.model.UserInfo;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCache {

	private static ExecutorService executor = Executors.newFixedThreadPool(2);
	/**
	 * Hashtable synchronizes each call, so workers can put while callers read; the collector may
	 * clear a referent, after which it reads as null.
	 */
	static Hashtable<String, SoftReference<Bitmap>> bitmapCache = new Hashtable<String, SoftReference<Bitmap>>();
	/**
	 * The no-argument Handler binds to the looper of the thread that first initializes this class,
	 * which must be the main thread for view updates posted here.
	 */
	static Handler mainHandler = new Handler();
	
	/**
	 * Recycles each cached bitmap except the one stored under the user's avatar value and leaves
	 * its entry in place; the handler loaders then treat it as a miss through isRecycled.
	 */
	public static void clear(Context context) {
		UserInfo user = new UserInfo(context);
		for (String url : bitmapCache.keySet()) {
			if (!url.equals(user.getAvatar())) {
				SoftReference<Bitmap> ref = bitmapCache.get(url);
				if (ref != null) {
					Bitmap bitmap = ref.get();
					if (bitmap != null) {
						bitmap.recycle();
					}
				}
			}
		}
		System.gc();
	}

	public static void loadImage(Context context, final String url, final ImageView imageView) {
		SoftReference<Bitmap> ref = bitmapCache.get(url);
		// Only an absent key starts a download; any present entry is posted for display as is.
		if (ref == null) {
			new Thread(new ImageLoadTask(context, url, imageView)).start();
		} else {
			mainHandler.post(new CachedImageSetTask(imageView, ref));
		}
	}
	/**
	 * 加载图片，不读取缓存
	 * */
	public static void loadImageNolocal(Context context, final String url, final ImageView imageView){
		new Thread(new UrlImageLoader(url, imageView)).start();
	}
	
	/**
	 * Checks the cache, else decodes url as a local path on the calling thread without caching the
	 * result; read failures give null.
	 */
	public static Bitmap getBitmapLocal(Context context, final String url) {
		Bitmap bitmap = null;
		if (CommonUtils.StrIsNull(url)) {
			return null;
		}
		SoftReference<Bitmap> ref = bitmapCache.get(url);
		if (ref != null) {
			bitmap = ref.get();
			if (bitmap != null && !bitmap.isRecycled()) {
				return bitmap;
			}
		}
		try {
			bitmap = BitmapSampler.revitionImageSize(url);
		} catch (IOException e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}
	/**
	 * Returns the referent unchecked: null when absent or collected, and possibly a recycled
	 * bitmap after clear.
	 */
	public static Bitmap getBitmapbycache(String url){
		SoftReference<Bitmap> ref = bitmapCache.get(url);
		if (ref != null) {
			Bitmap bitmap = ref.get();
			return bitmap;
		}
		return null;
	}
	/**
	 * A miss, or a collected or recycled bitmap, queues a BitmapTask, which replies only if the
	 * download succeeds.
	 */
	public static void loadBitmap(final Context context, final String url, final Handler handler) {
		if (CommonUtils.StrIsNull(url)) {
			return;
		}
		SoftReference<Bitmap> ref = bitmapCache.get(url);
		if (ref != null) {
			Bitmap bitmap = ref.get();
			if (bitmap != null && !bitmap.isRecycled()) {
				Message msg = new Message();  
	            Bundle data = new Bundle();  
	            data.putString("name", url);  
	            msg.setData(data);  
	            msg.obj = bitmap;  
	            handler.sendMessage(msg);
				return;
			}
		}
		executor.submit(new BitmapTask(context, url, handler));
	}
	
	/**
	 * Load a bitmap from its url if there is no cache and isDownload is set.
	 * This method will not perform any actions for bitmap. 
	 * 
	 * @param context
	 * @param url
	 * @param isDownload
	 * @param resultCode
	 * @param handler
	 */
	public static void loadBitmap(final Context context, final String url, boolean isDownload,
			final int resultCode, final Handler handler) {
		if (CommonUtils.StrIsNull(url)) {
			return;
		}
		SoftReference<Bitmap> ref = bitmapCache.get(url);
		if (ref != null) {
			Bitmap bitmap = ref.get();
			if (bitmap != null && !bitmap.isRecycled()) {
				Message msg = new Message();  
	            Bundle data = new Bundle();  
	            data.putString("name", url + resultCode);  
	            msg.setData(data);  
	            msg.obj = bitmap;  
	            handler.sendMessage(msg);
				return;
			}
		}
		// With isDownload false a miss ends with no reply.
		if (isDownload)
			executor.submit(new UrlBitmapTask(context, url, resultCode, handler));
	}
	
	/**
	 * Like the isDownload overload, but downloads pass through handleImage, and the processed
	 * bitmap is cached under the plain url, which the other overloads then return.
	 */
	public static void loadBitmapgh(final Context context, final String url, boolean isDownload,
			final int resultCode, final Handler handler) {
		if (CommonUtils.StrIsNull(url)) {
			return;
		}
		SoftReference<Bitmap> ref = bitmapCache.get(url);
		if (ref != null) {
			Bitmap bitmap = ref.get();
			if (bitmap != null && !bitmap.isRecycled()) {
				Message msg = new Message();  
	            Bundle data = new Bundle();  
	            data.putString("name", url + resultCode);  
	            msg.setData(data);  
	            msg.obj = bitmap;  
	            handler.sendMessage(msg);
				return;
			}
		}
		if (isDownload)
			executor.submit(new ProcessedBitmapTask(context, url, resultCode, handler));
	}
	
	/**
	 * The suffix only extends the reply key, e.g. "img", 7 and "s" give "img7s"; the cache key
	 * stays url.
	 */
	public static void loadBitmap(final Context context, final String url, final String suffix,
			final int resultCode, final Handler handler) {
		if (CommonUtils.StrIsNull(url)) {
			return;
		}
		SoftReference<Bitmap> ref = bitmapCache.get(url);
		if (ref != null) {
			Bitmap bitmap = ref.get();
			if (bitmap != null && !bitmap.isRecycled()) {
				Message msg = new Message();  
	            Bundle data = new Bundle();  
	            data.putString("name", url + resultCode + suffix);  
	            msg.setData(data);  
	            msg.obj = bitmap;  
	            handler.sendMessage(msg);
				return;
			}
		}
		executor.submit(new SuffixedBitmapTask(context, url, resultCode, suffix, handler));
	}
	
	/**
	 * Treats url as a file path, which FileBitmapTask decodes off the calling thread into the same
	 * cache.
	 */
	public static void loadBitmapLocal(final Context context, final String url,
			final int resultCode, final Handler handler) {
		if (CommonUtils.StrIsNull(url)) {
			return;
		}
		SoftReference<Bitmap> ref = bitmapCache.get(url);
		if (ref != null) {
			Bitmap bitmap = ref.get();
			if (bitmap != null && !bitmap.isRecycled()) {
				Message msg = new Message();  
	            Bundle data = new Bundle();  
	            data.putString("name", url + resultCode);  
	            msg.setData(data);  
	            msg.obj = bitmap;  
	            handler.sendMessage(msg);
				return;
			}
		}
		executor.submit(new FileBitmapTask(url, resultCode, handler));
	}
}

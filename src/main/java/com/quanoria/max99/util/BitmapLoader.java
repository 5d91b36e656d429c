/*
 * Loads bitmaps by URL or file path into a shared in-memory cache of soft references. It delivers
 * them either as Messages to a caller's Handler or directly into an ImageView. Each load method
 * checks bitmapCache first: a live, unrecycled hit is reported at once, and a miss is fetched on
 * the two-thread executor (or on a new thread for loadImage) and cached before it is reported.
 * Processed images from loadBitmapgh are stored under the URL plus GH_KEY_SUFFIX, and clear drops
 * everything except the user's avatar entries.
 */
package com.quanoria.max99.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.quanoria.max99.ui.model.UserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapLoader {
	/**
	 * At most two downloads or file decodes run at once; later tasks wait in the queue.
	 */
	private static ExecutorService executor = Executors.newFixedThreadPool(2);
	
	/**
	 * Keyed by URL or path. Soft references let the garbage collector reclaim bitmaps under memory
	 * pressure, so every reader must handle a null referent. Hashtable is synchronized, which
	 * matters because pool threads write while callers read.
	 */
	private static Hashtable<String, SoftReference<Bitmap>> bitmapCache = new Hashtable<String, SoftReference<Bitmap>>();
	
	/**
	 * Created without a Looper argument, so it posts to the looper of the thread that first loads
	 * this class.
	 */
	private static Handler mainHandler = new Handler();
	
	private static final String GH_KEY_SUFFIX = "#gh";
	
	/**
	 * 清除所有的缓存图片，除了头像
	 * @param context
	 */
	public static void clear(Context context){
		
		UserInfo userinfo=new UserInfo(context);
		
		// Iterates over a copied key array so entries can be removed inside the loop. The avatar's
		// plain and processed keys are kept, and every other bitmap still held is recycled, so no
		// view may draw one of those bitmaps afterwards.
		for (String key : bitmapCache.keySet().toArray(new String[0])) {
			if (!key.equals(userinfo.getAvatar()) && !key.equals(userinfo.getAvatar() + GH_KEY_SUFFIX)) {
				SoftReference<Bitmap> ref = bitmapCache.remove(key);
				if (ref != null) {
					Bitmap b = ref.get();
					if (b != null)
						b.recycle();
				}
			}
		}
		System.gc();
	}

	public static Bitmap getBitmapLocal(Context context, final String url) {

        Bitmap bitmap = null;
	// A cached, unrecycled bitmap is returned as is. Otherwise the file at url is decoded on the
	// calling thread and the result is not cached. A read failure, or a url that
	// CommonUtils.StrIsNull rejects, gives null.
	if (!CommonUtils.StrIsNull(url)) {
		SoftReference<Bitmap> ref = bitmapCache.get(url);
		if (ref != null) {
			bitmap = ref.get();
			if (bitmap != null && !bitmap.isRecycled()) {
				return bitmap;
			}
		}
		try {	

            bitmap = ImageScaler.revitionImageSize(url);

		} catch (IOException e) {
			e.printStackTrace();
			bitmap = null;
		}
        }

        return bitmap;
	}

	/**
	 * Returns the cached bitmap or null, without checking whether it has been recycled.
	 */
	public static Bitmap getBitmapbycache(final String url){
		Bitmap bitmap = null;
		SoftReference<Bitmap> ref = bitmapCache.get(url);
		if (ref != null) {
			bitmap = ref.get();
		}
		return bitmap;
	}
	
	public static void loadBitmap(final Context context, final String url, final Handler handler) {
		if(!CommonUtils.StrIsNull(url)){
			
			SoftReference<Bitmap> ref = bitmapCache.get(url);
			if (ref != null) {
				Bitmap bitmap = ref.get();
				if (bitmap != null && !bitmap.isRecycled()) {
					
					// On a hit the message is sent from the calling thread. obj carries the
					// bitmap, and the "name" string lets the handler match the reply to its
					// request.
					Message msg = new Message();
					Bundle b = new Bundle();
					b.putString("name", url);
					msg.setData(b);
					msg.obj = bitmap;
					handler.sendMessage(msg);
					
					return;
				}
			}
		
			executor.submit(new Runnable() {
				@Override
				public void run() {
					
					Bitmap bitmap = CommonUtils.getBitmapByUrl(context, url);
					// A failed download sends nothing, so the caller gets no message for it.
					if(bitmap!=null){
						bitmapCache.put(url, new SoftReference<Bitmap>(bitmap));
						
						Message msg = new Message();
						Bundle b = new Bundle();
						b.putString("name", url);
						msg.setData(b);
						msg.obj = bitmap;
						handler.sendMessage(msg);
					}
				}
			});
		}
		
	}
	
	public static void loadBitmap(final Context context, final String url, final String suffix, final int variant, final Handler handler) {
		if(!CommonUtils.StrIsNull(url)){

			SoftReference<Bitmap> ref = bitmapCache.get(url);
			if (ref != null) {
				Bitmap bitmap = ref.get();
				if (bitmap != null && !bitmap.isRecycled()) {
					
					Message msg = new Message();
					Bundle b = new Bundle();
					// Only the reply name includes variant and suffix: url "a.png", variant 3 and
					// suffix "s" give "a.png3s". The cache key is still the bare url.
					b.putString("name", url+variant+suffix);
					msg.setData(b);
					msg.obj = bitmap;
					handler.sendMessage(msg);
					return;
				}
			}
			
			executor.submit(new Runnable() {
				@Override
				public void run() {
					Bitmap bitmap = CommonUtils.getBitmapByUrl(context, url);
					if(bitmap!=null){
						bitmapCache.put(url, new SoftReference<Bitmap>(bitmap));
						
						Message msg = new Message();
						Bundle b = new Bundle();
						b.putString("name", url+variant+suffix);
						msg.setData(b);
						msg.obj = bitmap;
						handler.sendMessage(msg);
					}
				}
			});	
		}
	}

	public static void loadBitmap(final Context context, final String url, boolean isgetbitmap, final int variant, final Handler handler) {
		if(!CommonUtils.StrIsNull(url)){

			SoftReference<Bitmap> ref = bitmapCache.get(url);
			if (ref != null) {
				Bitmap bitmap = ref.get();
				if (bitmap != null && !bitmap.isRecycled()) {
					Message msg = new Message();
					Bundle b = new Bundle();
					b.putString("name", url+variant);
					msg.setData(b);
					msg.obj = bitmap; 
					handler.sendMessage(msg);
					return;
				}
			}
			// When isgetbitmap is false, only the cache is consulted and a miss produces no
			// message.
			if (isgetbitmap) {
				executor.submit(new Runnable() {
					@Override
					public void run() {

                        Bitmap bitmap=CommonUtils.getBitmapByUrl(context, url);
						if(bitmap!=null){
							bitmapCache.put(url, new SoftReference<Bitmap>(bitmap));
							
							Message msg = new Message();
							Bundle b = new Bundle();
							b.putString("name", url+variant);
							msg.setData(b);
							msg.obj = bitmap;
							handler.sendMessage(msg);
						}
					}
				});
			}

			
		}
	}
	public static void loadBitmapLocal(final Context context, final String url,final int variant,final Handler handler) {
		if(!CommonUtils.StrIsNull(url)){

			SoftReference<Bitmap> ref = bitmapCache.get(url);
			if (ref != null) {
				Bitmap bitmap = ref.get();
				if (bitmap != null && !bitmap.isRecycled()) {
					Message msg = new Message();
					Bundle b = new Bundle();
					b.putString("name", url + variant);
					msg.setData(b);
					msg.obj = bitmap;
					handler.sendMessage(msg);
					return;
				}
			}

			executor.submit(new Runnable() {
				@Override
				public void run() {


                    try {
                        // Decodes the local file through ImageScaler instead of downloading it. An
                        // IOException is printed and nothing is sent.
                        Bitmap bitmap=ImageScaler.revitionImageSize(url);

                        if(bitmap!=null){
                            bitmapCache.put(url, new SoftReference<Bitmap>(bitmap));

                            Message msg = new Message();
                            Bundle b = new Bundle();
                            b.putString("name", url + variant);
                            msg.setData(b);
                            msg.obj = bitmap;
                            handler.sendMessage(msg);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }



				}
			});


		}
	}
	
	
	
	public static void loadBitmapgh(final Context context, final String url, boolean isgetbitmap, final int variant, final Handler handler) {
		if(!CommonUtils.StrIsNull(url)){
			// Uses the separate "#gh" key so the processed image and the plain one cached by the
			// other methods do not overwrite each other. The reply name is still url plus variant.
			SoftReference<Bitmap> ref = bitmapCache.get(url + GH_KEY_SUFFIX);
			if (ref != null) {
				Bitmap bitmap = ref.get();
				if (bitmap != null && !bitmap.isRecycled()) {
					Message msg = new Message();
					Bundle b = new Bundle();
					b.putString("name", url + variant);
					msg.setData(b);
					msg.obj = bitmap;
					handler.sendMessage(msg);
					return;
				} 
			} 
			if (isgetbitmap) {
				executor.submit(new Runnable() {
					@Override
					public void run() {
						
						// handleImage runs on the raw download before the result is cached.
						Bitmap bitmap= CommonUtils.handleImage(CommonUtils.getBitmapByUrl(context, url));
						if(bitmap!=null){
							bitmapCache.put(url + GH_KEY_SUFFIX, new SoftReference<Bitmap>(bitmap));
						
							Message msg = new Message();
							Bundle b = new Bundle();
							b.putString("name", url+variant);
							msg.setData(b);
							msg.obj = bitmap;
							handler.sendMessage(msg);
						} 
					}
				});
			}
			
		}
	}

	public static void loadImage(final Context context, final String url,
			final ImageView imageView) {
		final SoftReference<Bitmap> reference = bitmapCache.get(url);
		final Bitmap cached = reference == null ? null : reference.get();
		// A miss starts a new thread per call instead of using the executor. Both paths set the
		// image through mainHandler after CommonUtils.convert.
		if (cached == null || cached.isRecycled()) { // (根据Url从应用内存中)获取被缓存软引用的Bitmap对象
			new Thread(new Runnable() { // 开启线程根据Url从网络上获取该Bitmap对象
						@Override
						public void run() {
							final Bitmap bitmap = CommonUtils.getBitmapByUrl(
									context, url);
							if (bitmap != null) {
								SoftReference<Bitmap> softReference = new SoftReference<Bitmap>(
										bitmap);
								bitmapCache.put(url, softReference); // 将刚从网络中获取的Bitmap对象缓存到应用内存中
								mainHandler.post(new Runnable() { // 通过主线程中的UI线程在界面上显示Bitmap对象
											@Override
											public void run() {
												imageView.setImageBitmap(CommonUtils
														.convert(bitmap));
											}
										});
							}
						}
					}).start();
		} else {
			mainHandler.post(new Runnable() { // 通过主线程中的UI线程在界面上显示Bitmap对象
				@Override
				public void run() {
					imageView.setImageBitmap(CommonUtils.convert(cached));
				}
			});
		}
	}
	
	
	public static void loadImageNolocal(final Context context, final String urlpath, final ImageView imageView) {
			new Thread(new Runnable() {
				 
				 public void run() {  
					 try {
						 
							 URL url = new URL(urlpath);
						  
						 InputStream inputStream = url.openConnection().getInputStream(); 	
							BitmapFactory.Options options = new BitmapFactory.Options();  
							options.inJustDecodeBounds=false;
							// Bypasses the cache and decodes at inSampleSize 2, which halves width
							// and height; for example 800x600 arrives as 400x300.
							options.inSampleSize=2;
						  
						  // If decoding fails, myBitmap is null and the ImageView is cleared.
						  final Bitmap  myBitmap = BitmapFactory.decodeStream(inputStream,null,options);
								mainHandler.post(new Runnable() { // 通过主线程中的UI线程在界面上显示Bitmap对象
									@Override
									public void run() {
										imageView.setImageBitmap(myBitmap);
									}
								});
							 
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}  
				 }  
			 }).start();  
	}
}

/*
 * Shows local images in ImageViews, backed by a per-activity map of soft references keyed by file
 * path. displayBmp serves a cached bitmap immediately; on a miss it blanks the view and starts a
 * ThumbLoadThread with this activity and the chosen path. revitionImageSize decodes a file
 * downsampled so its sides fit within 256 pixels.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 本地图片缩略图缓存：后台线程解码，主线程回调显示
 */
public class BitmapCacheActivity extends Activity {

	final String tag = getClass().getSimpleName();

	final Handler handler = new Handler();

	/**
	 * Soft references let the collector reclaim bitmaps under memory pressure. Cleared entries
	 * remain as keys and read as misses.
	 */
	private final HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

	void put(String path, Bitmap bmp) {
		// Empty paths and null bitmaps are ignored, so a failed decode is never cached.
		if (!TextUtils.isEmpty(path) && bmp != null) {
			cache.put(path, new SoftReference<Bitmap>(bmp));
		}
	}

	public void displayBmp(final ImageView iv, final String thumbPath, final String sourcePath, final ImageLoadCallback callback) {
		if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
			return;
		}
		// The thumbnail path wins when both are given; the source path is only the fallback.
		final boolean isThumbPath = !TextUtils.isEmpty(thumbPath);
		final String path = isThumbPath ? thumbPath : sourcePath;
		SoftReference<Bitmap> ref = cache.get(path);
		Bitmap bmp = ref == null ? null : ref.get();
		if (bmp != null) {
			if (callback != null) {
				callback.imageLoad(iv, bmp, sourcePath);
			}
			iv.setImageBitmap(bmp);
			return;
		}
		// Cleared first so a reused view does not show its previous image while loading.
		iv.setImageBitmap(null);
		new ThumbLoadThread(this, isThumbPath, thumbPath, sourcePath, path, callback, iv).start();
	}

	/**
	 * 按 256 像素以内的尺寸解码图片
	 */
	public Bitmap revitionImageSize(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int i = 0;
		// Counts halvings until both sides are at most 256. For example, 1000x600 becomes 500x300
		// at i=1 and 250x150 at i=2, which gives inSampleSize 4.
		while ((options.outWidth >> i) > 256 || (options.outHeight >> i) > 256) {
			i++;
		}
		options.inSampleSize = (int) Math.pow(2.0D, i);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}

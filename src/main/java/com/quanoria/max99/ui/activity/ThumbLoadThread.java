/*
 * Background thread that builds a thumbnail for BitmapCacheActivity and stores it in the
 * activity's cache under cacheKey. If a callback was given, it posts a runnable to
 * activity.handler, so the callback runs on that handler's thread.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.quanoria.max99.util.LogUtil;

class ThumbLoadThread extends Thread {
    final BitmapCacheActivity activity;
    final String filePath;
    final String imageUrl;
    final String cacheKey;
    final ImageLoadCallback callback;
    final ImageView imageView;
    final boolean loadFromFile;
    /**
     * Set in run before the runnable is posted, and read later by ThumbLoadCallbackRunnable.
     */
    Bitmap bitmap;

    ThumbLoadThread(BitmapCacheActivity activity, boolean loadFromFile, String filePath, String imageUrl, String cacheKey, ImageLoadCallback callback, ImageView imageView) {
        this.activity = activity;
        this.loadFromFile = loadFromFile;
        this.filePath = filePath;
        this.imageUrl = imageUrl;
        this.cacheKey = cacheKey;
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public void run() {

        // When decodeFile returns null, the code falls back to revitionImageSize(imageUrl). Any
        // Exception from either path is swallowed.
        try {
            if (loadFromFile) {
                bitmap = BitmapFactory.decodeFile(filePath);
                if (bitmap == null) {
                    bitmap = activity.revitionImageSize(imageUrl);
                }
            } else
                bitmap = activity.revitionImageSize(imageUrl);
        } catch (Exception e) {

        }
        // A bitmap that is still null is replaced by the static TestPicActivity.bitmap, and that
        // value is what gets cached.
        if (bitmap == null) {
            bitmap = TestPicActivity.bitmap;
        }
        LogUtil.err(activity.tag, "-------thumb------" + bitmap);
        activity.put(cacheKey, bitmap);
        if (callback != null)
            activity.handler.post(new ThumbLoadCallbackRunnable(this));
    }
}

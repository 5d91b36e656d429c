/*
 * Receives thumbnails loaded for ImageBucketAdapter rows. It sets a bitmap on its ImageView only
 * when the first extra parameter, cast to String, equals the view's current tag. A missing view or
 * bitmap, or a mismatch, is only logged under the adapter's tag.
 */
package com.quanoria.max99.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.quanoria.max99.ui.activity.ImageLoadCallback;
import com.quanoria.max99.util.LogUtil;

class ImageBucketCallback implements ImageLoadCallback {
    final ImageBucketAdapter adapter;
    ImageBucketCallback(ImageBucketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void imageLoad(ImageView imageView, Bitmap bmp, Object... params) {

        if(imageView==null || bmp==null){
            LogUtil.err(adapter.tag, "callback, bmp null");
            return;
        }

        String path = (String) params[0];
        if(path!=null && path.equals(imageView.getTag()))
            imageView.setImageBitmap(bmp);
        else
            LogUtil.err(adapter.tag, "callback, bmp not match");
    }
}

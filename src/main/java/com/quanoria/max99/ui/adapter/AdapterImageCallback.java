/*
 * Sets a loaded bitmap on its ImageView only while the view's tag still equals the URL given as
 * the first extra parameter, so a recycled row now showing another image keeps it; mismatches and
 * null inputs are only logged under adapter.tag.
 */
package com.quanoria.max99.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.quanoria.max99.ui.activity.ImageLoadCallback;
import com.quanoria.max99.util.LogUtil;

class AdapterImageCallback implements ImageLoadCallback {

    final ImageItemAdapter adapter;

    AdapterImageCallback(ImageItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
        if (null != imageView && null != bitmap) {
            // params[0] must be the URL as a String; a call with no extra parameters throws here.
            String url = (String) params[0];
            if (null != url && url.equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            } else {
                LogUtil.err(adapter.tag, "callback, bmp not match");
            }
        } else {
            LogUtil.err(adapter.tag, "callback, bmp null");
        }
    }
}

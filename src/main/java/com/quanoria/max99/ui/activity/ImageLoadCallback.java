/*
 * Callback that receives a loaded bitmap together with its ImageView and extra values.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback {
    void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
}

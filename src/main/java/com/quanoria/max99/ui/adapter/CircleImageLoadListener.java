/*
 * Image-loader callback for a GIF row: when a bitmap arrives, it resizes the holder's gifImage to
 * fit that bitmap through ViewUtil and then shows it.
 */
package com.quanoria.max99.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.quanoria.max99.ui.adapter.CircleDetailRecyclerAdapter.GifViewHolder;
import com.quanoria.max99.util.ViewUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CircleImageLoadListener extends SimpleImageLoadingListener {
    final CircleDetailRecyclerAdapter adapter;
    final GifViewHolder holder;

    CircleImageLoadListener(CircleDetailRecyclerAdapter adapter, GifViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A null bitmap leaves the view as it was. The view is sized before the image is set, so
        // it already has its new size when the bitmap first appears.
        if(bitmap != null) {
            ViewUtil.setViewSizeByBitmap(this.adapter.activity, this.holder.gifImage, bitmap);
            this.holder.gifImage.setImageBitmap(bitmap);
        }

    }
}

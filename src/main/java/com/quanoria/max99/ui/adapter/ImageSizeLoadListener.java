/*
 * When the image loader finishes, resizes the row's gifImage through ViewUtil.setViewSizeByBitmap
 * and then shows the bitmap; a null result leaves the view untouched. It always targets
 * holder.gifImage, not the view passed in.
 */
package com.quanoria.max99.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.quanoria.max99.util.ViewUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageSizeLoadListener extends SimpleImageLoadingListener{

    final HotPostRecyclerAdapter adapter;
    final HotPostRecyclerAdapter.GifViewHolder holder;
    ImageSizeLoadListener(HotPostRecyclerAdapter adapter, HotPostRecyclerAdapter.GifViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(loadedImage != null){
            ViewUtil.setViewSizeByBitmap(adapter.activity, holder.gifImage, loadedImage);
            holder.gifImage.setImageBitmap(loadedImage);
        }
    }
}

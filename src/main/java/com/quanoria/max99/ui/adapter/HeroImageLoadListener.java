/*
 * Image loader callback for a medal row's hero picture: once loading finishes with a bitmap, it
 * passes it through CommonUtils.bitGray and sets the result on holder.ivHero.
 */
package com.quanoria.max99.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.quanoria.max99.util.CommonUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class HeroImageLoadListener extends SimpleImageLoadingListener {

    final MedalAdapter.ItemViewHolder viewHolder;
    final MedalAdapter.ItemViewHolder holder;

    HeroImageLoadListener(MedalAdapter.ItemViewHolder viewHolder, MedalAdapter.ItemViewHolder holder) {
        this.viewHolder = viewHolder;
        this.holder = holder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves ivHero as it was; the other loading callbacks keep
        // SimpleImageLoadingListener's behaviour.
        if (loadedImage != null) {
            holder.ivHero.setImageBitmap(CommonUtils.bitGray(loadedImage));
        }

    }
}

/*
 * When the share image finishes loading, opens a ShareDialog for the circle using the entity's
 * share title, description, image and URL together with the loaded bitmap.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.quanoria.max99.http.model.CirclePostData;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CircleShareImageLoadListener extends SimpleImageLoadingListener {
    final CircleDetailActivity activity;
    final CirclePostData.CircleInfoEntity entity;

    CircleShareImageLoadListener(CircleDetailActivity activity, CirclePostData.CircleInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Only successful loads reach this point. SimpleImageLoadingListener's failure and cancel
        // callbacks are empty, so no dialog appears when the image fails to load.
        ShareDialog shareDialog = new ShareDialog(
                activity,
                entity.getShare_title(),
                entity.getShare_describe(),
                entity.getShare_image(),
                entity.getShare_url(),
                loadedImage);
        shareDialog.enableTriggerTask(true);
        shareDialog.show();
    }
}

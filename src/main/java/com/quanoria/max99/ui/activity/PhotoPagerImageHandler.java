/*
 * Works like PhotoImageHandler but reaches the pager through the ImagePagerAdapter's activity. The
 * Bitmap in msg.obj goes onto the ImageView tagged with the message's "name" value.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class PhotoPagerImageHandler extends Handler {

    private final PhotoActivity.ImagePagerAdapter adapter;

    PhotoPagerImageHandler(PhotoActivity.ImagePagerAdapter imagePagerAdapter) {
        this.adapter = imagePagerAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        ImageView view = (ImageView) adapter.activity.viewPager.findViewWithTag(msg.getData().get("name"));
        Bitmap bitmap = (Bitmap) msg.obj;

        // The view is null when that page is not attached, so the image is not shown.
        if (view != null)
            view.setImageBitmap(bitmap);
    }

}

/*
 * Delivers a loaded bitmap to the pager page whose image view carries the tag given under "name"
 * in the message data.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImagePagerLoadHandler extends Handler
{
    final ViewPagerImgActivity.ImagePagerAdapter adapter;

    ImagePagerLoadHandler(ViewPagerImgActivity.ImagePagerAdapter adapter)
    {
        this.adapter = adapter;
    }
    @Override
    public void handleMessage(Message msg) {

        ImageView view = (ImageView) adapter.activity.viewPager.findViewWithTag(msg.getData().get("name"));
        final Bitmap bitmap = (Bitmap) msg.obj;

        // When no page in the pager holds that tag, the bitmap is simply dropped.
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }
}

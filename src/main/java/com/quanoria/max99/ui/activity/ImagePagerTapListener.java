/*
 * Closes the activity that owns the pager adapter when an image reports a tap; the tapped view and
 * the coordinates do not affect the result.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.ui.widget.widgetimg.ImageTapListener;

class ImagePagerTapListener implements ImageTapListener
{
    final ViewPagerImgActivity.ImagePagerAdapter adapter;

    ImagePagerTapListener(ViewPagerImgActivity.ImagePagerAdapter adapter)
    {
        this.adapter = adapter;
    }
    @Override
    public void onViewTap(View view, float x, float y) {
        adapter.activity.finish();
    }
}

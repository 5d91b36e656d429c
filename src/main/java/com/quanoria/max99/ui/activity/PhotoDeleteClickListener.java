/*
 * Deletes the photo shown in PhotoActivity's pager from the shared BitmapSampler.imagePaths list,
 * and closes the viewer once the last photo is gone.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.util.BitmapSampler;

class PhotoDeleteClickListener implements View.OnClickListener {

    private final PhotoActivity activity;

    PhotoDeleteClickListener(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public void onClick(View v) {
        if (BitmapSampler.imagePaths.size() == 1) {
            BitmapSampler.imagePaths.clear();
            activity.finish();
        } else {
            // remove works by index here, using the pager's current position; the notify call lets
            // the pager rebuild without that page.
            BitmapSampler.imagePaths.remove(activity.viewPager.getCurrentItem());
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }

}

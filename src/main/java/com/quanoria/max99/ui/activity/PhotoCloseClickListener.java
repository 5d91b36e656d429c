/*
 * Click listener that finishes the given PhotoActivity, acting the same as PhotoBackClickListener.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class PhotoCloseClickListener implements View.OnClickListener {

    private final PhotoActivity activity;

    PhotoCloseClickListener(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

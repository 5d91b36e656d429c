/*
 * Finishes the owning VideoGridActivity when the view it is attached to is clicked.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class VideoGridBackClickListener implements View.OnClickListener {

    final VideoGridActivity owner;

    VideoGridBackClickListener(VideoGridActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}

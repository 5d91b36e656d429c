/*
 * Click listener that only finishes SendPostActivity, leaving the post editor.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class SendPostBackListener implements View.OnClickListener {

    private final SendPostActivity activity;

    SendPostBackListener(SendPostActivity sendPostActivity) {
        this.activity = sendPostActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

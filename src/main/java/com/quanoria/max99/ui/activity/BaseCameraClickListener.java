/*
 * Starts BaseActivity's camera image flow, then dismisses the popup that activity.popupWindow
 * holds at click time.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class BaseCameraClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseCameraClickListener(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.toGetCameraImage();
        activity.popupWindow.dismiss();
    }
}

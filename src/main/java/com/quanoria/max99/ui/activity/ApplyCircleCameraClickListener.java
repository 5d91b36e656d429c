/*
 * Popup menu item for ApplyCircleActivity that starts the camera image flow through
 * toGetCameraImage and then dismisses the popup it was built with.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class ApplyCircleCameraClickListener implements View.OnClickListener {
    final ApplyCircleActivity activity;
    final PopupWindow popupWindow;

    ApplyCircleCameraClickListener(ApplyCircleActivity activity, PopupWindow pw) {
        this.activity = activity;
        popupWindow = pw;
    }

    @Override
    public void onClick(View view) {
        activity.toGetCameraImage();
        popupWindow.dismiss();
    }
}

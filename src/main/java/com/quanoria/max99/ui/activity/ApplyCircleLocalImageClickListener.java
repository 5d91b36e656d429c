/*
 * Popup menu item for ApplyCircleActivity that starts picking a local image through
 * toGetLocalImage and then dismisses the popup it was built with.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class ApplyCircleLocalImageClickListener implements View.OnClickListener {
    final ApplyCircleActivity activity;
    final PopupWindow popupWindow;

    ApplyCircleLocalImageClickListener(ApplyCircleActivity activity, PopupWindow pw) {
        this.activity = activity;
        popupWindow = pw;
    }


    @Override
    public void onClick(View view) {
        activity.toGetLocalImage();
        popupWindow.dismiss();
    }
}

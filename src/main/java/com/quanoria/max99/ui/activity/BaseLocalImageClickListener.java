/*
 * Starts BaseActivity's local image picking, then dismisses the popup that activity.popupWindow
 * holds at click time.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class BaseLocalImageClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseLocalImageClickListener(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.toGetLocalImage();
        activity.popupWindow.dismiss();
    }
}

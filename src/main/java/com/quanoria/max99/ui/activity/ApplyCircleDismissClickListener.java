/*
 * Click listener that only dismisses the PopupWindow it was built with and takes no other action
 * on ApplyCircleActivity.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class ApplyCircleDismissClickListener implements View.OnClickListener {
    final ApplyCircleActivity activity;
    final PopupWindow popupWindow;

    ApplyCircleDismissClickListener(ApplyCircleActivity activity, PopupWindow pw) {
        this.activity = activity;
        popupWindow = pw;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}

/*
 * Runs activity.photo() and then dismisses the PopupWindow given to the constructor, not the one
 * in activity.popupWindow.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class BasePhotoClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final PopupWindow popupWindow;

    BasePhotoClickListener(BaseActivity activity, PopupWindow pw) {
        this.activity = activity;
        popupWindow = pw;
    }

    @Override
    public void onClick(View view) {
        activity.photo();
        popupWindow.dismiss();
    }
}

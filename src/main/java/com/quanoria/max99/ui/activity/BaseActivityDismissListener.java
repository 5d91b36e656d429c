/*
 * Dismisses whichever PopupWindow activity.popupWindow holds at click time, so that field must be
 * set before a click arrives.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class BaseActivityDismissListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivityDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}

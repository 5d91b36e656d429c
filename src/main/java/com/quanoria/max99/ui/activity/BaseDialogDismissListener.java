/*
 * Click listener that only dismisses the PopupWindow passed to its constructor and triggers
 * nothing else on the BaseActivity.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class BaseDialogDismissListener implements View.OnClickListener {
    final BaseActivity activity;
    final PopupWindow popupWindow;

    BaseDialogDismissListener(BaseActivity activity, PopupWindow pw) {
        this.activity = activity;
        popupWindow = pw;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}

/*
 * Closes the PopupWindow it was built with when clicked. It is constructed together with an
 * EmailLoginActivity.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupClickListener implements View.OnClickListener {
    final EmailLoginActivity activity;
    final PopupWindow window;

    DismissPopupClickListener(EmailLoginActivity emailLoginActivity, PopupWindow pw) {
        this.activity = emailLoginActivity;
        this.window = pw;
    }

    public void onClick(View v) {
        this.window.dismiss();
    }
}

/*
 * Click listener that closes the given PopupWindow on RegisterActivity and does nothing else.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class RegisterPopupDismissListener implements View.OnClickListener {
    private final RegisterActivity activity;
    private final PopupWindow window;

    RegisterPopupDismissListener(RegisterActivity registerActivity, PopupWindow pw) {
        this.activity = registerActivity;
        this.window = pw;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}

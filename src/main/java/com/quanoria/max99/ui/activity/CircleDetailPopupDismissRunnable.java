/*
 * Runnable that closes the given popup when run. The isShowing check makes it do nothing if the
 * popup is already closed.
 */
package com.quanoria.max99.ui.activity;

import android.widget.PopupWindow;

class CircleDetailPopupDismissRunnable implements Runnable {
    final CircleDetailActivity activity;
    final PopupWindow popupWindow;

    CircleDetailPopupDismissRunnable(CircleDetailActivity activity, PopupWindow pw) {
        this.activity = activity;
        popupWindow = pw;
    }

    @Override
    public void run() {
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }
}

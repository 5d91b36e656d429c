/*
 * Click listener that only dismisses the PopupWindow it was built with and does nothing else to
 * CircleDetailActivity.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class CircleDetailDismissListener implements View.OnClickListener {
    final CircleDetailActivity activity;
    final PopupWindow popupWindow;

    CircleDetailDismissListener(CircleDetailActivity activity, PopupWindow pw) {
        this.activity = activity;
        popupWindow = pw;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}

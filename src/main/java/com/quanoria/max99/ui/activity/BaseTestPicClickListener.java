/*
 * Requests TestPicActivity from the BaseActivity and then dismisses the popup passed in. The start
 * request is made before the popup closes.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class BaseTestPicClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final PopupWindow popupWindow;

    BaseTestPicClickListener(BaseActivity activity, PopupWindow pw) {
        this.activity = activity;
        popupWindow = pw;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TestPicActivity.class);
        activity.startActivity(intent);
        popupWindow.dismiss();
    }
}

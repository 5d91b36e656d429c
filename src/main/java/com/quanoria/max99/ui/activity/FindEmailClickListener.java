/*
 * Submit action for EmailLoginActivity's find-password popup. An empty email field shows a toast
 * and returns with the popup still open; otherwise UserRequest.findpass is sent with the entered
 * address.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.util.CommonUtils;

class FindEmailClickListener implements View.OnClickListener {
    final EmailLoginActivity activity;
    final PopupWindow window;
    final EditText text;

    FindEmailClickListener(EmailLoginActivity emailLoginActivity, EditText input,
                           PopupWindow pw) {
        this.activity = emailLoginActivity;
        this.text = input;
        this.window = pw;
    }

    public void onClick(View v) {
        if (CommonUtils.StrIsNull(this.text.getText().toString())) {
            this.activity.showToast("请输入邮箱");
            return;
        }
        // The result arrives on activity.handler.
        UserRequest.findpass(this.activity.activity, this.text.getText()
                .toString(), true, this.activity.handler);
        // The popup is dismissed only after the request has started, so on the empty-input path
        // the user can correct the address in place.
        this.window.dismiss();
    }
}

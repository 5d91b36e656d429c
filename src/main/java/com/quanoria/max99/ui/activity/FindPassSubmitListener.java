/*
 * Submit action for FindPassActivity's email popup. Empty input shows a toast and keeps the popup
 * open. Otherwise UserRequest.findpass is sent with activity.handler as the reply target, and then
 * the popup closes.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.util.CommonUtils;

class FindPassSubmitListener implements View.OnClickListener {

  final FindPassActivity activity;
  final PopupWindow window;
  final EditText text;

  FindPassSubmitListener(FindPassActivity findPassActivity, EditText input,
      PopupWindow pw) {
    this.activity = findPassActivity;
    this.text = input;
    this.window = pw;
  }

  @Override
  public void onClick(View v) {
    if (CommonUtils.StrIsNull(text.getText().toString()))
      activity.showToast("请输入邮箱");
    else {
      UserRequest.findpass(activity.activity, text.getText().toString(), true,
          activity.handler);
      window.dismiss();
    }
  }
}

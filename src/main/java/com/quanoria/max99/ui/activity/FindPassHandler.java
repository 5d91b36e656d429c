/*
 * Handles FindPassActivity's results. Code 2 shows a dialog naming the address in accountEdit once
 * the reset mail succeeds, and the dialog's button finishes the activity. Code 5 opens
 * CzmmActivity with the same account text as the "phone" extra, then finishes this screen.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.util.CommonUtils;

class FindPassHandler extends Handler {

  final FindPassActivity activity;

  FindPassHandler(FindPassActivity findPassActivity) {
    this.activity = findPassActivity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 2:
      // The account text is read when the reply arrives, so edits made while the request was
      // pending appear in the dialog.
      if (UserRequest.getMsg(FindPassHandler.this.activity.activity,
          msg))
        CommonUtils
            .createOneButtonDialog(
                FindPassHandler.this.activity.activity,
                "邮件发送成功",
                "找回密码邮件已经发送至\n"
                    + FindPassHandler.this.activity.accountEdit
                        .getText().toString()
                    + "\n请前往邮件查看并修改密码",
                "确定", new FindPassDialogCallback(this));
      break;
    case 5:
      if (UserRequest.getMsg(FindPassHandler.this.activity.activity,
          msg)) {
        Intent intent = new Intent(
            FindPassHandler.this.activity.activity, CzmmActivity.class);
        // The account text is passed under the "phone" key.
        intent.putExtra("phone",
            FindPassHandler.this.activity.accountEdit.getText()
                .toString());
        FindPassHandler.this.activity.startActivity(intent);
        FindPassHandler.this.activity.finish();
      }
      break;

    }
  }
}

/*
 * Shows a "submitted" toast when the comment report sent by DtCommentDeleteClickListener succeeds
 * according to CommentHttp.getMsg. On failure nothing changes here.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.CommentHttp;

class DtCommentReportHandler extends Handler {
  final DtCommentDeleteClickListener parent;

  DtCommentReportHandler(DtCommentDeleteClickListener parent) {
    this.parent = parent;
  }

  @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (CommentHttp.getMsg(parent.activity.activity, msg)) {
          Toast.makeText(parent.activity.activity, "提交成功",
                  Toast.LENGTH_LONG)
                  .show();
      }
  }
}

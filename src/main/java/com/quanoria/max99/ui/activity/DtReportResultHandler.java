/*
 * Shows a "submitted" toast when CommentHttp.getMsg accepts the reply to the dynamic report sent
 * by DtReportClickListener; the popup was already closed when the request went out.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.CommentHttp;

class DtReportResultHandler extends Handler {
  final DtReportClickListener parent;

  DtReportResultHandler(DtReportClickListener parent) {
    this.parent = parent;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
            if (CommentHttp.getMsg(
                            parent.activity.activity, msg)) {
                Toast.makeText(parent.activity.activity, "提交成功",
                        Toast.LENGTH_LONG)
                        .show();

            }
  }
}

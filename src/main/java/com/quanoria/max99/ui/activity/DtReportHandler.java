/*
 * Shows a report-success toast when CommentHttp.getMsg accepts the reply, then closes the
 * activity's popup.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.CommentHttp;

class DtReportHandler extends Handler {
  final DtDetailActivity activity;

  DtReportHandler(DtDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (CommentHttp.getMsg(activity.activity,
                  msg)) {
          Toast.makeText(activity.activity, "举报成功",
                  Toast.LENGTH_LONG)
                  .show();
          // The checks cover a reply that arrives after the popup was closed or before one was
          // ever created.
          if(activity.popupWindow != null && activity.popupWindow.isShowing()) {
              activity.popupWindow.dismiss();
          }
      }
    }
}

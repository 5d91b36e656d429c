/*
 * Shows a report-success toast and closes the popup menu when CommentHttp.getMsg accepts the
 * reply. msg.what is not checked, so every message is treated as a report reply.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.CommentHttp;

class CircleDynamicReportHandler extends Handler {
    final CircleDynamicDetailActivity activity;

    CircleDynamicReportHandler(CircleDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (CommentHttp.getMsg(activity.activity, msg)) {
            Toast.makeText(activity.activity, "举报成功", Toast.LENGTH_LONG).show();
            // popupMenu may be null or already hidden, so both are checked before dismiss is
            // called.
            if (activity.popupMenu != null && activity.popupMenu.isShowing())
                activity.popupMenu.dismiss();
        }
    }
}

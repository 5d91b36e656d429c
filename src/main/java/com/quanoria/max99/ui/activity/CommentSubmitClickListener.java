/*
 * Sends a comment or reply from the comment screen through ReportHttp. The target comes from the
 * intent's "id" extra, and the server's reply goes to activity.handler. A "cid" extra makes it a
 * reply to that comment, with the text prefixed by a marker and the "name" extra. Empty input
 * shows a toast instead of sending.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.ReportHttp;
import com.quanoria.max99.util.CommonUtils;

class CommentSubmitClickListener implements android.view.View.OnClickListener {
    final CommentActivity activity;

    CommentSubmitClickListener(CommentActivity commentactivity) {
        activity = commentactivity;
    }

    @Override
    public void onClick(View view) {
        if (!CommonUtils.StrIsNull(activity.contentEdit.getText().toString())) {
            if (activity.getIntent().hasExtra("cid")) {
                ReportHttp.AddPlReply(activity.activity, activity.getIntent().getStringExtra("id"), activity.getIntent().getStringExtra("cid"), (new StringBuilder()).append("\u56de\u590d@").append(activity.getIntent().getStringExtra("name")).append(" : ").append(activity.contentEdit.getText().toString()).toString(), activity.type, true, activity.handler);
            } else {
                ReportHttp.AddPl(activity.activity, activity.getIntent().getStringExtra("id"), activity.contentEdit.getText().toString(), activity.type, true, activity.handler);
            }
        } else {
            activity.showToast("\u8bf7\u8f93\u5165\u5185\u5bb9");
        }
    }

}

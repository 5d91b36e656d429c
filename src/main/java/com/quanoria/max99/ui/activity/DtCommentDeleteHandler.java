/*
 * Handles the comment deletion reply. On success it shows a toast, resets paging to the first page
 * and starts a pull-to-refresh of the list.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.CommentHttp;

class DtCommentDeleteHandler extends Handler {
    final DtCommentDeleteConfirmListener parent;

    DtCommentDeleteHandler(DtCommentDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        if (CommentHttp.getMsg(parent.parent.activity.activity,
                msg)) {
            Toast.makeText(parent.parent.activity.activity, "删除成功", Toast.LENGTH_LONG)
                    .show();
            // With pageIndex at 1, DtDetailMessageHandler clears the comment list before adding
            // the reply's items, instead of appending to the old ones.
            parent.parent.activity.pageIndex = 1;
            parent.parent.activity.listView.setRefreshing();
        }
    }
}

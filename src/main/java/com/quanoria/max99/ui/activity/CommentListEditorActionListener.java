package com.quanoria.max99.ui.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.http.api.PhotoCommentApi;
import com.quanoria.max99.http.api.VideoApi;
import com.quanoria.max99.util.CommonUtils;

class CommentListEditorActionListener implements TextView.OnEditorActionListener {
    final CommentListActivity activity;

    CommentListEditorActionListener(CommentListActivity commentlistactivity) {
        activity = commentlistactivity;
    }

    /**
     * Returns true only when a comment request is sent. Returning false lets the editor handle the
     * action itself.
     */
    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        boolean flag = true;
        // Send on IME "send" action or the Enter key
        if (i == 4 || keyevent != null && keyevent.getKeyCode() == 66) {
            // Without a login nothing is sent.
            if (!CommonUtils.islogin(activity.self)) {
                flag = false;
            } else if (CommonUtils.StrIsNull(activity.commentInput.getText().toString())) {
                activity.showToast("\u8bf7\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9~");
                flag = false;
            } else if (activity.type == 1) {
                if (!activity.replyTo.equals(""))
                    VideoApi.PL(activity.self, activity.id, activity.replyTo, activity.commentInput.getText().toString(), true, activity.handler);
                else
                    VideoApi.AddPL(activity.self, activity.id, activity.commentInput.getText().toString(), true, activity.handler);
            } else if (activity.type == 0) {
                if (!activity.replyTo.equals(""))
                    NewsApi.PL(activity.self, activity.id, activity.replyTo, activity.commentInput.getText().toString(), true, activity.handler);
                else
                    NewsApi.AddPL(activity.self, activity.id, activity.commentInput.getText().toString(), true, activity.handler);
            } else {
                if (!activity.replyTo.equals(""))
                    PhotoCommentApi.PL(activity.self, activity.id, activity.replyTo, activity.commentInput.getText().toString(), true, activity.handler);
                else
                    PhotoCommentApi.AddPL(activity.self, activity.id, activity.commentInput.getText().toString(), true, activity.handler);
            }
        } else {
            flag = false;
        }

        return flag;
    }
}

/*
 * Sends a comment from the list screen's input when the IME send action or the Enter key fires. It
 * requires a login and non-empty text. It then picks the video, news or photo API by commentType
 * (1, 0, or any other value). It posts a reply or a new comment depending on replyToId. The
 * server's reply goes to activity.messageHandler, and the returned value tells the editor whether
 * the event was consumed.
 */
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

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        boolean flag = true;
        // Send on IME "send" action or the Enter key
        if ((i == 4 || keyevent != null && keyevent.getKeyCode() == 66)
                && (keyevent == null || keyevent.getAction() == KeyEvent.ACTION_DOWN)) {
            if (!CommonUtils.islogin(activity.activity)) {
                // Returning false leaves the event to the default handling.
                flag = false;
            } else if (CommonUtils.StrIsNull(activity.commentInput.getText().toString())) {
                activity.showToast("\u8bf7\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9~");
                flag = false;
            } else if (activity.commentType == 1) {
                // replyToId must not be null; "" posts a new comment through AddPL, and any other
                // value replies to that comment through PL.
                if (!activity.replyToId.equals(""))
                    VideoApi.PL(activity.activity, activity.newsId, activity.replyToId, activity.commentInput.getText().toString(), true, activity.messageHandler);
                else
                    VideoApi.AddPL(activity.activity, activity.newsId, activity.commentInput.getText().toString(), true, activity.messageHandler);
            } else if (activity.commentType == 0) {
                if (!activity.replyToId.equals(""))
                    NewsApi.PL(activity.activity, activity.newsId, activity.replyToId, activity.commentInput.getText().toString(), true, activity.messageHandler);
                else
                    NewsApi.AddPL(activity.activity, activity.newsId, activity.commentInput.getText().toString(), true, activity.messageHandler);
            } else {
                if (!activity.replyToId.equals(""))
                    PhotoCommentApi.PL(activity.activity, activity.newsId, activity.replyToId, activity.commentInput.getText().toString(), true, activity.messageHandler);
                else
                    PhotoCommentApi.AddPL(activity.activity, activity.newsId, activity.commentInput.getText().toString(), true, activity.messageHandler);
            }
        } else {
            flag = false;
        }

        return flag;
    }
}

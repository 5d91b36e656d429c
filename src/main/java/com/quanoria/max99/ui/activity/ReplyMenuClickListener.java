/*
 * Reply entry of a comment's popup menu. It stores the comment id as activity.replyId, sets the
 * input hint to "回复 " plus the nickname and a colon, and focuses the input. The keyboard is shown
 * 300 ms later by ReplyMenuShowKeyboardRunnable.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class ReplyMenuClickListener implements View.OnClickListener {
    final DynamicDetailCommentPopupClickListener parent;
    final PopupWindow window;

    ReplyMenuClickListener(DynamicDetailCommentPopupClickListener replyPopupClickListener,
                           PopupWindow pw) {
        this.parent = replyPopupClickListener;
        this.window = pw;
    }

    public void onClick(View v) {
        this.window.dismiss();
        parent.adapter.activity.replyId = this.parent.item.getId();
        parent.adapter.activity.editText.setHint("回复 "
                + this.parent.item.getNickname() + ":");
        // Both focus flags are set before requestFocus because the input may have been made
        // unfocusable elsewhere, and requestFocus fails on an unfocusable view.
        parent.adapter.activity.editText.setFocusable(true);
        parent.adapter.activity.editText.setFocusableInTouchMode(true);
        parent.adapter.activity.editText.requestFocus();
        // The task is posted on the adapter's shared handler, so showKey runs on that handler's
        // thread after the delay.
        this.parent.adapter.avatarHandler.postDelayed(new ReplyMenuShowKeyboardRunnable(this),
                300L);
    }
}

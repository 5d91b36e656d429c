/*
 * Turns the comment input into a reply to the popup's comment. It sets replyToId, which makes the
 * next send a reply, shows the nickname in the hint and focuses the input. Without a login nothing
 * happens and the popup stays open.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.quanoria.max99.util.CommonUtils;

class CommentReplyClickListener implements android.view.View.OnClickListener {
    final CommentPopupClickListener owner;
    final PopupWindow popupWindow;

    CommentReplyClickListener(CommentPopupClickListener commentpopupclicklistener, PopupWindow popupwindow) {
        owner = commentpopupclicklistener;
        popupWindow = popupwindow;
    }

    @Override
    public void onClick(View view) {
        if (CommonUtils.islogin(owner.activity.activity)) {
            popupWindow.dismiss();
            owner.activity.replyToId = owner.item.getId();
            owner.activity.commentInput.setHint((new StringBuilder()).append("\u56de\u590d ").append(owner.item.getNickname()).append(":").toString());
            owner.activity.commentInput.setFocusable(true);
            owner.activity.commentInput.setFocusableInTouchMode(true);
            owner.activity.commentInput.requestFocus();
            // CommentKeyRunnable runs 300 ms later on messageHandler's thread, after the focus
            // request.
            owner.activity.messageHandler.postDelayed(new CommentKeyRunnable(this), 300L);
        }
    }
}

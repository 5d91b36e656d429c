/*
 * Turns the page's comment input into a reply to the tapped comment. It records the comment id as
 * replyToId, sets the hint "Reply <nickname>:", makes the input focusable and focuses it, then
 * calls showKey on it 300 ms later through the activity's messageHandler.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.quanoria.max99.util.CommonUtils;

//回复按钮
class ReplyClickListener implements View.OnClickListener {

	final CommentItemClickListener owner;
	final PopupWindow window;

	ReplyClickListener(CommentItemClickListener listener, PopupWindow window) {
		this.owner = listener;
		this.window = window;
	}

	@Override
	public void onClick(View view) {
		// When not logged in, the popup stays open and nothing else changes.
		if (CommonUtils.islogin(this.owner.adapter.activity.activity)) {
			this.window.dismiss();
			this.owner.adapter.activity.replyToId = this.owner.item.getId();
			this.owner.adapter.activity.commentInput.setHint("回复 " + this.owner.item.getNickname() + ":");
			this.owner.adapter.activity.commentInput.setFocusable(true);
			this.owner.adapter.activity.commentInput.setFocusableInTouchMode(true);
			this.owner.adapter.activity.commentInput.requestFocus();
			this.owner.adapter.activity.messageHandler.postDelayed(new ShowKeyboardRunnable(this), 300L);
		}
	}
}

/*
 * Sends the comment typed in DynamicDetailActivity's edit text when the keyboard's send action or
 * an Enter key press arrives. Depending on replyId, it posts either a reply or a new comment
 * through CommentApi, and the activity's handler receives the result.
 */
package com.quanoria.max99.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quanoria.max99.http.api.CommentApi;
import com.quanoria.max99.util.CommonUtils;

class CommentEditorActionListener implements TextView.OnEditorActionListener {
	final DynamicDetailActivity activity;
	 CommentEditorActionListener(DynamicDetailActivity activity) {
			this.activity = activity;
		}
	
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// event is null for plain IME actions, so the Enter test checks it first; only ACTION_DOWN
		// counts, so one key press sends once and not again on key up.
		if (actionId == EditorInfo.IME_ACTION_SEND
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (!CommonUtils.islogin(activity.activity)) {
				// Returning false leaves the event unconsumed; the same happens when the text is
				// empty.
				return handled;
			}
			if (CommonUtils.StrIsNull(activity.editText.getText().toString())) {
				activity.showToast("请输入评论内容~");
				return handled;
			}
			// A non-empty replyId picks CommentApi.PL with that id; replyId "" picks AddPL, which
			// sends a top-level comment.
			if (!activity.replyId.equals("")) {
				CommentApi.PL(activity.activity, activity.dynamicId, activity.replyId, activity.editText.getText().toString(), true, activity.handler);
			}else {
				CommentApi.AddPL(activity.activity,activity.dynamicId, activity.editText.getText().toString(), true, activity.handler);
			}
			handled = true;
		}
		return handled;
	}
}

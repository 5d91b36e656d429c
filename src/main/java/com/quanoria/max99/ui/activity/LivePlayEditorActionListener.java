/*
 * Sends a live comment when the keyboard's send action or an Enter key-down arrives. This happens
 * only when islogin passes and StrIsNull does not flag the input. LiveApi.PL posts the text and
 * delivers its reply to dataHandler.
 */
package com.quanoria.max99.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quanoria.max99.http.api.LiveApi;
import com.quanoria.max99.util.CommonUtils;

class LivePlayEditorActionListener implements TextView.OnEditorActionListener {
	final LivePlayActivity activity;

	LivePlayEditorActionListener(LivePlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// event is null for plain IME actions, so it is checked before its key code and action are
		// read.
		if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) ) {
			if (CommonUtils.islogin(activity.activity)) {
				// Empty input shows a prompt toast and leaves handled false.
				if (CommonUtils.StrIsNull(activity.commentInput.getText().toString())) {
					activity.showToast("请输入评论内容~");
				}else {
					LiveApi.PL(activity.activity, activity.liveId, activity.commentInput.getText().toString(), true, activity.dataHandler);
					handled = true;
				}
			}
		}
		// Stays false when not logged in or when the input is empty, so the editor keeps its
		// default behaviour.
		return handled;
	}
}

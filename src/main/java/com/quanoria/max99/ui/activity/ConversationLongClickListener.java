/*
 * A long press shows a two-button dialog asking whether to delete the chat history with this
 * person. Confirm runs ClearConversationCallback and cancel runs CancelClearConversationCallback;
 * both take this listener, and the clear callback reads its adapter and position.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.util.CommonUtils;

class ConversationLongClickListener implements View.OnLongClickListener {

	final ConversationAdapter adapter;
	final int position;

	ConversationLongClickListener(ConversationAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View view) {
		CommonUtils
				.createDoubleButtonDialog(adapter.activity.activity,
						"提示", "确定删除于该人的聊天记录？",
						"确定", "取消",
						new ClearConversationCallback(this),
						new CancelClearConversationCallback(this));

		// Returning false leaves the long press unconsumed, so the row's click listener can still
		// fire on release.
		return false;
	}

}

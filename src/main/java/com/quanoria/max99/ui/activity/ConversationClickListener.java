/*
 * Opens ChatActivity for the tapped conversation, passing its user name as "userId". Before that
 * it resets the conversation's unread count, and afterwards it redraws the list.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMConversation;

class ConversationClickListener implements View.OnClickListener {

	final ConversationAdapter adapter;
	final int position;

	ConversationClickListener(ConversationAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		EMConversation conversation = adapter.activity.conversationList.get(position);
		// The count is reset before the redraw, so the next bind sees zero unread messages and
		// hides the badge.
		conversation.resetUnreadMsgCount();
		adapter.activity.startActivity(new Intent(adapter.activity.activity, ChatActivity.class).putExtra("userId", conversation.getUserName()));
		adapter.activity.adapter.notifyDataSetChanged();
	}

}

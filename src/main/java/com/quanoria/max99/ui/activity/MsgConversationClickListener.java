/*
 * Opens a chat for a tapped conversation row. Rows 0 and 1 are skipped, so row i maps to
 * conversationList index i - 2; e.g. row 3 opens conversation 1. Its unread count is reset before
 * the adapter is redrawn.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMConversation;

class MsgConversationClickListener implements AdapterView.OnItemClickListener {
	final MsgActivity activity;

	MsgConversationClickListener(MsgActivity msgactivity) {
		activity = msgactivity;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if (i >= 2) {
			EMConversation emconversation = (EMConversation) activity.conversationList
					.get(i - 2);
			emconversation.resetUnreadMsgCount();
			activity.startActivity((new Intent(activity.activity,
					ChatActivity.class)).putExtra("userId",
					emconversation.getUserName()));
			activity.adapter.notifyDataSetChanged();
		}
	}
}

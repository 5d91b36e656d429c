package com.quanoria.max99.ui.activity;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

class ConversationTimeComparator implements Comparator {
	final MsgActivity activity;

	ConversationTimeComparator(MsgActivity msgactivity) {
		activity = msgactivity;
	}

	public int compare(Object obj, Object obj1) {
		EMConversation emconversation = (EMConversation) obj;
		EMConversation emconversation1 = (EMConversation) obj1;
		// Newest last message first; a larger msgTime sorts earlier and equal times give 0. Each
		// conversation needs a last message.
		return emconversation.getLastMessage().getMsgTime() > emconversation1
				.getLastMessage().getMsgTime() ? -1
				: (emconversation.getLastMessage().getMsgTime() < emconversation1
						.getLastMessage().getMsgTime() ? 1 : 0);
	}
}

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
		// Newest last message first; a larger msgTime sorts earlier and equal times give 0. A
		// conversation without a last message sorts after those that have one.
		long time = emconversation.getLastMessage() == null ? 0 : emconversation.getLastMessage().getMsgTime();
		long time1 = emconversation1.getLastMessage() == null ? 0 : emconversation1.getLastMessage().getMsgTime();
		return time > time1 ? -1 : (time < time1 ? 1 : 0);
	}
}

/*
 * Confirm callback for the long-press dialog. It clears the stored chat history of the
 * conversation at the long-pressed position, drops that row from the activity's conversationList
 * and redraws the list.
 */
package com.quanoria.max99.ui.activity;

import com.easemob.chat.EMChatManager;
import com.quanoria.max99.util.FinishClickListener;

class ClearConversationCallback implements FinishClickListener {

	final ConversationLongClickListener parent;
	ClearConversationCallback(ConversationLongClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onFinishClick() {
		// 清空聊天记录
		EMChatManager.getInstance().clearConversation(parent.adapter.activity.conversationList.get(parent.position).getUserName());
		// The removal has to come after the clear call, because that call reads the user name from
		// the same index.
		parent.adapter.activity.conversationList.remove(parent.position);
		parent.adapter.notifyDataSetChanged();

	}

}

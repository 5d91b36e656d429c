/*
 * Cancel callback for the clear-conversation dialog that ConversationLongClickListener opens. Its
 * onFinishClick does nothing, so the conversation and the list stay as they were.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class CancelClearConversationCallback implements FinishClickListener {

	final ConversationLongClickListener parent;
	CancelClearConversationCallback(ConversationLongClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onFinishClick() {
	
	}

}

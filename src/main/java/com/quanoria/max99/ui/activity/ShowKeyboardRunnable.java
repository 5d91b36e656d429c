/*
 * Calls the activity's showKey on its comment input; ReplyClickListener posts it 300 ms after
 * requesting focus.
 */
package com.quanoria.max99.ui.activity;

class ShowKeyboardRunnable implements Runnable {

	final ReplyClickListener owner;

	ShowKeyboardRunnable(ReplyClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void run() {
		this.owner.owner.adapter.activity.showKey(this.owner.owner.adapter.activity.commentInput);
	}
}

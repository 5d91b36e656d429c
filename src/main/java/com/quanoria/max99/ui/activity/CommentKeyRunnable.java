/*
 * When run, calls the activity's showKey on its comment input, reaching the activity through the
 * owning listener.
 */
package com.quanoria.max99.ui.activity;

class CommentKeyRunnable implements Runnable {

	final CommentReplyClickListener owner;

	CommentKeyRunnable(CommentReplyClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void run() {
		this.owner.owner.activity.showKey(this.owner.owner.activity.commentInput);
	}
	
}

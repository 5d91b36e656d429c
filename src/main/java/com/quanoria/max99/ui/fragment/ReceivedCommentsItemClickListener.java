/*
 * Receives row taps from the received-comments list and holds its fragment. The tap handler is
 * empty, so selecting a comment triggers no action or state change.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

// 消息、评论
class ReceivedCommentsItemClickListener implements OnItemClickListener {
	final ReceivedCommentsFragment receivedCommentsFragment;

	ReceivedCommentsItemClickListener(ReceivedCommentsFragment receivedCommentsFragment) {
		this.receivedCommentsFragment = receivedCommentsFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}

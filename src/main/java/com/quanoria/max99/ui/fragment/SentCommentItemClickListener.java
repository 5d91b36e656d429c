/*
 * Row-tap listener holding a SentCommentFragment. onItemClick does nothing, so tapping a sent
 * comment leaves the screen and the data unchanged.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SentCommentItemClickListener implements OnItemClickListener {
	final SentCommentFragment sentCommentFragment;

	SentCommentItemClickListener(SentCommentFragment sentCommentFragment) {
		this.sentCommentFragment = sentCommentFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}

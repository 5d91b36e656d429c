/*
 * CircleCommentAdapter hands this listener to FaceManager for the comment text in mode 0; its
 * onClick is empty.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
	final CircleCommentAdapter adapter;

	ContentClickListener(CircleCommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}

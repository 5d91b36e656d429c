/*
 * CircleCommentAdapter hands this listener to FaceManager for the commented-on text in mode 0. It
 * keeps the adapter, and its onClick is empty.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

class BeconmentClickListener implements View.OnClickListener {
	final CircleCommentAdapter adapter;

	BeconmentClickListener(CircleCommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}

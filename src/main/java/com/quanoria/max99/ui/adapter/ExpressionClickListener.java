/*
 * CircleCommentAdapter hands this listener to FaceManager for the comment in mode 1; its onClick
 * is empty.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

class ExpressionClickListener implements View.OnClickListener {
	final CircleCommentAdapter adapter;

	ExpressionClickListener(CircleCommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
    
}
}

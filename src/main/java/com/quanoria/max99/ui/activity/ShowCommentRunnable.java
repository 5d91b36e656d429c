/*
 * Run after a delay by CommentToggleListener, it shows the emoji panel on DynamicDetailActivity
 * and switches the toggle icon to the keyboard image.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.R;

class ShowCommentRunnable implements Runnable {
	final CommentToggleListener toggleListener;
	
	 ShowCommentRunnable(CommentToggleListener toggleListener) {
			this.toggleListener = toggleListener;
		}

	public void run() {
		toggleListener.activity.faceLayout.setVisibility(View.VISIBLE);
		toggleListener.activity.faceImage.setImageResource(R.drawable.keyboard);
	}
}

/*
 * Toggles between the emoji panel (faceLayout) and the soft keyboard for DynamicDetailActivity's
 * comment box, first giving the edit text focus.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.view.View;

import com.quanoria.max99.R;

class CommentToggleListener implements View.OnClickListener {
	final DynamicDetailActivity activity;
	 CommentToggleListener(DynamicDetailActivity activity) {
			this.activity = activity;
		}
	
	public void onClick(View v) {
		activity.editText.setFocusable(true);
		activity.editText.setFocusableInTouchMode(true);
		activity.editText.requestFocus();//获取焦点
		if (activity.faceLayout.getVisibility() == View.GONE) {
			// 当前隐藏，切换显示
			activity.hiddeKey(activity.editText);
			// ShowCommentRunnable shows the panel 100 ms after the keyboard hide is requested,
			// then switches the icon to the keyboard image.
			new Handler().postDelayed(new ShowCommentRunnable( this), 100);
		} else {
			//隐藏表情布局(faceLayout)
			activity.faceLayout.setVisibility(View.GONE);
			// 当前显示，切换隐藏,显示软键盘
			activity.showKey(activity.editText);
			//更改标志icon
			activity.faceImage.setImageResource(R.drawable.chat_icon_face);
		}
		
	}
}

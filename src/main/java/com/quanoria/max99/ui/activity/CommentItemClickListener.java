/*
 * When a comment row is tapped, opens a small popup beside the row's like-count view and wires its
 * two buttons to ReplyClickListener and PopupActionClickListener. Each of those listeners gets the
 * popup so that it can dismiss it.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.NewPLItem;

class CommentItemClickListener implements View.OnClickListener {

	final CommentListAdapter adapter;
	final ViewHolder holder;
	final NewPLItem item;

	CommentItemClickListener(CommentListAdapter adapter, ViewHolder holder, NewPLItem item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		View layout = LinearLayout.inflate(this.adapter.activity.activity, R.layout.pop_reply, null);
		PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		// A background drawable is set so that, together with setOutsideTouchable, a touch outside
		// the popup can close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		int[] location = new int[2];
		this.holder.likeCount.getLocationOnScreen(location);
		// Puts the popup's left edge 250 px left of the like view's right edge, level with its
		// top; a like view at x 600 with width 80 gives x 430.
		popupWindow.showAtLocation(this.holder.likeCount, Gravity.NO_GRAVITY, location[0] + this.holder.likeCount.getWidth() - 250, location[1]);
		layout.findViewById(R.id.tv_reply).setOnClickListener(new ReplyClickListener(this, popupWindow));
		layout.findViewById(R.id.tv_zan).setOnClickListener(new PopupActionClickListener(this, popupWindow));
	}
}

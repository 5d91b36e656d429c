package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.ui.widget.CircleImageView;

/**
 * Child views of a CommentListAdapter row, set once at inflation and kept in the row's tag.
 */
public final class ViewHolder {
	public TextView nickname, likeCount, time, content, replyName, replyContent;
	public LinearLayout replyLayout;
	public View divider;
	public CircleImageView avatar;

	final CommentListAdapter adapter;

	public ViewHolder(CommentListAdapter adapter) {
		this.adapter = adapter;
	}
}

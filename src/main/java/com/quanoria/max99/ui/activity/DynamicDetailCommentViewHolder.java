/*
 * Holds one DynamicDetailCommentAdapter row's views and its adapter. The popup listener places its
 * menu from likeCount's screen position and width, so likeCount must be set before any row click.
 */
package com.quanoria.max99.ui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.ui.widget.CircleImageView;

/**
 * The views of one DynamicDetailCommentAdapter comment row.
 */
class DynamicDetailCommentViewHolder {
	final DynamicDetailCommentAdapter adapter;
	TextView nickname;
	TextView likeCount;
	TextView addTime;
	TextView content;
	TextView replyContent;
	TextView replyName;
	LinearLayout replyLayout;
	CircleImageView avatar;

	DynamicDetailCommentViewHolder(DynamicDetailCommentAdapter adapter) {
		this.adapter = adapter;
	}
}

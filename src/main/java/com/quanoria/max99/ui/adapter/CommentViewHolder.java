/*
 * Holds the six views of one comment row, so CircleCommentAdapter fills recycled rows without
 * looking the views up again; the adapter stores the holder as the row view's tag.
 */
package com.quanoria.max99.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.ui.widget.CircleImageView;

public final class CommentViewHolder {
	
	public CommentViewHolder(CircleCommentAdapter circleCommentAdapter) {
		owner = circleCommentAdapter;
	}
	
	// 被评论内容
	public TextView beconmentView;
	// 昵称
	public TextView nicknameView;
	// 评论内容
	public TextView contentView;
	// 评论时间
	public TextView timeView;
	// 头像
	public CircleImageView avatarView;
	// 身份图标
	public ImageView identityView;
	
	final CircleCommentAdapter owner;
}

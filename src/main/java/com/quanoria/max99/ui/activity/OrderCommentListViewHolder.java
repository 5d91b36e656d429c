/*
 * Holds the child views of one comment row. OrderCommentListAdapter fills the public fields once
 * after inflating the row, then reads them on every later bind instead of calling findViewById
 * again.
 */
package com.quanoria.max99.ui.activity;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quanoria.max99.ui.widget.CircleImageView;

public final class OrderCommentListViewHolder {
	public TextView contentView;

	public TextView timeView;

	public TextView nicknameView;

	public CircleImageView avatarView;

	public ImageView rankView;

	public ImageView identityView;

	public RatingBar ratingBar;
	final OrderCommentListAdapter adapter;

	public OrderCommentListViewHolder(OrderCommentListAdapter adapter) {
		this.adapter = adapter;
	}
}

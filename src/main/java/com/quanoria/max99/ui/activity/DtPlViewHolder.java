/*
 * Holds one DtPlAdapter comment row's child views and a link back to the adapter. The like and
 * dislike handlers pass it to adapter.refzan so that row is redrawn.
 */
package com.quanoria.max99.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.ui.widget.CircleImageView;

/**
 * The views of one DtPlAdapter comment row.
 */
class DtPlViewHolder {
	final DtPlAdapter adapter;
	TextView contentView;
	TextView nicknameView;
	TextView likeCountView;
	TextView timeView;
	CircleImageView avatarView;
	ImageView identityView;
	ImageView likeButton;
	ImageView dislikeButton;

	DtPlViewHolder(DtPlAdapter adapter) {
		this.adapter = adapter;
	}
}

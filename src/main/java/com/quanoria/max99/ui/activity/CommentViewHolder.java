package com.quanoria.max99.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.ui.widget.CircleImageView;

/**
 * Child views of a CommentListNewAdapter row, set once at inflation and kept in the row's tag.
 */
public final class CommentViewHolder {
    public TextView content, nickname, likeCount, createTime;
    public CircleImageView avatar;
    public ImageView likeButton, identityIcon, dislikeButton;

    final CommentListNewAdapter adapter;

    public CommentViewHolder(CommentListNewAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Caches each child view of a post row with one image and a tag label over it, plus the poster
 * header, action bar and hot-comment block, so binding code reads fields instead of searching the
 * view tree on every bind. After the lookups, the constructor wires four taps. The avatar and the
 * tag get listeners built here from this holder and the adapter. The like count and the whole row
 * get listeners from the adapter's factory methods, which the other post holders call too.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;

public class HotPostRecyclerAdapter$GifViewHolder extends RecyclerView.ViewHolder {
	final HotPostRecyclerAdapter adapter;
	ImageView avatarView;
	ImageView identityView;
	TextView nicknameView;
	TextView createTimeView;

	TextView contentView;
	ImageView imageView;
	TextView gifTag;

	LinearLayout actionBar;
	TextView tagView;
	TextView commentCountView;
	TextView likeCountView;

	/**
	 * This reference covers the whole hot-comment block, and the five fields below are the parts
	 * inside it.
	 */
	View hotCommentContainer;
	ImageView hotCommentAvatar;
	TextView hotCommentNickname;
	TextView hotCommentTime;
	TextView hotCommentContent;
	TextView hotCommentLikeCount;

	public HotPostRecyclerAdapter$GifViewHolder(
			HotPostRecyclerAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;

		avatarView = (ImageView) view.findViewById(R.id.world_root_list_item_avatar);
		identityView = (ImageView) view.findViewById(R.id.world_root_list_item_flag);
		nicknameView = (TextView) view.findViewById(R.id.world_root_list_item_username);
		createTimeView = (TextView) view.findViewById(R.id.world_root_list_item_time);

		contentView = (TextView) view.findViewById(R.id.world_root_list_item_text);
		imageView = (ImageView) view.findViewById(R.id.world_picture_one);
		gifTag = (TextView) view.findViewById(R.id.world_picture_one_tag);
		
		actionBar = (LinearLayout) view.findViewById(R.id.world_root_list_actionbar);
		tagView = (TextView) view.findViewById(R.id.world_root_list_actionbar_tag);
		commentCountView = (TextView) view.findViewById(R.id.world_root_list_actionbar_comment);
		likeCountView = (TextView) view.findViewById(R.id.world_root_list_actionbar_like);

		hotCommentContainer = view.findViewById(R.id.world_root_list_hot_layout);
		hotCommentAvatar = (ImageView) view.findViewById(R.id.world_root_list_hot_avatar);
		hotCommentNickname = (TextView) view.findViewById(R.id.world_root_list_hot_nickname);
		hotCommentTime = (TextView) view.findViewById(R.id.world_root_list_hot_time);
		hotCommentContent = (TextView) view.findViewById(R.id.world_root_list_hot_content);
		hotCommentLikeCount = (TextView) view.findViewById(R.id.world_root_list_hot_like);
		
		avatarView.setOnClickListener(new GifUserClickListener(this, adapter));
		tagView.setOnClickListener(new GifCircleClickListener(this, adapter));
		// This listener is built by the adapter from this holder instead of being constructed
		// here, unlike the avatar and tag listeners.
		likeCountView.setOnClickListener(adapter.createLikeClickListener(this));
		
		view.setOnClickListener(adapter.createItemClickListener(this));
	}
}

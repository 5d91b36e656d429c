/*
 * Caches the views of a post row that has a text body and two image slots, plus the poster header,
 * action bar and hot-comment block, each found once by id in the constructor. Taps on the avatar
 * and the tag go to listeners built here from this holder and the adapter. The like count and the
 * whole row use listeners from the adapter's shared factory methods.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;

public class HotPostRecyclerAdapter$NormalWith12ImagesViewHolder extends
		RecyclerView.ViewHolder {
	final HotPostRecyclerAdapter adapter;
	ImageView avatarView;
	ImageView identityView;
	TextView nicknameView;
	TextView createTimeView;

	TextView contentView;
	/**
	 * The container is kept separate from the two image views, and this holder has no image-count
	 * view, unlike the three-image holder.
	 */
	LinearLayout imagesContainer;
	ImageView image1View;
	ImageView image2View;

	LinearLayout actionBar;
	TextView tagView;
	TextView commentCountView;
	TextView likeCountView;

	View hotCommentContainer;
	ImageView hotCommentAvatar;
	TextView hotCommentNickname;
	TextView hotCommentTime;
	TextView hotCommentContent;
	TextView hotCommentLikeCount;

	public HotPostRecyclerAdapter$NormalWith12ImagesViewHolder(
			HotPostRecyclerAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;

		avatarView = (ImageView) view.findViewById(R.id.world_root_list_item_avatar);
		identityView = (ImageView) view.findViewById(R.id.world_root_list_item_flag);
		nicknameView = (TextView) view.findViewById(R.id.world_root_list_item_username);
		createTimeView = (TextView) view.findViewById(R.id.world_root_list_item_time);

		// The body text is read from the content id, not the text id that the single-image holder
		// uses.
		contentView = (TextView) view.findViewById(R.id.world_root_list_item_content);
		imagesContainer = (LinearLayout) view.findViewById(R.id.world_image_list);
		image1View = (ImageView) view.findViewById(R.id.world_picture_list_one);
		image2View = (ImageView) view.findViewById(R.id.world_picture_list_two);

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
		
		// The avatar and tag listeners belong to this holder type only, while the like and row
		// listeners below are the same kind that every post holder asks the adapter for.
		avatarView.setOnClickListener(new Images12UserClickListener(this, adapter));
		tagView.setOnClickListener(new Images12CircleClickListener(this, adapter));
		likeCountView.setOnClickListener(adapter.createLikeClickListener(this));
		
		view.setOnClickListener(adapter.createItemClickListener(this));
	}
}

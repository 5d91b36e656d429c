/*
 * Caches the child views of a long-article row: the poster header, a title and a description with
 * one image, the action bar, and a hot-comment block. Each view is found once by id so binding
 * code can reuse the references. The constructor then wires the avatar and the tag to listeners
 * made from this holder and the adapter, and it wires the like count and the whole row to
 * listeners obtained from the adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;

public class HotPostRecyclerAdapter$LongArticleViewHolder extends RecyclerView.ViewHolder {
	final HotPostRecyclerAdapter adapter;
	ImageView avatarView;
	ImageView identityView;
	TextView nicknameView;
	TextView createTimeView;

	TextView titleView;
	TextView descriptionView;
	ImageView imageView;
	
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

	public HotPostRecyclerAdapter$LongArticleViewHolder(
			HotPostRecyclerAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;

		avatarView = (ImageView) view.findViewById(R.id.world_root_list_item_avatar);
		identityView = (ImageView) view.findViewById(R.id.world_root_list_item_flag);
		nicknameView = (TextView) view.findViewById(R.id.world_root_list_item_username);
		createTimeView = (TextView) view.findViewById(R.id.world_root_list_item_time);

		// The title uses the same id that the single-image holder uses for its body text, and the
		// description is read from a separate content id.
		titleView = (TextView) view.findViewById(R.id.world_root_list_item_text);
		descriptionView = (TextView) view.findViewById(R.id.world_item_content);
		// The ad row also uses this id for its image.
		imageView = (ImageView) view.findViewById(R.id.world_item_image_one);
		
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
		
		// Each of these listeners is given only this holder and the adapter. The layout must
		// contain every id looked up above, because a missing one makes findViewById return null
		// and these calls would throw.
		avatarView.setOnClickListener(new LongArticleUserClickListener(this, adapter));
		tagView.setOnClickListener(new LongArticleCircleClickListener(this, adapter));
		likeCountView.setOnClickListener(adapter.createLikeClickListener(this));
		
		view.setOnClickListener(adapter.createItemClickListener(this));
	}
}

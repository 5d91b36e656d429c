/*
 * Holds the views of an ad row in the hot-post list, looked up once by id so binding code can
 * reuse them, and wires taps on the avatar and on the whole row to listeners that are each given
 * this holder and the owning adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;

public class HotPostRecyclerAdapter$AdViewHolder extends RecyclerView.ViewHolder {
	final HotPostRecyclerAdapter adapter;
	ImageView avatarView;
	ImageView identityView;
	TextView nicknameView;
	TextView createTimeView;

	TextView titleView;
	ImageView imageView;

	public HotPostRecyclerAdapter$AdViewHolder(HotPostRecyclerAdapter adapter,
			View view) {
		super(view);
		this.adapter = adapter;

		avatarView = (ImageView) view.findViewById(R.id.world_root_list_item_avatar);
		identityView = (ImageView) view.findViewById(R.id.world_root_list_item_flag);
		nicknameView = (TextView) view.findViewById(R.id.world_root_list_item_username);
		createTimeView = (TextView) view.findViewById(R.id.world_root_list_item_time);

		titleView = (TextView) view.findViewById(R.id.world_root_list_item_content);
		imageView = (ImageView) view.findViewById(R.id.world_item_image_one);

		// The layout must contain the avatar id, because findViewById returns null for a missing
		// id and this call would then throw.
		avatarView.setOnClickListener(new AdUserClickListener(this, adapter));
		view.setOnClickListener(new AdClickListener(this, adapter));
	}
}

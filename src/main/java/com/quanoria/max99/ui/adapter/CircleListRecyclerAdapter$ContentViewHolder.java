/*
 * Caches the views of one circle row (logo, name, two counters and a follow image) and, when the
 * holder is built, attaches one click listener to the follow image and another to the row root,
 * each given this holder and the adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;

public class CircleListRecyclerAdapter$ContentViewHolder extends RecyclerView.ViewHolder {

		ImageView logoImage;
		TextView  nameText;
		TextView  dynamicCountText;
		TextView  followCountText;
		ImageView followButton;
  final CircleListRecyclerAdapter owner;

		public CircleListRecyclerAdapter$ContentViewHolder(final CircleListRecyclerAdapter adapter, View v) {
		  super(v);
				owner = adapter;
				logoImage = (ImageView) v.findViewById(R.id.circle_logo_img);
				nameText = (TextView) v.findViewById(R.id.circle_name_text);
				dynamicCountText = (TextView) v.findViewById(R.id.dynamic_count_text);
				followCountText = (TextView) v.findViewById(R.id.follow_count_text);
				followButton = (ImageView) v.findViewById(R.id.follow_img);

				// The layout must contain follow_img, since a listener is set on it here right
				// after the lookup.
				followButton.setOnClickListener(new CircleFollowClickListener2(this, adapter));

				// A tap on the follow image goes to its own listener, and a tap anywhere else on
				// the row reaches this one.
				v.setOnClickListener(new CircleEnterClickListener2(this, adapter));
		}
	}

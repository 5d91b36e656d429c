/*
 * Holds one row of the video menu list. The selection mark, title, selection line and item layout
 * are looked up once, and the whole row gets a VideoMenuClickListener built with this holder and
 * the adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoria.max99.R;

public class VideoMenuRecyclerAdapter$MenuViewHolder extends RecyclerView.ViewHolder {
	final VideoMenuRecyclerAdapter adapter;

	TextView selectedMark, titleText;
	View selectedLine;
	RelativeLayout itemLayout;

	public VideoMenuRecyclerAdapter$MenuViewHolder(
			VideoMenuRecyclerAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		selectedMark = (TextView) itemView.findViewById(R.id.selected_mark);
		titleText = (TextView) itemView.findViewById(R.id.text);
		selectedLine = itemView.findViewById(R.id.selectd_line);
		itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
		// Set once at creation, so the listener stays with the holder across rebinds.
		itemView.setOnClickListener(new VideoMenuClickListener(this, adapter));
	}

}

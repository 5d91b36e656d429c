/*
 * Holds the loading text and progress bar of the list's load-more footer row, found once by id and
 * kept in public fields so code outside the holder can change them; no listeners are attached.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanoria.max99.R;

public class HotPostRecyclerAdapter$FooterViewHolder extends RecyclerView.ViewHolder {
	final HotPostRecyclerAdapter adapter;
	public TextView loadingText;
	public ProgressBar loadingProgress;

	public HotPostRecyclerAdapter$FooterViewHolder(
			HotPostRecyclerAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		loadingText = (TextView) itemView.findViewById(R.id.list_loadmore_text);
		loadingProgress = (ProgressBar) itemView.findViewById(R.id.list_loadmore_progress);
	}
}

/*
 * Opens the album preview for the tapped row of a SpecialTopicRecyclerAdapter, after setting its
 * title view to the common_grey_news_time color; the album id comes from adapter.contents at the
 * row's current adapter position.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.AlbumPreviewActivity;

class SpecialAlbumClickListener implements View.OnClickListener {

    final SpecialTopicRecyclerAdapter.AlbumDataViewHolder holder;
    final SpecialTopicRecyclerAdapter adapter;

    SpecialAlbumClickListener(SpecialTopicRecyclerAdapter.AlbumDataViewHolder holder, SpecialTopicRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.titleView.setTextColor(adapter.activity.getResources().getColor(R.color.common_grey_news_time));
        AlbumPreviewActivity.startMethod(adapter.activity, adapter.contents
                .get(holder.getAdapterPosition()).getId());
    }
}

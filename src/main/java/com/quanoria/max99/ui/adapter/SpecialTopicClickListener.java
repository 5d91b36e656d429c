/*
 * Opens SpecialTopicActivity for the tapped topic row of NewMainRecyclerAdapter, first setting its
 * title to the common_grey_news_time color; the topic id is read from contentList at the row's
 * current adapter position.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.SpecialTopicActivity;

class SpecialTopicClickListener implements View.OnClickListener {

    final NewMainRecyclerAdapter.SpecialDataViewHolder holder;
    final NewMainRecyclerAdapter adapter;

    SpecialTopicClickListener(NewMainRecyclerAdapter.SpecialDataViewHolder holder, NewMainRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.title.setTextColor(adapter.activity.getResources().getColor(R.color.common_grey_news_time));
        SpecialTopicActivity.startMethod(adapter.activity, adapter.contentList
                .get(holder.getAdapterPosition()).getId());
    }
}

/*
 * Handles a tap on a content row by greying its title with the common_grey_news_time colour, then
 * passing the row's content id and type to CommonUtils.toobkd with the adapter's activity.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.NewsContentListInfo;
import com.quanoria.max99.util.CommonUtils;

class ContentItemClickListener implements View.OnClickListener {
    final VideoContentRecyclerAdapter.ContentViewHolder holder;
    final VideoContentRecyclerAdapter adapter;

    ContentItemClickListener(VideoContentRecyclerAdapter.ContentViewHolder holder, VideoContentRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.tvTitle.setTextColor(adapter.activity.getResources().getColor(R.color.common_grey_news_time));
        // The position is read at click time, so it follows rows that moved after binding.
        NewsContentListInfo.ContentInfo info = (NewsContentListInfo.ContentInfo) adapter.contentList.get(holder.getAdapterPosition());
        CommonUtils.toobkd(adapter.activity, info.getId(), info.getType());
    }
}

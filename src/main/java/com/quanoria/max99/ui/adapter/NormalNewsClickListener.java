/*
 * Handles a tap on an ordinary news row: it sets the title to the common_grey_news_time color,
 * then passes the activity and the row's content id and type to CommonUtils.toobkd.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.NewsContentListInfo;
import com.quanoria.max99.util.CommonUtils;

class NormalNewsClickListener implements View.OnClickListener {

    final NewMainRecyclerAdapter.NormalDataViewHolder holder;
    final NewMainRecyclerAdapter adapter;

    NormalNewsClickListener(NewMainRecyclerAdapter.NormalDataViewHolder holder, NewMainRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.title.setTextColor(adapter.activity.getResources().getColor(R.color.common_grey_news_time));
        // The entry is chosen by getAdapterPosition at click time, so it matches the row's current
        // place in contentList rather than the place it had when bound.
        NewsContentListInfo.ContentInfo contentInfo = adapter.contentList
                .get(holder.getAdapterPosition());
        CommonUtils.toobkd(adapter.activity, contentInfo.getId(), contentInfo.getType());
    }
}

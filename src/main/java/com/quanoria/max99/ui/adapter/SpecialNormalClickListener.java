/*
 * Handles a tap on an ordinary row in a special topic list: it sets the title to the
 * common_grey_news_time color and passes the activity and the row's content id and type to
 * CommonUtils.toobkd.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.NewsContentListInfo;
import com.quanoria.max99.util.CommonUtils;

class SpecialNormalClickListener implements View.OnClickListener {

    final SpecialTopicRecyclerAdapter.NormalDataViewHolder holder;
    final SpecialTopicRecyclerAdapter adapter;

    SpecialNormalClickListener(SpecialTopicRecyclerAdapter.NormalDataViewHolder holder, SpecialTopicRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.titleView.setTextColor(adapter.activity.getResources().getColor(R.color.common_grey_news_time));
        // The entry is chosen by getAdapterPosition at click time, so it follows the row's current
        // place in contents.
        NewsContentListInfo.ContentInfo contentInfo = adapter
                .contents.get(holder.getAdapterPosition());
        CommonUtils.toobkd(adapter.activity, contentInfo.getId(), contentInfo.getType());
    }
}

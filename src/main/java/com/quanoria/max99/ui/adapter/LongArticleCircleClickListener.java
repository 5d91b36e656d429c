/*
 * Opens the circle detail screen for the first tag's circle of the row held by
 * LongArticleViewHolder, found by its current adapter position. That entry must carry at least one
 * tag.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.ui.activity.CircleDetailActivity;

class LongArticleCircleClickListener implements View.OnClickListener{
    final HotPostRecyclerAdapter.LongArticleViewHolder holder;
    final HotPostRecyclerAdapter adapter;
    LongArticleCircleClickListener(HotPostRecyclerAdapter.LongArticleViewHolder holder, HotPostRecyclerAdapter adapter) {

        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        String circle_id1 = adapter.dataList.get(holder.getAdapterPosition()).getTag_names().get(0).getCircle_id();
        CircleDetailActivity.startMethod(adapter.activity, circle_id1);
    }
}

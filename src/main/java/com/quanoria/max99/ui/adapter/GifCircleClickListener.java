/*
 * Opens the circle detail screen for the first tag's circle of the row held by GifViewHolder,
 * found by its current adapter position. That entry must carry at least one tag.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.ui.activity.CircleDetailActivity;

class GifCircleClickListener implements View.OnClickListener{
    final HotPostRecyclerAdapter.GifViewHolder holder;
    final HotPostRecyclerAdapter adapter;
    GifCircleClickListener(HotPostRecyclerAdapter.GifViewHolder holder, HotPostRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        String circle_id1 = adapter.dataList.get(holder.getAdapterPosition()).getTag_names().get(0).getCircle_id();
        CircleDetailActivity.startMethod(adapter.activity, circle_id1);
    }
}

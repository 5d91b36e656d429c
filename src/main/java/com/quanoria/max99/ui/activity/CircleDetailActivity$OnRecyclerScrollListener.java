/*
 * Loads more list items in CircleDetailActivity once scrolling stops at the end. onScrolled
 * records the last visible position, and onScrollStateChanged checks it against the adapter's item
 * count when scrolling goes idle. Nothing loads while a refresh is running.
 */
package com.quanoria.max99.ui.activity;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView滚动监听器
 */
public class CircleDetailActivity$OnRecyclerScrollListener extends RecyclerView.OnScrollListener {

    final CircleDetailActivity activity;
    int lastVisiblePosition = 0;

    public CircleDetailActivity$OnRecyclerScrollListener(CircleDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) { // 滚动状态发生改变
        super.onScrollStateChanged(recyclerView, newState);
        // With 20 items, a last visible index of 19 gives 19 + 1 == 20, so more are loaded.
        if (activity.adapter != null && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == activity.adapter.getItemCount() && !activity.refreshLayout.isRefreshing()) {
            activity.loadMore(); // 加载更多
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) { // 记录最后可见项位置
        super.onScrolled(recyclerView, dx, dy);
        lastVisiblePosition = activity.layoutManager.findLastVisibleItemPosition();
    }
}

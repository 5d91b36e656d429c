package com.quanoria.max99.ui.fragment;

import android.support.v7.widget.RecyclerView;

public class HotPostsFragment$OnRecyclerScrollListener extends RecyclerView.OnScrollListener {

    int lastVisiblePosition = 0;
    final HotPostsFragment fragment;

    public HotPostsFragment$OnRecyclerScrollListener(HotPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Unlike the grid listener, this one also waits out a running refresh or page request. A
        // page request during a refresh would set loadingMore, and the refresh result would then
        // be appended; a second one with the same cursor would append the same page twice.
        if (fragment.adapter != null) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisiblePosition + 1 == fragment.adapter.getItemCount()
                    && !fragment.refreshLayout.isRefreshing() && !fragment.loadMorePending) {
                fragment.loadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Recorded on every scroll because the idle-state callback carries no position.
        lastVisiblePosition = fragment.layoutManager.findLastVisibleItemPosition();
    }
}

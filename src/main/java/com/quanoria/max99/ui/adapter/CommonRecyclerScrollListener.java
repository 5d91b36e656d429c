/*
 * Asks for more data when scrolling stops with the adapter's last item in view. onScrolled records
 * the last visible position from the LinearLayoutManager. onScrollStateChanged compares that
 * position with the item count once the list goes idle. Subclasses supply requestMoreData.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class CommonRecyclerScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Stays 0 until the first onScrolled call updates it.
     */
    int lastVisiblePosition = 0;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;

    public CommonRecyclerScrollListener(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, SwipeRefreshLayout refreshLayout, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (adapter == null)
            return;

        // Example: with 11 items (10 circles plus a footer) and last visible position 10, 10 + 1
        // == 11 triggers a request. A running pull-to-refresh blocks it, and a null refreshLayout
        // skips that check.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisiblePosition + 1 == adapter.getItemCount()
                && (null == refreshLayout || !refreshLayout.isRefreshing())) {
            requestMoreData();
        }
    }

    // 记录最后一个可见项的位置
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
    }

    public abstract void requestMoreData();
}

/*
 * Drives paging for HeroListChildFragment: every scroll records the last visible grid position,
 * and when scrolling comes to rest on the final item while no request is running, the fragment
 * fetches its next page.
 */
package com.quanoria.max99.ui.fragment;

import android.support.v7.widget.RecyclerView;

public class HeroListChildFragment$OnRecyclerScrollListener extends RecyclerView.OnScrollListener {

    int lastVisiblePosition = 0;
    final HeroListChildFragment fragment;

    public HeroListChildFragment$OnRecyclerScrollListener(HeroListChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (fragment.adapter != null) {
            // Example: with 20 items and position 19 last visible, 19 + 1 == 20 and the next page
            // loads; isLoading blocks a second request until the response arrives.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && !fragment.isLoading
                    && lastVisiblePosition + 1 == fragment.adapter.getItemCount()) {
                fragment.loadNextPage();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        lastVisiblePosition = fragment.layoutManager.findLastVisibleItemPosition();
    }
}

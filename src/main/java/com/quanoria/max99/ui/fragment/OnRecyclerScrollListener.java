/*
 * Calls VideoFragment.loadMore when scrolling stops with the last item visible. onScrolled records
 * the grid's last visible position, and onScrollStateChanged checks that value when the list comes
 * to rest.
 */
package com.quanoria.max99.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;

/**
 * 视频内容区滚动监听器
 */
public class OnRecyclerScrollListener extends OnScrollListener {
    
	final VideoFragment fragment;
    int lastVisiblePosition = 0;
    
    public OnRecyclerScrollListener(VideoFragment videoFragment) {
    	fragment = videoFragment;
    }
    
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (fragment.contentAdapter == null) return;
        
        // With 20 items, loading starts once position 19 is the last visible one. It is skipped
        // while a refresh is running.
        if (newState == RecyclerView.SCROLL_STATE_IDLE 
        	&& lastVisiblePosition + 1 == fragment.contentAdapter.getItemCount()
        	&& !fragment.refreshLayout.isRefreshing()) {
            
        	fragment.loadMore();
        }
    }

    @Override
    public void onScrolled (RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        lastVisiblePosition = fragment.gridLayoutManager.findLastVisibleItemPosition();
    }
}

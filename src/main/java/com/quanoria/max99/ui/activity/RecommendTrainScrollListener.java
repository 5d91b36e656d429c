/*
 * Scroll listener for RecommendTrainActivity's RecyclerView. CommonRecyclerScrollListener calls
 * requestMoreData when more rows are wanted, and this asks for the next page only while
 * trainInfo's is_final is "0".
 */
package com.quanoria.max99.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quanoria.max99.http.QuanoriaApiRequests;
import com.quanoria.max99.ui.adapter.CommonRecyclerScrollListener;

class RecommendTrainScrollListener extends CommonRecyclerScrollListener {

    private final RecommendTrainActivity activity;

    RecommendTrainScrollListener(RecommendTrainActivity recommendTrainActivity, RecyclerView.Adapter adapter, SwipeRefreshLayout refreshLayout, LinearLayoutManager linearLayoutManager) {
        super(adapter, refreshLayout, linearLayoutManager);
        this.activity = recommendTrainActivity;
    }

    @Override
    public void requestMoreData() {
        // Comparing with "0".equals means a null is_final does not throw and is treated like the
        // last page.
        if ("0".equals(activity.trainInfo.getIs_final())) {
            // The loading footer shows before the request is sent; for example, currentPage 3 asks
            // for page "4".
            activity.adapter.showLoading();
            QuanoriaApiRequests mApiRequests = new QuanoriaApiRequests();
            // Requests the page after currentPage, with a fixed page size of 10.
            mApiRequests.getSubjectList((activity.currentPage + 1) + "", "10");
        }
    }

}

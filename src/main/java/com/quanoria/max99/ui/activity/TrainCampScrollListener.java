package com.quanoria.max99.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quanoria.max99.http.QuanoriaApiRequests;
import com.quanoria.max99.ui.adapter.CommonRecyclerScrollListener;

class TrainCampScrollListener extends CommonRecyclerScrollListener {
  final MyTrainCampActivity activity;

  TrainCampScrollListener(MyTrainCampActivity activity, RecyclerView.Adapter adapter, SwipeRefreshLayout refreshLayout, LinearLayoutManager layoutManager) {
  super(adapter,refreshLayout,layoutManager);
  this.activity = activity;
  }

  /**
   * Asks for another page only while is_final is "0". The page size is fixed at 10, and the page
   * after activity.page is asked for; the activity advances page when the reply arrives.
   */
  @Override public void requestMoreData() {
  if ("0".equals(activity.info.getIs_final())) {
      activity.adapter.showLoading();
      new QuanoriaApiRequests().myCourse(activity.userInfo.getUidd(), (activity.page + 1) + "", "10");
  }
  }
}

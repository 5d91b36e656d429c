/*
 * Loads further course search results when the base scroll listener asks for more, using the
 * activity's keyword and page.
 */
package com.quanoria.max99.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quanoria.max99.http.QuanoriaApiRequests;
import com.quanoria.max99.ui.adapter.CommonRecyclerScrollListener;

class CourseSearchScrollListener extends CommonRecyclerScrollListener {

  private final CourseSearchActivity activity;

  CourseSearchScrollListener(final CourseSearchActivity activity, final RecyclerView.Adapter adapter, final SwipeRefreshLayout layout,
      final LinearLayoutManager manager) {
    super(adapter, layout, manager);
    this.activity = activity;
  }

  @Override
  public void requestMoreData() {
    activity.adapter.showLoading();
    // Requests page + 1 without advancing page itself, e.g. page 2 asks for page 3; repeated calls
    // before page changes ask for the same page.
    new QuanoriaApiRequests().pageCourseByKeyword(activity.keyWord,activity.page + 1);
  }
}

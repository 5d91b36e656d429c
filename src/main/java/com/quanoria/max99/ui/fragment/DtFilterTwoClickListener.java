/*
 * Switches the Dt feed to type 2. It hides the empty view, clears items and redraws the adapter,
 * and sets the list to pull-from-start only. It then calls setRefreshing so a fresh load runs
 * under the new type.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

class DtFilterTwoClickListener implements View.OnClickListener {
  final DtFragment fragment;
  
  DtFilterTwoClickListener(DtFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v) {
    fragment.emptyContainer.setVisibility(View.GONE);
    fragment.feedType = 2;
    fragment.listView.setMode(Mode.PULL_FROM_START);
    fragment.items.clear();
    fragment.adapter.notifyDataSetChanged();
    fragment.listView.setRefreshing();
  }
}

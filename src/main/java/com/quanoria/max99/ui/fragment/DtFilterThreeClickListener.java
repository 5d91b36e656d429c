/*
 * Switches the Dt feed to type 3. It hides the empty view, clears the shown items, and allows only
 * pull-from-start on the list. It then triggers a refresh so the feed reloads from the first page.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

class DtFilterThreeClickListener implements View.OnClickListener {
  final DtFragment fragment;
  
  DtFilterThreeClickListener(DtFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v) {
    fragment.emptyContainer.setVisibility(View.GONE);
    fragment.feedType = 3;
    fragment.listView.setMode(Mode.PULL_FROM_START);
    fragment.items.clear();
    fragment.adapter.notifyDataSetChanged();
    fragment.listView.setRefreshing();
  }
}

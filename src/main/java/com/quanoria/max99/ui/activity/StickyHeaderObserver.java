/*
 * Keeps sticky search-result headers in step with the adapter by clearing the decoration's header
 * cache when the data changes.
 */
package com.quanoria.max99.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

class StickyHeaderObserver extends RecyclerView.AdapterDataObserver {
  private final CourseSearchActivity activity;
  private final StickyRecyclerHeadersDecoration decoration;

  StickyHeaderObserver(final CourseSearchActivity activity, final StickyRecyclerHeadersDecoration decoration) {
    this.activity = activity;
    this.decoration = decoration;
  }

  @Override
  public void onChanged() {
    // Only full data-set changes reach here; item-range notifications go to other callbacks, which
    // stay no-ops.
    decoration.invalidateHeaders();
  }
}

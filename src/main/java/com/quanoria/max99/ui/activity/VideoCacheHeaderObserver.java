/*
 * Keeps the sticky headers of the video cache RecyclerView in step with its adapter by calling
 * invalidateHeaders whenever onChanged fires. Range notifications such as notifyItemChanged are
 * not overridden and do not refresh the headers.
 */
package com.quanoria.max99.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

class VideoCacheHeaderObserver extends RecyclerView.AdapterDataObserver {

    final VideoCacheActivity owner;
    final StickyRecyclerHeadersDecoration decoration;

    VideoCacheHeaderObserver(VideoCacheActivity owner, StickyRecyclerHeadersDecoration decoration) {
        this.owner = owner;
        this.decoration = decoration;
    }

    @Override
    public void onChanged() {
        decoration.invalidateHeaders();
    }
}

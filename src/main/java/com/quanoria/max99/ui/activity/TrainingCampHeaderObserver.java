/*
 * Keeps the sticky headers of the training camp RecyclerView in step with its adapter by calling
 * invalidateHeaders whenever onChanged fires. Range notifications such as notifyItemInserted are
 * not overridden, so they leave the cached headers as they are.
 */
package com.quanoria.max99.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

class TrainingCampHeaderObserver extends RecyclerView.AdapterDataObserver {

    final TrainingCampMainActivity owner;
    final StickyRecyclerHeadersDecoration decoration;

    TrainingCampHeaderObserver(TrainingCampMainActivity owner, StickyRecyclerHeadersDecoration decoration) {
        this.owner = owner;
        this.decoration = decoration;
    }

    @Override
    public void onChanged() {
        decoration.invalidateHeaders();
    }
}

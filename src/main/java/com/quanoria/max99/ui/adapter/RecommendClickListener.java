/*
 * Keeps a RecommendeViewHolder and the feed adapter for a click listener whose onClick body is
 * empty, so taps on it do nothing.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

class RecommendClickListener implements View.OnClickListener{
    final HotPostRecyclerAdapter.RecommendeViewHolder holder;
    final HotPostRecyclerAdapter adapter;
    RecommendClickListener(HotPostRecyclerAdapter.RecommendeViewHolder holder, HotPostRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}

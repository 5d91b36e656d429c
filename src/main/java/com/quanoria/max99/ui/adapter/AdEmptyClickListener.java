/*
 * Click listener tied to an ad row's holder and the circle detail adapter; its onClick body is
 * empty, so a tap on that view does nothing.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.ui.adapter.CircleDetailRecyclerAdapter.AdViewHolder;

class AdEmptyClickListener implements View.OnClickListener {
    final AdViewHolder holder;
    final CircleDetailRecyclerAdapter adapter;

    AdEmptyClickListener(AdViewHolder holder, CircleDetailRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view) {
    }
}

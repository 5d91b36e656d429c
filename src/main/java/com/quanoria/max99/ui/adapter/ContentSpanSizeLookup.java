/*
 * Tells the grid how many columns each content item occupies, based on the adapter's view type for
 * that position.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.GridLayoutManager;

class ContentSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final VideoContentRecyclerAdapter adapter;
    final GridLayoutManager manager;

    ContentSpanSizeLookup(VideoContentRecyclerAdapter adapter, GridLayoutManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        // view type 222 spans the whole row
        if (adapter.getItemViewType(position) == 222) {
            return manager.getSpanCount();
        } else {
            // Any other type takes one column; with span count 2, two such items share a row.
            return 1;
        }
    }
}

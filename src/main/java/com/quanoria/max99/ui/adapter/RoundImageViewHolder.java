package com.quanoria.max99.ui.adapter;

import com.quanoria.max99.ui.widget.RoundAngleImageView;

/**
 * Caches the rounded image view for one row of RoundImageListAdapter.
 */
public final class RoundImageViewHolder {
    final RoundImageListAdapter adapter;

    public RoundImageViewHolder(RoundImageListAdapter adapter) {
        this.adapter = adapter;
    }

    public RoundAngleImageView image;

}

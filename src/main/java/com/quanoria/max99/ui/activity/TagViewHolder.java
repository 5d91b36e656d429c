package com.quanoria.max99.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one tag row's title and icon views so each bind skips findViewById.
 */
public final class TagViewHolder {

    final TagListAdapter2 owner;

    public TextView titleView;
    public ImageView iconView;

    public TagViewHolder(TagListAdapter2 owner) {
        this.owner = owner;
    }
}

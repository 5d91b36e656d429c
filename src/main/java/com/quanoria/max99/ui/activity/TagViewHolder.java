/*
 * Caches the title and icon views of one tag row so TagListModifyAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.quanoria.max99.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

public final class TagViewHolder {

    final TagListModifyAdapter owner;

    public TextView titleView;
    public ImageView iconView;

    public TagViewHolder(TagListModifyAdapter owner) {
        this.owner = owner;
    }
}

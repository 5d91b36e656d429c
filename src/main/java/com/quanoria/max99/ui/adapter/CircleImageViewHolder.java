/*
 * Per-row holder stored as the row view's tag, so recycled rows reuse the CircleImageView already
 * looked up.
 */
package com.quanoria.max99.ui.adapter;

import com.quanoria.max99.ui.widget.CircleImageView;

public final class CircleImageViewHolder {
    public CircleImageView avatar;
    final CircleImageListAdapter owner;

    public CircleImageViewHolder(CircleImageListAdapter owner) {
        this.owner = owner;
    }
}

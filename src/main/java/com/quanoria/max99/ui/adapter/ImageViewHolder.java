/*
 * Row holder kept as the view's tag, so recycled rows reuse their ImageView.
 */
package com.quanoria.max99.ui.adapter;

import android.widget.ImageView;

public final class ImageViewHolder {
    public ImageView imageView;
    final ImageListAdapter owner;

    public ImageViewHolder(ImageListAdapter owner) {
        this.owner = owner;
    }
}

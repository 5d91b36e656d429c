package com.quanoria.max99.ui.adapter;

import com.quanoria.max99.ui.widget.RoundAngleImageView;

/**
 * Caches the rounded image view for one row of ImageListAdapter3.
 */
public final class ImageViewHolder2 {
    final ImageListAdapter3 adapter;

    public ImageViewHolder2(ImageListAdapter3 adapter) {
        this.adapter = adapter;
    }

    public RoundAngleImageView image;

}

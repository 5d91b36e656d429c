/*
 * Caches one bucket row's child views; it is kept in the row's tag so that recycled rows skip
 * findViewById.
 */
package com.quanoria.max99.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageBucketViewHolder {
    TextView countText;
    TextView nameText;

    ImageView selectedIcon;
    ImageView thumbnailView;
    final ImageBucketAdapter owner;
    ImageBucketViewHolder(ImageBucketAdapter owner) {

        this.owner = owner;
    }
}

/*
 * Caches the title, author, count, thumbnail and avatar views of one grid cell so VideoGridAdapter
 * can rebind a recycled cell without looking them up again.
 */
package com.quanoria.max99.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.ui.widget.CircleImageView;

public final class VideoGridViewHolder {

    final VideoGridAdapter owner;

    public TextView titleView;
    public TextView authorView;
    public TextView numsView;
    public ImageView thumbView;
    public CircleImageView avatarView;

    public VideoGridViewHolder(VideoGridAdapter owner) {
        this.owner = owner;
    }
}

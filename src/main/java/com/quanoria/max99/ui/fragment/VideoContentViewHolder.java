/*
 * Holds the five row views found once when VideoContentAdapter inflates a row; it is stored as the
 * row's tag, so recycled rows skip findViewById.
 */
package com.quanoria.max99.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.ui.widget.CircleImageView;

public final class VideoContentViewHolder {
    public CircleImageView avatarView;
    public TextView authorView;
    public TextView numsView;
    public TextView titleView;
    public ImageView thumbView;
    final VideoContentAdapter adapter;

    public VideoContentViewHolder(final VideoContentAdapter videoContentAdapter) {
        this.adapter = videoContentAdapter;
    }
}

package com.quanoria.max99.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of a MatchListAdapter row, set once at inflation and kept in the row's tag.
 */
public final class MatchViewHolder {
    public TextView titleView, startDateView, signupDateView, extraView, likeView, commentView, addressView;
    public ImageView bannerView, stateIcon;

    final MatchListAdapter adapter;

    public MatchViewHolder(MatchListAdapter adapter) {
        this.adapter = adapter;
    }
}

package com.quanoria.max99.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Child views of a PlayListAdapter row, set once at inflation and kept in the row's tag.
 */
public final class PlayViewHolder {
    public TextView priceText, nameText, orderCountText, cityText, hotText;
    public ImageView headImage, sexImage, onlineImage;
    public LinearLayout gameLayout;

    final PlayListAdapter adapter;

    public PlayViewHolder(PlayListAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Holds one news row's views so NewsListAdapter can rebind a recycled row without repeating
 * findViewById.
 */
package com.quanoria.max99.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

public final class NewsListViewHolder {
    public ImageView thumbView;
    public TextView clickView;
    public TextView titleView;
    public TextView infoView;
    
    final NewsListAdapter adapter;
    public NewsListViewHolder(NewsListAdapter adapter) {
        this.adapter = adapter;
    }
}

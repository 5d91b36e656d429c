/*
 * Caches one notice row's text views plus its type and link icons so NoticeListAdapter can rebind
 * recycled rows directly.
 */
package com.quanoria.max99.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

public final class NoticeViewHolder {
    public ImageView linkIcon;
    public ImageView iconView;
    public TextView contentView;
    public TextView timeView;
    public TextView titleView;
    
    final NoticeListAdapter adapter;
    public NoticeViewHolder(NoticeListAdapter adapter) {
        this.adapter = adapter;
    }
}

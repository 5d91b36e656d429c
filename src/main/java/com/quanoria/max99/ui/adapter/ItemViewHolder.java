/*
 * Plain holder pairing an icon ImageView with a title TextView for one row.
 */
package com.quanoria.max99.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    ImageView icon;
    TextView title;
}

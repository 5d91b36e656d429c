/*
 * View references for one picker cell, which ImageSelectClickListener changes when a selection
 * toggles.
 */
package com.quanoria.max99.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SelectViewHolder {

    ImageView thumbImage;
    TextView frame;
    ImageView checkImage;

    final ImageItemAdapter adapter;

    SelectViewHolder(ImageItemAdapter adapter) {
        this.adapter = adapter;
    }
}

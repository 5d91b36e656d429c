/*
 * Plain holder of one thumbnail image view and one title text view.
 */
package com.quanoria.max99.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextViewHolder {
    ImageView thumbnail;
    TextView titleView;
}

/*
 * Holds one thumbnail image view plus title and subtitle text views.
 */
package com.quanoria.max99.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TrainCampItemViewHolder {
    ImageView thumbnail;
    TextView titleView;
    TextView subtitleView;
}

/*
 * Plain holder for one row's image, title and subtitle views.
 */
package com.quanoria.max99.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTitleSubtitleViewHolder {

    ImageView image;
    TextView title, subtitle;
}

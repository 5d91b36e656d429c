/*
 * Plain holder for one row's image and title views.
 */
package com.quanoria.max99.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTitleViewHolder {

    ImageView image;
    TextView title;
}

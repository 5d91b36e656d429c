package com.quanoria.max99.ui.activity;

import android.widget.ImageView;

/**
 * An image row's views: the picture and its thumbnail.
 */
class ImageHolder {
	ImageView imageView;
	ImageView thumbView;
}

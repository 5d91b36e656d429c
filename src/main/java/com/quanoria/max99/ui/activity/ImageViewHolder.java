/*
 * Holds the ImageView of one grid cell so SendPostImageAdapter can reuse it from the view's tag
 * instead of looking it up again.
 */
package com.quanoria.max99.ui.activity;

import android.widget.ImageView;

public class ImageViewHolder {
	final SendPostImageAdapter adapter;

	public ImageViewHolder(SendPostImageAdapter adapter) 
	{
		this.adapter = adapter;
	}

	public ImageView imageView;
}

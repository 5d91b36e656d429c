/*
 * Opens ViewPagerImgActivity for the item's images, passing the string from getImages().toString()
 * under "img" and the int 0 under "size". The item is fixed when the listener is built.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.model.DongTaiItem;

class ImageViewClickListener implements View.OnClickListener {
	final DynamicDetailActivity activity;
	final DongTaiItem item;
	ImageViewClickListener(DynamicDetailActivity activity, DongTaiItem item) {
		this.activity = activity;
		this.item = item;
	}
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, ViewPagerImgActivity.class);
        intent.putExtra("img", item.getImages().toString());
        intent.putExtra("size", 0);
        activity.startActivity(intent);
	}
}

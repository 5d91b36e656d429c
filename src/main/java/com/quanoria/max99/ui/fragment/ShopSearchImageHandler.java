/*
 * Puts a loaded bitmap into the search grid. The message's "name" bundle value is looked up as a
 * view tag inside the adapter's parentGroup, and a miss, such as a recycled row, is ignored.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ShopSearchImageHandler extends Handler {
	final ShopSearchAdapter shopSearchAdapter;
	ShopSearchImageHandler(ShopSearchAdapter shopSearchAdapter){
		this.shopSearchAdapter = shopSearchAdapter;
	}
	
	@Override
	public void handleMessage(Message message) {
		Object name = message.getData().get("name");

		ImageView img = (ImageView) shopSearchAdapter.parentGroup.findViewWithTag(name);
		if (img != null) {
			img.setImageBitmap(((Bitmap) message.obj));
		}
	}
}

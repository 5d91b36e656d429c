/*
 * Opens the image pager for a tapped grid image, handing over both of the adapter's URL arrays as
 * JSON text along with the tapped index.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.ViewPagerImgActivity;

class ImageItemClickListener2 implements View.OnClickListener {

	final ImageListAdapter2 adapter;
	final int position;
	
	ImageItemClickListener2(ImageListAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ViewPagerImgActivity.class);
		intent.putExtra("img", adapter.thumbs.toString());
		intent.putExtra("thumb", adapter.images.toString());
		// The index travels under the key "size" and is fixed when getView creates this listener.
		intent.putExtra("size", position);
		adapter.context.startActivity(intent);
	}

}

/*
 * Image-loader callback that puts the downloaded bitmap into the activity's photoView when loading
 * completes; other loading events keep SimpleImageLoadingListener's empty defaults.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class WebImageLoadingListener extends SimpleImageLoadingListener {

	final ShowWebImageActivity activity;

	WebImageLoadingListener(ShowWebImageActivity show) {
		activity = show;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// 下载完,显示网络图片
		if (loadedImage != null) {
			activity.photoView.setImageBitmap(loadedImage);
		}
	}

}

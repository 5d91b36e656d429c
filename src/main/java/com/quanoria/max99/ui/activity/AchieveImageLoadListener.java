/*
 * Image-loader callback for the achievement detail screen. It shows the loaded image in the
 * activity's iv view as the grayscale copy made by CommonUtils.bitGray.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.quanoria.max99.util.CommonUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AchieveImageLoadListener extends SimpleImageLoadingListener {
	final AchieveDetailActivity activity;

	AchieveImageLoadListener(AchieveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap leaves iv as it was.
		if (loadedImage!=null) {
			activity.iv.setImageBitmap(CommonUtils.bitGray(loadedImage));
		}
	}
}

/*
 * Sizes the row's imageGif view to a newly loaded bitmap through ViewUtil, then shows that bitmap.
 * The other loading callbacks keep SimpleImageLoadingListener's empty defaults.
 */
package com.quanoria.max99.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.quanoria.max99.util.ViewUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

	class VideoImageLoadingListener extends SimpleImageLoadingListener{
		final CourseDetailVideoAdapter.ItemViewHolder holder;
		final CourseDetailVideoAdapter adapter;
		VideoImageLoadingListener(CourseDetailVideoAdapter adapter, CourseDetailVideoAdapter.ItemViewHolder holder){
			super();
			this.adapter = adapter;
			this.holder = holder;
		}
		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap leaves the view's size and image as they were.
			if (loadedImage != null) {
				ViewUtil.setViewSizeByBitmap(adapter.context, holder.imageGif,
						loadedImage);
				holder.imageGif.setImageBitmap(loadedImage);
			}
		}
	}

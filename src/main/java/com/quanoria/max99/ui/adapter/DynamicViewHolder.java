/*
 * Row of the course detail's dynamic image strip. bindView takes the URL at its position from the
 * adapter's imageUrls and shows it with 9 dp rounded corners.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quanoria.max99.R;
import com.quanoria.max99.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class DynamicViewHolder extends RecyclerView.ViewHolder {
	final CourseDetailDynamicAdapter adapter;
	private ImageView imageView;

	public DynamicViewHolder(CourseDetailDynamicAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		imageView = (ImageView) itemView
				.findViewById(R.id.course_detail_dynamic_image);
	}

	public void bindView(int position) {
		String img_url =null;
		if (adapter.imageUrls != null){
			img_url = (String) adapter.imageUrls.get(position);
		}else{
			// With no list, the loader is still called for this view, with an empty URI.
			img_url = "";
		}
		ImageLoader.getInstance().displayImage(
				img_url, imageView,
				ImageUtils.getImageOptionswithRoundedDp(9.0f));
	}
}

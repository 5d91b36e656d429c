/*
 * Opens ShowWebImageActivity for one content entry of the video course detail, passing that
 * entry's image URL as the imageUrl extra. The entry is fixed when the listener is built, so a
 * rebound row needs a new listener.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.http.model.CourseDetailData;
import com.quanoria.max99.http.model.CourseDetailData.DataBean.ContentLsitBean;
import com.quanoria.max99.ui.activity.ShowWebImageActivity;

	class VideoImageClickListener implements View.OnClickListener{
		final CourseDetailData.DataBean.ContentLsitBean bean;
		final CourseDetailVideoAdapter adapter;
		VideoImageClickListener(CourseDetailVideoAdapter adapter, CourseDetailData.DataBean.ContentLsitBean bean){
			this.adapter = adapter;
			this.bean = bean;
		}
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(adapter.context,
					ShowWebImageActivity.class);
			intent.putExtra("imageUrl", bean.getImg());
			adapter.context.startActivity(intent);
		}
	}

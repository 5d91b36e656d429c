/*
 * Does the same as VideoImageClickListener but reaches the context through the item holder's
 * adapter. It opens ShowWebImageActivity with the image URL of the entry given at construction.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.http.model.CourseDetailData.DataBean.ContentLsitBean;
import com.quanoria.max99.ui.activity.ShowWebImageActivity;

	class VideoItemClickListener implements View.OnClickListener {
		final CourseDetailVideoAdapter.ItemViewHolder holder;
		final ContentLsitBean bean;

		VideoItemClickListener(CourseDetailVideoAdapter.ItemViewHolder holder, ContentLsitBean bean) {
			this.holder = holder;
			this.bean = bean;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(holder.adapter.context, ShowWebImageActivity.class);
			intent.putExtra("imageUrl", bean.getImg());
			holder.adapter.context.startActivity(intent);
		}
	}

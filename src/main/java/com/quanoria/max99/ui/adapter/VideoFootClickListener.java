/*
 * Handles the footer tap of the video course detail. When CommonUtils.islogin returns true, it
 * shows CourseFinishDialog for the id from the adapter's courseData, passed as a string.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.ui.activity.CourseFinishDialog;
import com.quanoria.max99.util.CommonUtils;

	class VideoFootClickListener implements View.OnClickListener {
		final CourseDetailVideoAdapter.FootViewHolder holder;

		VideoFootClickListener(CourseDetailVideoAdapter.FootViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onClick(View view) {
			if (CommonUtils.islogin(holder.adapter.context)) {
				CourseFinishDialog coursefinishdialog = new CourseFinishDialog(
						holder.adapter.context, holder.adapter.courseData.getCourse_info().getId() + "");
				coursefinishdialog.show();
			}
		}
	}

/*
 * Handles the course detail footer tap. When CommonUtils.islogin returns true, it opens
 * CourseFinishDialog for the course id as a string; otherwise nothing happens here.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.ui.activity.CourseFinishDialog;
import com.quanoria.max99.util.CommonUtils;

	class FootClickListener implements View.OnClickListener{
		final CourseDetailAdapter.FootViewHolder holder;
		FootClickListener(CourseDetailAdapter.FootViewHolder holder){
			this.holder = holder;
		}
		@Override
		public void onClick(View view) {
			if(CommonUtils.islogin(holder.adapter.context)){
				CourseFinishDialog coursefinishdialog = new CourseFinishDialog(
						holder.adapter.context, holder.adapter.data.getCourse_info().getId()+"");
				coursefinishdialog.show();
			}
		}
	}

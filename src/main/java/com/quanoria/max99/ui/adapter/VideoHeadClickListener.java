/*
 * Header listener for CourseDetailVideoAdapter that keeps its holder; its onClick is empty, so
 * taps do nothing.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

	class VideoHeadClickListener implements View.OnClickListener {
		final CourseDetailVideoAdapter.HeadViewHolder holder;

		VideoHeadClickListener(CourseDetailVideoAdapter.HeadViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onClick(View view) {
		}
	}

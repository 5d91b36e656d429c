/*
 * Queues the header's course video for download and reports the outcome in a long toast.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.quanoria.filedownloader.download.DownLoadService;
import com.quanoria.filedownloader.download.task.model.DownloadTask;
import com.quanoria.max99.http.model.CourseDetailData.DataBean.CourseInfoBean;

	class DownloadClickListener implements View.OnClickListener {
		final CourseDetailVideoAdapter.HeadViewHolder holder;

		DownloadClickListener(CourseDetailVideoAdapter.HeadViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onClick(View view) {
			int result = 0;
			CourseInfoBean info = holder.adapter.courseData.getCourse_info();
			// The saved file name is the title plus .mp4, so a title of Intro gives Intro.mp4; the
			// course id is passed as a string.
			DownloadTask task = new DownloadTask(
					info.getTitle(), info.getVideo(), null, info.getTitle()+".mp4",
					info.getImg(), info.getHero_name(),
					info.getHero_id(), info.getTitle(), info.getId()+"");
			result = DownLoadService.getDownLoadManager().addTask(task);
			// -1: file already exists, 0: task already queued
			if (result == -1) {
				Toast.makeText(holder.adapter.context, "文件已存在", Toast.LENGTH_LONG)
						.show();
			} else if (result == 0) {
				Toast.makeText(holder.adapter.context, "已存在任务列表", Toast.LENGTH_LONG)
						.show();
			} else {
				// Any return value other than -1 or 0 is reported as success.
				Toast.makeText(holder.adapter.context, "添加任务成功", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

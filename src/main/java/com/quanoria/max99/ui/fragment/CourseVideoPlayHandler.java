/*
 * Updates a video screen from messages: what 1 shows the player's position and duration in two
 * labels and the progress bar, then queues itself again after 200 ms, and what 100 rewinds the
 * player and shows the end layout.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CourseVideoPlayHandler extends Handler{
	
	final CourseVideoPlayFragment courseVideoPlayFragment;
	CourseVideoPlayHandler(CourseVideoPlayFragment courseVideoPlayFragment){
		this.courseVideoPlayFragment = courseVideoPlayFragment;
	}
	@Override
	public void handleMessage (Message msg) {
		switch (msg.what) {
		case 1:
			int cur = courseVideoPlayFragment.videoView.getCurrentPosition();
			int dur = courseVideoPlayFragment.videoView.getDuration();
			courseVideoPlayFragment.showTime(courseVideoPlayFragment.currentTimeView,
					cur);
			courseVideoPlayFragment.showTime(courseVideoPlayFragment.totalTimeView,
					dur);
			// Max is set first because progress is clamped to the current max: at the default max
			// of 100, a progress of 150000 would stick at 100.
			courseVideoPlayFragment.progressBar.setMax(dur);
			courseVideoPlayFragment.progressBar.setProgress(cur);
			courseVideoPlayFragment.progressHandler.sendEmptyMessageDelayed(1, 200);
			break;

		case 100:
			courseVideoPlayFragment.videoView.seekTo(0.0);
			courseVideoPlayFragment.endLayout.setVisibility(View.VISIBLE);
			break;

		}
	}
}

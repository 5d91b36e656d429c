/*
 * Drives the VideoPlayFragment progress display and its close action. Message 1 reads the position
 * and duration, writes the position into totalTimeView and the duration into currentTimeView, sets
 * the seek bar, then posts itself again after 200 ms. Message 100 calls hidevideo on the host
 * activity when it is a DtDetailActivity or a DtListActivity.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.activity.DtDetailActivity;
import com.quanoria.max99.ui.activity.DtListActivity;

class VideoPlayProgressHandler extends Handler {
  
  final VideoPlayFragment fragment;
  
  VideoPlayProgressHandler(VideoPlayFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case 1:
        int currentPosition = fragment.videoView.getCurrentPosition();
        int durtionPosition = fragment.videoView.getDuration();
        fragment.formatTime(fragment.totalTimeView, currentPosition);
        fragment.formatTime(fragment.currentTimeView, durtionPosition);
        // The max is set before the progress because SeekBar clamps progress to its max, so the
        // reverse order could cut the position short.
        fragment.seekBar.setMax(durtionPosition);
        fragment.seekBar.setProgress(currentPosition);
        // Re-sending to playbackHandler repeats this update every 200 ms until message 1 is
        // removed from it.
        fragment.playbackHandler.sendEmptyMessageDelayed(1, 200);
        break;
      
      case 100:
      	if (fragment.getActivity() instanceof DtDetailActivity) {
      		((DtDetailActivity)fragment.getActivity()).hidevideo();
      	}
      	if (fragment.getActivity() instanceof DtListActivity) {
      		((DtListActivity)fragment.getActivity()).hidevideo();
      	}
      	break;

    }
  }
}

/*
 * Loads and starts the course video on the looper passed in at construction. On message 0 it
 * blocks until playerState is PLAYER_IDLE, waiting on fragment.lock. It then sets the video path,
 * seeks to any saved position and starts, and finally marks the state as PLAYER_PREPARING.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CourseVideoPlayerHandler extends Handler {
  final CourseVideoPlayFragment fragment;
  
  public CourseVideoPlayerHandler(CourseVideoPlayFragment fragment,Looper looper) {
    super(looper);
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        if (fragment.playerState != CourseVideoPlayFragment.PlayerState.PLAYER_IDLE) {
          synchronized (fragment.lock) {
            try {
              // wait() releases the lock while blocked, so another thread must set PLAYER_IDLE and
              // notify on the same lock, or this looper stays stuck here.
              while (fragment.playerState != CourseVideoPlayFragment.PlayerState.PLAYER_IDLE) {
                fragment.lock.wait();
              }
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
        }
        fragment.videoView.setVideoPath(fragment.videoPath);
        // savedPosition is used only once and then reset to 0, so a later load starts from the
        // beginning.
        if (fragment.savedPosition > 0) {
          fragment.videoView.seekTo(fragment.savedPosition);
          fragment.savedPosition = 0;
        }
        fragment.videoView.showCacheInfo(true);
        fragment.videoView.start();
        fragment.playerState = CourseVideoPlayFragment.PlayerState.PLAYER_PREPARING;
        break;
    }
  }
}

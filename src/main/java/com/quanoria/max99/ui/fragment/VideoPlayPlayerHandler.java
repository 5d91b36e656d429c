/*
 * Loads and starts a VideoPlayFragment video on the looper given at construction. For message 0 it
 * waits on fragment.lock until playerState returns to PLAYER_IDLE. It then sets the path, seeks to
 * any stored position and starts, recording PLAYER_PREPARING.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class VideoPlayPlayerHandler extends Handler {
  final VideoPlayFragment fragment;
  
  public VideoPlayPlayerHandler(VideoPlayFragment fragment, Looper looper) {
    super(looper);
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        if (fragment.playerState != VideoPlayerState.PLAYER_IDLE) {
          synchronized (fragment.lock) {
            try {
              // wait() gives up the lock while blocked; unless another thread sets PLAYER_IDLE and
              // notifies on this lock, this looper thread stays parked.
              while (fragment.playerState != VideoPlayerState.PLAYER_IDLE) {
                fragment.lock.wait();
              }
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
        }
        fragment.videoView.setVideoPath(fragment.videoPath);
        // The stored position is applied once and then reset to 0, so the next load plays from the
        // start.
        if (fragment.position > 0) {
          fragment.videoView.seekTo(fragment.position);
          fragment.position = 0;
        }
        fragment.videoView.showCacheInfo(true);
        fragment.videoView.start();
        fragment.playerState = VideoPlayerState.PLAYER_PREPARING;
        break;
    }
  }
}

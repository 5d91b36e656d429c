package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs playback requests on the looper it was given. Message 0 reopens the stream at
 * activity.videoPath.
 */
class LivePlayHandler extends Handler {

	private final LivePlayActivity activity;
	
	public LivePlayHandler(LivePlayActivity activity, Looper loop) {
		super(loop);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
			case 0:
				// wait until the player has gone back to idle
				if (activity.playerState != LivePlayActivity.PlayerState.PLAYER_IDLE) {
					// Blocks this handler's thread until onCompletion or onError sets the player idle and
					// notifies activity.playerLock. An interrupt is only logged, and playback goes ahead
					// anyway.
					synchronized (activity.playerLock) {
						try {
							while (activity.playerState != LivePlayActivity.PlayerState.PLAYER_IDLE) {
								activity.playerLock.wait();
							}
						}
						catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				
				activity.videoView.setVideoPath(activity.videoPath);
				//如果之前播放过,将跳转
				if (activity.resumePosition > 0) {
					activity.videoView.seekTo(activity.resumePosition);
					// Cleared so the saved position is applied only once.
					activity.resumePosition = 0;
				}
				
				//提示缓存和数据信息
				activity.videoView.showCacheInfo(true);
				
				//开始播放视频
				activity.videoView.start();
				
				// Set after start(). While it is not PLAYER_IDLE, the next message 0 waits on the
				// lock.
				activity.playerState = LivePlayActivity.PlayerState.PLAYER_PREPARING;
				break;
			
			default:
				break;
				
		}
	}
	
}

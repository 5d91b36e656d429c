/*
 * Plays one video path in a player view with a bottom control bar: seek bar, current and total
 * time, play/pause and stop. onCreateView wires views and listeners, sets the path, starts
 * playback and starts a background HandlerThread for VideoPlayPlayerHandler, which onResume sends
 * message 0. Player callbacks update playerState and signal playbackHandler. The screen wake lock
 * is held between onResume and onPause. onPause saves the position and stops playback only when
 * the player is prepared.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.cyberplayer.core.BVideoView.OnCompletionListener;
import com.baidu.cyberplayer.core.BVideoView.OnErrorListener;
import com.baidu.cyberplayer.core.BVideoView.OnInfoListener;
import com.baidu.cyberplayer.core.BVideoView.OnPlayingBufferCacheListener;
import com.baidu.cyberplayer.core.BVideoView.OnPreparedListener;
import com.quanoria.max99.R;

/**
 * 视频播放Fragment
 */
@SuppressLint("ValidFragment")
public class VideoPlayFragment extends Fragment 
	implements OnPreparedListener, OnCompletionListener, OnErrorListener, OnInfoListener, OnPlayingBufferCacheListener {

	private final int msgUpdate = 0;
	/**
	 * Sent to playbackHandler by onPrepared and removed from its queue on completion and error.
	 */
	private final int msgHidePanel = 1;
	
	public LinearLayout rootLayout;
	private RelativeLayout controlBar; // 控制栏
	/**
	 * Tracks controlBar's visibility; updateControlBar keeps the two in step.
	 */
	boolean controlBarVisible = true;
	
	private HandlerThread eventThread;
	VideoPlayPlayerHandler eventHandler;
	
	private String accessKey = "YOUR_ACCESS_KEY";
	private String secretKey = "YOUR_SECRET_KEY";
	
	String videoPath = null;
	/**
	 * Playback position that onPause saves when the player was prepared.
	 */
	int position = 0;
	
	SeekBar seekBar = null; // 播放进度条
	TextView currentTimeView = null;
	TextView totalTimeView = null;
	ImageButton playButton = null;

	/**
	 * Starts idle; onPrepared sets it to PREPARED, and completion or error set it back to idle.
	 */
	VideoPlayerState playerState = VideoPlayerState.PLAYER_IDLE;
	
	BVideoView videoView = null; // 播放器视图
	
	/**
	 * Monitor that completion and error hold while they reset playerState and notify.
	 */
	final Object lock = new Object();
	
	// 电源管理器
	private PowerManager.WakeLock wakeLock = null;
	
	boolean active = false;
	
	Handler controlHandler = new VideoPlayHandler(this);
	/**
	 * Posted on controlHandler by updateControlBar to hide the bar after a delay.
	 */
	Runnable hideControlBarTask = new VideoPlayHideControlBarTask(this);
	
	/**
	 * 更新播放进度Handler
	 */
	Handler playbackHandler = new VideoPlayProgressHandler(this);
	
	public VideoPlayFragment() {
	}

	/**
	 * The path is held in a field and in the arguments, so a fragment the system re-creates reads
	 * it again, and is set on the video view in onCreateView.
	 */
	public VideoPlayFragment(String path) {
		videoPath = path;
		Bundle args = new Bundle();
		args.putString("path", path);
		setArguments(args);
	}
	
	/**
	 * 显示或隐藏底部控制栏
	 */
	public void updateControlBar(boolean show) {
		// Showing cancels any pending hide and schedules a new one 3000 ms later, so each show
		// restarts the timer. Hiding leaves a pending hide task in place.
		if (show == true) {
			//show：
			controlBar.setVisibility(View.VISIBLE);
			controlHandler.removeCallbacks(hideControlBarTask);
			controlHandler.postDelayed(hideControlBarTask, 3000);
		} else {
			// dismiss
			controlBar.setVisibility(View.INVISIBLE);
		}
		controlBarVisible = show;
	}
	
	/**
	 * 初始化控制板
	 */
	private void initControls() {
		// The play/pause and seek listeners take this fragment, so they act on its videoView and
		// views.
		playButton.setOnClickListener(new VideoPlayPlayPauseClickListener(this)); 
		
		VideoPlayProgressChangeListener mSeekListener  = new VideoPlayProgressChangeListener(this);           
		seekBar.setOnSeekBarChangeListener(mSeekListener);
	}
	
	/**
	 * 更新时间显示组件
	 */
	final void formatTime(TextView view, int seconds) {
		// 显示形式：00:00:00，若无小时，即为00:00
		int hour = seconds / 3600;
		// 3725 seconds gives hour 1, min 2, sec 5, shown as 01:02:05; 125 seconds has no hours and
		// shows as 02:05.
		int min = (seconds % 3600) / 60;
		int sec = seconds % 60;
		String timeString = hour != 0? String.format("%02d:%02d:%02d", hour, min, sec) :
			String.format("%02d:%02d", min,sec);
		view.setText(timeString);
	}
	
	public static VideoPlayFragment newInstance(String path) {
		return new VideoPlayFragment(path);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCompletion() {
		// Sets the state idle and wakes any waiter on lock.
		synchronized (lock) {
			playerState = VideoPlayerState.PLAYER_IDLE;
			lock.notify();
		}
		
		// 停止进度跟踪
		if (playbackHandler != null) {
			playbackHandler.removeMessages(msgHidePanel);
			playbackHandler.sendEmptyMessage(100);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A path in the arguments replaces the constructor's value, so a fragment the system
		// re-creates still plays the same video.
		if (getArguments() != null) {
			videoPath = getArguments().getString("path");
		}
		View view = inflater.inflate(R.layout.fragment_video_play, null);
		
		// access authentication before calling setVideoPath
		BVideoView.setAKSK(accessKey, secretKey);
		videoView = (BVideoView) view.findViewById(R.id.video_view);
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnInfoListener(this);
		videoView.setDecodeMode(1);
		// getActivity must be non-null here, which holds while the fragment is attached during
		// onCreateView.
		PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen on at full brightness while held, and ON_AFTER_RELEASE
		// keeps it lit briefly after release. The lock is acquired in onResume and released in
		// onPause.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, 
				"VideoPlayActivity");
		
		// 进度条
		seekBar = (SeekBar) view.findViewById(R.id.media_controller_progress);
		currentTimeView = (TextView) view.findViewById(R.id.media_controller_currenttime);
		totalTimeView = (TextView) view.findViewById(R.id.media_controller_totaltime);
		rootLayout = (LinearLayout) view.findViewById(R.id.root);
		playButton = (ImageButton) view.findViewById(R.id.media_controller_play_pause);
		controlBar = (RelativeLayout )view.findViewById(R.id.media_ctrl_bar);
		// Runs after playButton and seekBar are found, since initControls puts listeners on both.
		initControls();
		
		// 停止播放按钮点击监听
		View stop_button = view.findViewById(R.id.media_controller_stop);
		stop_button.setOnClickListener(new VideoPlayStopClickListener(this)); 
		
		// A tap anywhere on the fragment's root view goes to the control bar listener.
		view.setOnClickListener(new VideoPlayControlBarClickListener(this));
		
		// 播放地址
		videoView.setVideoPath(videoPath);
		
		// 初始化线程
		eventThread = new HandlerThread("event handler thread", Process.THREAD_PRIORITY_BACKGROUND);
		eventThread.start();
		eventHandler = new VideoPlayPlayerHandler(this, eventThread.getLooper());
		// Playback starts here, before onResume sends message 0 to eventHandler.
		videoView.start();
		
		return view;
	}
	
	@SuppressLint("Wakelock")
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the event thread's looper; the wake lock is also released here if it is still held.
		eventThread.quit();
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	@Override
	public boolean onError(int arg0, int arg1) {
		synchronized (lock) {
			playerState = VideoPlayerState.PLAYER_IDLE;
			lock.notify();
		}
		// 停止进度跟踪
		playbackHandler.removeMessages(msgHidePanel);	
		// The error only resets state and progress tracking; nothing else is shown.
		return true;
	}

	@Override
	public boolean onInfo(int arg0, int arg1) {
		// Every info code falls to default, so this always returns true.
		switch (arg0) {
		default:
			break;
		}
		return true;
	}
	
	@Override
	public void onPause() {
		super.onPause();

		// The position is saved and playback stopped only when prepared; otherwise the earlier
		// saved position stays.
		if (playerState == VideoPlayerState.PLAYER_PREPARED) {
			position = videoView.getCurrentPosition();
			videoView.stopPlayback();
		}
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
	
	@Override
	public void onPlayingBufferCache(int arg0) {
	}

	@Override
	public void onPrepared() {
		// Marking the player prepared lets onPause save the position; msgHidePanel then goes to
		// playbackHandler.
		playerState = VideoPlayerState.PLAYER_PREPARED;
		playbackHandler.sendEmptyMessage(msgHidePanel);
	}

	@SuppressLint("Wakelock")
	@Override
	public void onResume() {
		super.onResume();
		// The isHeld check keeps repeated resumes from acquiring the lock twice.
		if (wakeLock != null && !wakeLock.isHeld()) {
			wakeLock.acquire();
		}
		// Null only if onCreateView has not run.
		if (eventHandler != null) {
			eventHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}

/*
 * Plays the video URL passed in the intent with a BVideoView, shows its title and a control bar
 * that hides itself, and tracks playback on a seek bar. PlaybackHandler runs on its own
 * HandlerThread and starts or restarts playback when it gets message 0. playerHandler, built on
 * the thread that creates the activity, refreshes the time labels every 200 ms on message 1 and
 * rewinds on message 100. playerState, guarded by lock, is shared by the player callbacks and
 * PlaybackHandler, which waits for PLAYER_IDLE before restarting. onPause saves the position and
 * stops the player, and onResume queues message 0 again when the player is idle.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.quanoria.max99.R;

public class VideoPlayLocalActivity extends Activity implements View.OnClickListener, BVideoView.OnCompletionListener,
		BVideoView.OnErrorListener, BVideoView.OnInfoListener, BVideoView.OnPlayingBufferCacheListener,
		BVideoView.OnPreparedListener {

	private VideoPlayLocalActivity activity;

	private RelativeLayout rootLayout;
	private RelativeLayout controlBar;
	ImageButton playButton;
	SeekBar progressBar;
	TextView totalTimeView;
	TextView recordTimeView;

	private RelativeLayout titleLayout;
	private TextView titleView;

	String videoUrl = null;
	/**
	 * Position saved in onPause; message 0 seeks to it once and then resets it, so 0 means play
	 * from the start with no seek.
	 */
	int savedPosition = 0;

	BVideoView videoView = null;
	private HandlerThread handlerThread;
	private PlaybackHandler eventHandler;
	/**
	 * Monitor for playerState: onCompletion and onError set PLAYER_IDLE and notify under it, while
	 * PlaybackHandler waits on it.
	 */
	final Object lock = new Object();
	private PowerManager.WakeLock wakeLock = null;
	private boolean stopped = false;
	enum PlayerState {
		PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED
	};

	/**
	 * Moves IDLE to PREPARING on start, PREPARING to PREPARED in onPrepared, and back to IDLE on
	 * completion, error or pause.
	 */
	PlayerState playerState = PlayerState.PLAYER_IDLE;
	private boolean controlBarVisible = false;
	public EditText commentInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initViews, because every findViewById there reads this layout.
		setContentView(R.layout.activity_video_play_local);
		activity = this;
		initViews();
	}

	private void startPlayback() {
		BVideoView.setAKSK("YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");
		videoView = (BVideoView) findViewById(R.id.video_view);
		videoView.setVideoPath(this.videoUrl);
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnInfoListener(this);
		videoView.setDecodeMode(1);
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Only created here; onResume acquires it and onPause and onDestroy release it, so the
		// screen stays on only while the activity is in front.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "VideoPlayActivity");

		// Relies on progressBar, which initViews assigns before it calls startPlayback.
		initSeekBar();
		videoView.setVideoPath(videoUrl);
		// The looper must be running before the handler is built on it. onResume queues message 0
		// only while the player is idle, so the first resume does not start playback again.
		handlerThread = new HandlerThread("event handler thread", Process.THREAD_PRIORITY_BACKGROUND);
		handlerThread.start();
		eventHandler = new PlaybackHandler(handlerThread.getLooper());
		videoView.start();
		playerState = PlayerState.PLAYER_PREPARING;

	}

	void showTime(TextView view, int time) {
		int hour, minute, second;
		hour = time / 3600;
		minute = time % 3600 / 60;
		second = time % 60;
		if (hour != 0)
			view.setText(String.format("%02d:%02d:%02d", hour, minute, second));
		else
			view.setText(String.format("%02d:%02d", minute, second));
	}

	private void initViews() {
		controlBar = (RelativeLayout) findViewById(R.id.layout_control_bar);
		titleLayout = (RelativeLayout) findViewById(R.id.layout_title);
		titleView = (TextView) findViewById(R.id.tv_title);
		rootLayout = (RelativeLayout) findViewById(R.id.layout_video_root);
		progressBar = (SeekBar) findViewById(R.id.seekbar_progress);
		totalTimeView = (TextView) findViewById(R.id.tv_time_total);
		recordTimeView = (TextView) findViewById(R.id.tv_time_record);
		playButton = (ImageButton) findViewById(R.id.ibtn_play);
		commentInput = (EditText) findViewById(R.id.et_comment);

		rootLayout.setOnClickListener(this);
		playButton.setOnClickListener(this);
		titleView.setText(getIntent().getStringExtra("title"));
		videoUrl = getIntent().getStringExtra("url");
		// startPlayback reads videoUrl, so the extra must be stored on the line above first.
		startPlayback();
		updateControlBar(false);

	}

	private void initSeekBar() {
		SeekBar.OnSeekBarChangeListener barChangeListener = new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar bar) {
				// Same scale as getCurrentPosition, because each tick sets the bar's max to
				// getDuration.
				int position = bar.getProgress();
				videoView.seekTo(position);
				playerHandler.sendEmptyMessage(1);
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
				// Stops the 200 ms refresh while the thumb is dragged, so ticks do not move it;
				// onStopTrackingTouch starts the refresh again.
				playerHandler.removeMessages(1);
			}

			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				showTime(recordTimeView, progress);
			}
		};
		progressBar.setOnSeekBarChangeListener(barChangeListener);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_play:
			if (videoView.isPlaying()) { // 暂停
				playButton.setImageResource(R.drawable.ic_media_play);
				videoView.pause();
			} else if (videoView.getDuration() == 0) { // 冷启动
				playButton.setImageResource(R.drawable.ic_media_pause);
				eventHandler.sendEmptyMessage(0);
			} else { // 恢复
				playButton.setImageResource(R.drawable.ic_media_pause);
				videoView.resume();
			}
			break;
		case R.id.layout_video_root:
			// Toggles the bar; showing it also starts the 3 s hide timer in updateControlBar.
			updateControlBar(controlBarVisible ? false : true);
			break;
		default:
			break;
		}
	}

	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int status = msg.what;
			switch (status) {

			default:
				break;
			}
		}
	};

	Runnable hideControlBarTask = new Runnable() {

		@Override
		public void run() {
			updateControlBar(false);
		}
	};

	@Override
	public void onCompletion() {
		synchronized (lock) {
			playerState = PlayerState.PLAYER_IDLE;
			// Wakes PlaybackHandler if it is waiting in message 0 for the player to go idle.
			lock.notify();
		}
		playerHandler.removeMessages(1);
		playerHandler.sendEmptyMessage(100);
	}

	/**
	 * Runs on handlerThread, so lock.wait blocks only that thread and never the UI.
	 */
	class PlaybackHandler extends Handler {

		public PlaybackHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
			case 0:
				// While a video is preparing or prepared, waits until completion or error moves it
				// to idle; an interrupt is printed and the restart goes ahead.
				if (playerState != PlayerState.PLAYER_IDLE) {
					synchronized (lock) {
						try {
							while (playerState != PlayerState.PLAYER_IDLE) {
								lock.wait();
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				videoView.setVideoPath(videoUrl);
				// Seeks only for a saved position above zero, then clears it so a later restart
				// begins at the start.
				if (savedPosition > 0) {
					videoView.seekTo(savedPosition);
					savedPosition = 0;
				}
				videoView.showCacheInfo(true);
				videoView.start();
				playerState = PlayerState.PLAYER_PREPARING;
				break;
			default:
				break;
			}
		}
	}

	Handler playerHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
			case 1:
				// 显示播放进度，每隔200毫秒发一次
				int currentPosition = videoView.getCurrentPosition();
				int duration = videoView.getDuration();
				showTime(recordTimeView, currentPosition);
				showTime(totalTimeView, duration);
				progressBar.setMax(duration);
				progressBar.setProgress(currentPosition);
				// Schedules itself again; the loop ends only when removeMessages(1) clears the
				// queued tick.
				playerHandler.sendEmptyMessageDelayed(1, 200);
				break;
			case 100:
				playButton.setImageResource(R.drawable.ic_media_play);
				// On completion, shows the play icon and rewinds to the start.
				videoView.seekTo(0);
				break;
			default:
				break;
			}

		}

	};

	@Override
	public boolean onError(int what, int extra) {
		synchronized (lock) {
			playerState = PlayerState.PLAYER_IDLE;
			lock.notify();
		}
		playerHandler.removeMessages(1);
		// Returning true marks the error as handled after the state is reset to idle.
		return true;
	}

	@Override
	public boolean onInfo(int what, int extra) {
		switch (what) {

		default:
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only a prepared player is stopped and its position saved; a player still preparing is
		// left as it is.
		if (playerState == PlayerState.PLAYER_PREPARED) {
			savedPosition = videoView.getCurrentPosition();
			videoView.stopPlayback();
			playerState = PlayerState.PLAYER_IDLE;
		}
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	@Override
	public void onPlayingBufferCache(int percent) {
		progressBar.setSecondaryProgress(percent);
	}

	@Override
	public void onPrepared() {
		playerState = PlayerState.PLAYER_PREPARED;
		playerHandler.sendEmptyMessage(1);
	}

	@SuppressLint("Wakelock")
	@Override
	protected void onResume() {
		super.onResume();
		if (wakeLock != null && !wakeLock.isHeld()) {
			wakeLock.acquire();
		}
		// eventHandler is null until startPlayback has run; after a pause has set the state to
		// idle, this restarts playback at savedPosition.
		if (eventHandler != null && playerState == PlayerState.PLAYER_IDLE) {
			eventHandler.sendEmptyMessage(0);
			playButton.setImageResource(R.drawable.ic_media_pause);
		}
	}

	@SuppressLint("Wakelock")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops PlaybackHandler's looper, so any queued message 0 is dropped.
		if (handlerThread != null) {
			handlerThread.quit();
		}
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	public void updateControlBar(boolean visible) {
		if (visible) {
			controlBar.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.VISIBLE);
			uiHandler.removeCallbacks(hideControlBarTask);
			// removeCallbacks resets the timer, so each tap that shows the bar hides it 3000 ms
			// after that tap, not after the first one.
			uiHandler.postDelayed(hideControlBarTask, 3000);
		} else {
			controlBar.setVisibility(View.INVISIBLE);
			titleLayout.setVisibility(View.INVISIBLE);
		}
		controlBarVisible = visible;
	}
}

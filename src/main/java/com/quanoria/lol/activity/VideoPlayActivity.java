/*
 * Plays a video described by a server detail record and shows its author, counts and a
 * related-content fragment, with comment, like, collect and share actions. onCreate registers the
 * activity as the BVideoView listener, creates a wake lock and runs initUI, which binds the views
 * and requests the detail; mHandler then stores the reply and runs doview to fill the screen, set
 * the video path, start a background HandlerThread with EventHandler, and start playback. Restarts
 * go through EVENT_PLAY on that thread, which waits on SYNC_Playing until onError or onCompletion
 * marks the player idle. mUIHandler on the main thread refreshes the seek bar and time labels, and
 * mHandlerShow hides the control bar after a delay.
 */
package com.quanoria.lol.activity;

import com.quanoria.max99.ui.activity.BaseActivity;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.quanoria.max99.ui.model.VideoItem;
import com.quanoria.lol.fragment.VideoFragment;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.network.VideoReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.R;

/**
 * The activity is registered in onCreate as the player's prepared, completion, error and info
 * listener, and in initUI as the click listener for rl_edit and rl1 to rl5.
 */
public class VideoPlayActivity extends BaseActivity implements
		BVideoView.OnPreparedListener, BVideoView.OnCompletionListener,
		BVideoView.OnErrorListener, BVideoView.OnInfoListener,
		BVideoView.OnPlayingBufferCacheListener, View.OnClickListener {

	private String AK = "YOUR_ACCESS_KEY";
	private String SK = "YOUR_SECRET_KEY";
	private String mVideoSource = null;
	private ImageButton mPlaybtn = null;
	/**
	 * Starts in dp and is turned into pixels once by initUI, for example 250 times a density of
	 * 2.0 gives 500 px; the portrait branches use it as the height of root1.
	 */
	int rootheight = 250;
	private SeekBar mProgress = null;
	private TextView mDuration = null;
	private TextView mCurrPostion = null;
	/**
	 * Saved by onPause only while the player is prepared, then used once by EVENT_PLAY, which
	 * seeks there and resets it to 0 so a later start begins from the start.
	 */
	private int mLastPos = 0;
	/**
	 * Written on several threads: EVENT_PLAY sets PREPARING, onPrepared sets PREPARED, and onError
	 * or onCompletion set IDLE under SYNC_Playing.
	 */
	private PLAYER_STATUS mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;

	private BVideoView mVV = null;
	private final Object SYNC_Playing = new Object();

	static final String POWER_LOCK = "VideoPlayActivity";
	private PowerManager.WakeLock mWakeLock = null;
	boolean mIsHwDecode = false;

	/**
	 * EVENT_PLAY goes to mEventHandler and UI_EVENT_UPDATE_CURRPOSITION goes to mUIHandler, so the
	 * two codes sit in separate handlers.
	 */
	private final int EVENT_PLAY = 0;
	private final int UI_EVENT_UPDATE_CURRPOSITION = 1;

	public LinearLayout ll_bottom;
	RelativeLayout rl1, rl2, rl3, rl4, rl5;
	RelativeLayout rl_auth, rl_edit;
	public LinearLayout ll_edit;
	TextView tv_zan, tv_duihua, tv_count, tv_name, tv_time;
	ImageView img_like, img_zan, img, btn_down;
	TextView btn_size, btn_url;
	FrameLayout content_fram;
	private Fragment conFragment;
	String id = "";
	public String cid = "";
	VideoItem mItem;
	VideoPlayActivity mContext;
	Bitmap bm;
	public EditText et;
	/**
	 * Main-thread handler for server replies: case 1 stores the detail and builds the screen,
	 * while cases 6, 7 and 8 change the UI only when NewsReq.getMsg reports success.
	 */
	Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 1:
				mItem = VideoReq.GetDetailInfo(mContext, msg);
				doview();
				break;

			case 6:
				if (NewsReq.getMsg(mContext, msg)) {
					et.setText("");
					showToast("评论成功~");
					ll_edit.setVisibility(View.GONE);
					ll_bottom.setVisibility(View.VISIBLE);
					hiddeKey(et);
				}
				break;

			case 7:
				if (NewsReq.getMsg(mContext, msg)) {
					showToast("点赞成功~");
					img_zan.setImageResource(R.drawable.ic_liked);
					// Shows the loaded count plus one, so "12" becomes 13; mItem is not updated,
					// so the count must be numeric text and a second success shows the same
					// number.
					tv_zan.setText((Integer.valueOf(mItem.getLikecount()) + 1)
							+ "");
				}
				break;

			case 8:
				if (NewsReq.getMsg(mContext, msg)) {
					showToast("收藏成功~");
					img_like.setImageResource(R.drawable.ic_started);
				}
				break;
			}
		}
	};

	private RelativeLayout mController;
	private boolean barShow = true;
	/**
	 * Its handleMessage does nothing; the handler is used only to post mRunnable with a delay.
	 */
	Handler mHandlerShow = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				break;
			default:
				break;
			}
		};
	};

	Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			updateControlBar(false);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoplay);
		mContext = this;
		// This id is passed to the detail request, the fragment, the comment, like and collect
		// requests and the comment list.
		id = getIntent().getStringExtra("id");
		BVideoView.setAKSK(AK, SK);
		mVV = (BVideoView) findViewById(R.id.video_view);
		mVV.setOnPreparedListener(this);
		mVV.setOnCompletionListener(this);
		mVV.setOnErrorListener(this);
		mVV.setOnInfoListener(this);
		// 设置解码模式
		mVV.setDecodeMode(1);
		// Only created here; onResume acquires it and onPause and onDestroy release it.
		// FULL_WAKE_LOCK keeps the screen on, and ON_AFTER_RELEASE resets the screen timeout when
		// it is released.
		mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.FULL_WAKE_LOCK
						| PowerManager.ON_AFTER_RELEASE, POWER_LOCK);
		initUI();
	}

	private RelativeLayout ll_top;
	private RelativeLayout root1;
	TextView tv_title;

	private void initUI() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		rootheight = (int) (rootheight * dm.density);
		ll_bottom = ((LinearLayout) findViewById(R.id.ll_bottom));
		ll_edit = ((LinearLayout) findViewById(R.id.ll_edit));
		rl1 = ((RelativeLayout) findViewById(R.id.rl1));
		rl2 = ((RelativeLayout) findViewById(R.id.rl2));
		rl3 = ((RelativeLayout) findViewById(R.id.rl3));
		rl4 = ((RelativeLayout) findViewById(R.id.rl4));
		rl5 = ((RelativeLayout) findViewById(R.id.rl5));
		rl_auth = ((RelativeLayout) findViewById(R.id.rl_auth));
		rl_edit = ((RelativeLayout) findViewById(R.id.rl_edit));
		rl_edit.setOnClickListener(mContext);
		rl1.setOnClickListener(mContext);
		rl2.setOnClickListener(mContext);
		rl3.setOnClickListener(mContext);
		rl4.setOnClickListener(mContext);
		rl5.setOnClickListener(mContext);

		tv_zan = ((TextView) findViewById(R.id.tv_zan));
		tv_duihua = ((TextView) findViewById(R.id.tv_duihua));
		tv_count = ((TextView) findViewById(R.id.tv_count));
		tv_name = ((TextView) findViewById(R.id.tv_name));
		tv_time = ((TextView) findViewById(R.id.tv_time));
		img_like = ((ImageView) findViewById(R.id.img_like));
		img_zan = ((ImageView) findViewById(R.id.img_zan));
		img = ((ImageView) findViewById(R.id.img));
		content_fram = ((FrameLayout) findViewById(R.id.content_frame));
		mPlaybtn = (ImageButton) findViewById(R.id.play_btn);
		mController = (RelativeLayout) findViewById(R.id.controlbar);
		ll_top = (RelativeLayout) findViewById(R.id.ll_top);
		root1 = (RelativeLayout) findViewById(R.id.root1);
		mProgress = (SeekBar) findViewById(R.id.media_progress);
		mDuration = (TextView) findViewById(R.id.time_total);
		mCurrPostion = (TextView) findViewById(R.id.time_current);
		tv_title = (TextView) findViewById(R.id.tv_title);

		btn_down = (ImageView) findViewById(R.id.btn_down);
		// 横屏竖屏
		btn_down.setOnClickListener(new View.OnClickListener() {

			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View arg0) {
				// Compares the requested orientation, not the current one. Landscape hides the
				// bottom bar, author row, fragment frame and divider and lets root1 fill its
				// parent; portrait undoes this with the height rootheight.
				if (VideoPlayActivity.this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					btn_down.setImageResource(R.drawable.ic_video_size1);
					ll_bottom.setVisibility(View.GONE);
					rl_auth.setVisibility(View.GONE);
					content_fram.setVisibility(View.GONE);
					findViewById(R.id.view_line).setVisibility(View.GONE);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					root1.setLayoutParams(lp);
					root1.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
				} else {
					btn_down.setImageResource(R.drawable.ic_video_size);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					ll_bottom.setVisibility(View.VISIBLE);
					rl_auth.setVisibility(View.VISIBLE);
					findViewById(R.id.view_line).setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, rootheight);
					content_fram.setVisibility(View.VISIBLE);
					root1.setLayoutParams(lp);
					// View.VISIBLE is 0, the same value as SYSTEM_UI_FLAG_VISIBLE, so this clears
					// the fullscreen flag set in the landscape branch.
					root1.setSystemUiVisibility(View.VISIBLE);
				}
			}
		});
		registerCallbackForControl();
		root1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each tap on the video area flips the control bar between shown and hidden.
				updateControlBar(!barShow);
			}
		});
		et = (EditText) findViewById(R.id.et);
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean ret = false;
				// Sends on the IME send action or on any Enter key event; event is null for plain
				// IME actions. It returns false when the user is not logged in or the text is
				// empty, and true only after the request is sent.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					if (!Until.islogin(mContext)) {
						return ret;
					}
					if (Until.StrIsNull(et.getText().toString())) {
						showToast("请输入评论内容~");
					} else {
						VideoReq.PL(mContext, id, cid, et.getText().toString(),
								true, mHandler);
						ret = true;
					}
				}
				return ret;
			}
		});
		// The reply comes back to mHandler, whose case 1 parses it with GetDetailInfo and then
		// calls doview.
		VideoReq.GetDetail(mContext, id, false, mHandler);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		boolean bkd = true;
		// A repeat count of 0 ignores auto-repeat. In landscape, Back runs the same steps as the
		// toggle's portrait branch and is consumed because bkd stays true; otherwise default
		// handling runs.
		if (keycode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				btn_down.setImageResource(R.drawable.ic_video_size);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				ll_bottom.setVisibility(View.VISIBLE);
				rl_auth.setVisibility(View.VISIBLE);
				findViewById(R.id.view_line).setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, rootheight);
				content_fram.setVisibility(View.VISIBLE);
				root1.setLayoutParams(lp);
				root1.setSystemUiVisibility(View.VISIBLE);
			} else {
				bkd = super.onKeyDown(keycode, event);
			}
		} else {
			bkd = super.onKeyDown(keycode, event);
		}
		return bkd;

	}

	@SuppressLint("NewApi")
	private void doview() {
		conFragment = VideoFragment.newInstance(id, mItem.getStarid());
		initView();

		AsynImageLoader.loadBitmap(mContext, mItem.getAvatar(), new Handler() {

			public void handleMessage(Message msg) {
				img.setImageBitmap((Bitmap) msg.obj);
			}
		});

		AsynImageLoader.loadBitmap(mContext, mItem.getThumb(), new Handler() {

			@SuppressLint("NewApi")
			public void handleMessage(Message msg) {
				bm = (Bitmap) msg.obj;
				// The bitmap is also kept in bm for the share dialog; until it loads, bm is null.
				mVV.setBackground(new BitmapDrawable(bm));
			}
		});

		tv_count.setText("播放次数：" + mItem.getNums());
		tv_time.setText("添加日期：" + mItem.getAddtime());
		tv_name.setText(mItem.getAuth());
		tv_zan.setText(mItem.getLikecount());
		tv_duihua.setText(mItem.getCommentcount());
		// Only the exact string "0" means not collected; any other value, including null, shows
		// the collected icon.
		if ("0".equals(mItem.getIsColl())) {
			img_like.setImageResource(R.drawable.ic_start1);
		} else {
			img_like.setImageResource(R.drawable.ic_started);
		}
		if ("0".equals(mItem.getIsLike())) {
			img_zan.setImageResource(R.drawable.ic_zan1);
		} else {
			img_zan.setImageResource(R.drawable.ic_liked);
		}
		tv_title.setText(mItem.getTitle());
		mVideoSource = mItem.getM3u8();
		mVV.setVideoPath(mVideoSource);
		mHandlerThread = new HandlerThread("event handler thread",
				Process.THREAD_PRIORITY_BACKGROUND);
		mHandlerThread.start();
		mEventHandler = new EventHandler(mHandlerThread.getLooper());
		mVV.start();
	}

	/**
	 * Replace puts conFragment in place of anything already in content_frame.
	 */
	private void initView() {

		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.content_frame, conFragment);
		ft.commit();

	}

	private void registerCallbackForControl() {
		mPlaybtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Playing means pause. A duration of 0 means nothing is loaded, for example after
				// onPause stopped playback, so EVENT_PLAY reloads it. Any other state resumes.
				if (mVV.isPlaying()) {
					mPlaybtn.setImageResource(R.drawable.ic_media_play);
					mVV.pause();
				} else if (mVV.getDuration() == 0) {
					mPlaybtn.setImageResource(R.drawable.ic_media_pause);
					mEventHandler.sendEmptyMessage(EVENT_PLAY);
				} else {
					mPlaybtn.setImageResource(R.drawable.ic_media_pause);
					mVV.resume();
				}
			}
		});

		SeekBar.OnSeekBarChangeListener osbc1 = new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Also fires when mUIHandler sets the progress, so the current-time label follows
				// both dragging and playback.
				updateTextViewWithTimeFormat(mCurrPostion, progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Stops the periodic refresh while dragging so it does not move the thumb away
				// from the user's finger; onStopTrackingTouch seeks and restarts it.
				mUIHandler.removeMessages(UI_EVENT_UPDATE_CURRPOSITION);
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int iseekPos = seekBar.getProgress();
				mVV.seekTo(iseekPos);
				mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_CURRPOSITION);
			}
		};
		mProgress.setOnSeekBarChangeListener(osbc1);
	}

	private enum PLAYER_STATUS {
		PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED,
	}

	@Override
	protected void onPause() {
		super.onPause();
		mUIHandler.removeMessages(UI_EVENT_UPDATE_CURRPOSITION);
		if (mWakeLock != null && mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		// Only a prepared player saves its position and stops, so the EVENT_PLAY sent by onResume
		// restarts from mLastPos.
		if (mPlayerStatus == PLAYER_STATUS.PLAYER_PREPARED) {
			mLastPos = mVV.getCurrentPosition();
			mVV.stopPlayback();
		}
	}

	@SuppressLint("Wakelock")
	@Override
	protected void onResume() {
		super.onResume();
		// The wake lock is acquired only when not already held, so repeated resumes take it once.
		// It is released in onPause.
		if (mWakeLock != null && !mWakeLock.isHeld()) {
			mWakeLock.acquire();
		}
		// Null until doview runs, so a resume before the detail arrives queues nothing and doview
		// starts playback itself.
		if (mEventHandler != null) {
			mEventHandler.sendEmptyMessage(EVENT_PLAY);
			mPlaybtn.setImageResource(R.drawable.ic_media_pause);
		}
	}

	/**
	 * 显示或隐藏控制栏，显示后3秒自动隐藏
	 * 
	 */
	public void updateControlBar(boolean show) {
		if (show) {
			mController.setVisibility(View.VISIBLE);
			ll_top.setVisibility(View.VISIBLE);
			// Removing the pending hide before posting again means each show restarts the full
			// 3000 ms countdown.
			mHandlerShow.removeCallbacks(mRunnable);
			mHandlerShow.postDelayed(mRunnable, 3000);
		} else {
			mController.setVisibility(View.INVISIBLE);
			ll_top.setVisibility(View.INVISIBLE);
		}
		barShow = show;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@SuppressLint("Wakelock")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Quitting the looper drops any EVENT_PLAY still queued on the event thread.
		if (mHandlerThread != null) {
			mHandlerThread.quit();
		}
		if (mWakeLock != null && mWakeLock.isHeld()) {
			mWakeLock.release();
		}
	}

	@Override
	public boolean onInfo(int what, int extra) {
		// Returns true for every info code and takes no action.
		switch (what) {
		default:
			return true;
		}
	}

	@Override
	public void onPlayingBufferCache(int percent) {
		// The buffer percentage goes straight into the seek bar's secondary progress.
		mProgress.setSecondaryProgress(percent);
	}

	@Override
	public boolean onError(int what, int extra) {

		// Setting IDLE and calling notify while holding the monitor wakes an EVENT_PLAY that is
		// waiting for this playback to end.
		synchronized (SYNC_Playing) {
			mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;
			SYNC_Playing.notify();
		}
		mUIHandler.removeMessages(UI_EVENT_UPDATE_CURRPOSITION);
		return true;
	}

	@Override
	public void onCompletion() {

		synchronized (SYNC_Playing) {
			mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;
			SYNC_Playing.notify();
		}
		mUIHandler.removeMessages(UI_EVENT_UPDATE_CURRPOSITION);
		// Message 100 makes mUIHandler show the play icon again and seek back to 0.
		mUIHandler.sendEmptyMessage(100);
	}

	@Override
	public void onPrepared() {
		// Starts the mUIHandler refresh loop that keeps the time labels and seek bar current.
		mPlayerStatus = PLAYER_STATUS.PLAYER_PREPARED;
		mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_CURRPOSITION);
	}

	// 时长换算
	private void updateTextViewWithTimeFormat(TextView view, int second) {
		// For 3725, hh is 1, mm is 2 and ss is 5, giving "01:02:05"; for 125, hh is 0, so only
		// "02:05" is shown.
		int hh = second / 3600;
		int mm = second % 3600 / 60;
		int ss = second % 60;
		String strTemp = null;
		if (0 != hh) {
			strTemp = String.format("%02d:%02d:%02d", hh, mm, ss);
		} else {
			strTemp = String.format("%02d:%02d", mm, ss);
		}
		view.setText(strTemp);
	}

	Handler mUIHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case UI_EVENT_UPDATE_CURRPOSITION:
				int currentPosition = mVV.getCurrentPosition();
				int duration = mVV.getDuration();
				updateTextViewWithTimeFormat(mCurrPostion, currentPosition);
				updateTextViewWithTimeFormat(mDuration, duration);
				mProgress.setMax(duration);
				mProgress.setProgress(currentPosition);
				// The handler reposts itself every 200 ms, so the position keeps refreshing until
				// onStartTrackingTouch, onError, onCompletion or onPause removes the pending message.
				mUIHandler.sendEmptyMessageDelayed(
						UI_EVENT_UPDATE_CURRPOSITION, 200);
				break;
			case 100:
				mPlaybtn.setImageResource(R.drawable.ic_media_play);
				mVV.seekTo(0);
				break;
			}
		};
	};

	/**
	 * Runs on the looper of mHandlerThread, so the blocking wait in EVENT_PLAY never stalls the UI
	 * thread.
	 */
	class EventHandler extends Handler {
		public EventHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case EVENT_PLAY:
				/**
				 * 如果已经播放了，等待上次播放结束
				 */
				if (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
					synchronized (SYNC_Playing) {
						try {
							// This wait runs on the event thread, not the UI thread. It blocks
							// until onError or onCompletion sets the status idle and calls notify,
							// so a new start never overlaps a playback that is still running.
							while (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
								SYNC_Playing.wait();
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

				// The source is set again on every start, the saved position is applied once, and
				// the status becomes PREPARING so a later EVENT_PLAY waits for this run to end.
				mVV.setVideoPath(mVideoSource);
				if (mLastPos > 0) {
					mVV.seekTo(mLastPos);
					mLastPos = 0;
				}
				mVV.showCacheInfo(true);
				mVV.start();
				mPlayerStatus = PLAYER_STATUS.PLAYER_PREPARING;
				break;
			default:
				break;
			}
		}
	}

	private HandlerThread mHandlerThread;
	private EventHandler mEventHandler;

	@Override
	public void onClick(View arg0) {
		Intent i;
		// rl_edit closes the comment editor, rl1 finishes, rl2 and rl4 send a like or collect
		// request only after a login check, rl3 opens the comment list with type 1, and rl5 shares
		// only once the detail is loaded.
		switch (arg0.getId()) {
		case R.id.rl_edit:
			ll_edit.setVisibility(View.GONE);
			ll_bottom.setVisibility(View.VISIBLE);
			hiddeKey(et);
			break;
		case R.id.rl1:
			finish();
			break;
		case R.id.rl2:
			if (Until.islogin(mContext)) {
				VideoReq.Zan(mContext, id, true, mHandler);
			}
			break;
		case R.id.rl3:
			i = new Intent(mContext, CommentListActivity.class);
			i.putExtra("id", id);
			i.putExtra("type", 1);
			startActivity(i);
			break;
		case R.id.rl4:
			if (Until.islogin(mContext)) {
				VideoReq.coll(mContext, id, true, mHandler);
			}
			break;
		case R.id.rl5:
			if (mItem != null) {
				new ShareDialog(mContext, mItem.getTitle(), "", mItem.getThumb(),
						mItem.getShare(), bm).show();
			}
			break;
		}
	}
}

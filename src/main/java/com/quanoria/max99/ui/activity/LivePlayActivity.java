/*
 * Plays a live stream in a BVideoView and shows the stream's details and a chat-style comment list
 * below it. onCreate sets up the player listeners and a wake lock. handleBackPress then binds the
 * views, requests the stream details and starts a five-second polling timer. The API responses and
 * the timer ticks all arrive on dataHandler, which fills the header, starts playback and appends
 * new comments. A size button and the Back key switch between a portrait layout with comments and
 * a full-screen landscape player, stopping or restarting polling as they switch. The player
 * callbacks and a background PlayerHandler share playerState under playerLock, so a restart on
 * resume waits until the previous playback reports completion or error.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.LiveApi;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.ui.model.LiveCommItem;
import com.quanoria.max99.ui.model.LiveItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LivePlayActivity extends BaseActivity implements View.OnClickListener,BVideoView.OnCompletionListener,BVideoView.OnErrorListener,BVideoView.OnInfoListener,BVideoView.OnPlayingBufferCacheListener,BVideoView.OnPreparedListener {

	/**
	 * Passed to BVideoView.setAKSK in onCreate before the video view is configured.
	 */
	private String accessKey = "YOUR_ACCESS_KEY";
	private String secretKey = "YOUR_SECRET_KEY";
	String videoPath = null;
	/**
	 * Portrait video height in dp. handleBackPress converts it once to pixels, so 250 at density
	 * 2.0 becomes 500, and that pixel value is reused whenever the portrait layout is restored.
	 */
	int videoHeight = 250;
	LivePlayActivity activity;
	ImageView downButton,avatarImage;
	TextView nameView,countView,titleView,subscribeView;
	enum PlayerState {
		PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED
	}

	/**
	 * Set by onPause when the player was prepared; PlayerHandler seeks to it on the next start and
	 * then resets it to zero.
	 */
	int resumePosition = 0;
	/**
	 * Written by the player callbacks and by PlayerHandler on its own thread; the wait loop in
	 * PlayerHandler reads it while holding playerLock.
	 */
	PlayerState playerState = PlayerState.PLAYER_IDLE;
	BVideoView videoView = null;
	/**
	 * Monitor that onCompletion and onError notify after setting the idle state, waking
	 * PlayerHandler if it is blocked in wait.
	 */
	final Object playerLock = new Object();
	private PowerManager.WakeLock wakeLock = null;
	private HandlerThread eventThread;
	private PlayerHandler playerHandler;
	/**
	 * Message code sent from onResume to PlayerHandler to restart playback; it is final so it can
	 * serve as a case label.
	 */
	private final int reserved=0;
	boolean hasPendingRequest = false;
	String liveId = "";
	/**
	 * Comments in display order, oldest first; dataHandler appends on the main thread and the
	 * adapter reads them by position.
	 */
	List<Object> comments  = new ArrayList<Object>();
	LiveCommentAdapter commentAdapter;
	/**
	 * Main-thread handler for LiveApi callbacks and timer ticks; the message codes here must match
	 * what the LiveApi calls given this handler send back.
	 */
	Handler dataHandler = new Handler(){
		
		public void handleMessage(android.os.Message msg) {
			
			switch (msg.what) {
			// Post result: on success the comment is added locally with the user's own profile,
			// because polling in case 2 drops the user's own comments. The text is copied before
			// the input is cleared.
			case 6:
				if(NewsRequests.getMsg(activity, msg)){
					LiveCommItem cm = new LiveCommItem();
					cm.setAvatar(userInfo.getAvatar());
					cm.setNickname(userInfo.getNickname());
					cm.setUid(userInfo.getUidd());
					cm.setContent(commentInput.getText().toString());
					comments.add(cm);
					commentAdapter.notifyDataSetChanged();
					commentInput.setText("");
					showToast("评论成功~");
					hiddeKey(commentInput);
				}
				break;
			case 1:
				// liveItem must be assigned before loadLiveInfo, which reads it to fill the header
				// and start the player.
				liveItem = LiveApi.GetDetailInfo(activity, msg);
				loadLiveInfo();
				break;
			case 2:
				List<Object> cmts = LiveApi.getList(activity, (String) msg.obj,LiveCommItem.class);
				
				if(cmts.size()>0){
					// Iterating backwards keeps the indexes of unvisited items valid: with three
					// items where the first and last match, index 2 is removed and then index 0.
					for(int i=cmts.size()-1;i>=0;i--){
						if(((LiveCommItem)cmts.get(i)).getUid().equals(userInfo.getUidd())){
							cmts.remove(i);
						}
					}
					comments.addAll(cmts);
					commentAdapter.notifyDataSetChanged();
					// Scrolls to the newest comment after appending.
					commentList.setSelection(commentAdapter.getCount()-1);
				}
				break;
			case 3:// poll for comments after the last one shown
				if(comments.size()>0){
					CommonUtils.Log(lastCommentId());
					LiveApi.GetCommentList(activity, liveId, lastCommentId(), false, dataHandler);
				}else{
					// With no comments loaded yet, "0" is sent as the starting id, the same
					// fallback that lastCommentId returns.
					LiveApi.GetCommentList(activity, liveId, "0" , false, dataHandler);
				}
				break;
			default:
				break;
			}
		};
	};
	LiveItem liveItem;
	public LinearLayout editLayout;
	RelativeLayout authLayout,editContainer;
	/**
	 * Called once from onCreate after setContentView, since every lookup needs the inflated
	 * layout. It binds views and listeners, sets up the comment list, requests the stream details
	 * and starts polling.
	 */
	private void handleBackPress(){

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Converts dp to pixels. This must run only once, because a second pass would scale an
		// already scaled value.
		videoHeight = (int) (videoHeight * metric.density);

		avatarImage = (ImageView)findViewById(R.id.img);
		editLayout = (LinearLayout)findViewById(R.id.ll_edit);
		authLayout = (RelativeLayout)findViewById(R.id.rl_auth);
		editContainer = (RelativeLayout)findViewById(R.id.rl_edit);
		// Tapping this container hides the keyboard and closes the activity through onClick.
		editContainer.setOnClickListener(activity);
		countView = (TextView)findViewById(R.id.tv_count);
		nameView = (TextView)findViewById(R.id.tv_name);
		subscribeView = (TextView)findViewById(R.id.tv_dingyue);
		controlBar = (RelativeLayout) findViewById(R.id.controlbar);
		rootLayout = (RelativeLayout) findViewById(R.id.root1);
		
		titleView = (TextView) findViewById(R.id.tv_title);
		downButton = (ImageView) findViewById(R.id.btn_down);
		downButton.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi") 
			@Override
			public void onClick(View view) {
				// Going to landscape hides the header, input and divider, makes the player fill
				// the screen and stops polling. The other branch restores the portrait height and
				// restarts polling; onKeyDown repeats the same restore steps.
				if( getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ) {
					downButton.setImageResource(R.drawable.ic_video_size1);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					authLayout.setVisibility(View.GONE);
					editLayout.setVisibility(View.GONE);
					findViewById(R.id.view_line).setVisibility(View.GONE);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					rootLayout.setLayoutParams(lp);
					rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
					stopRefreshTimer();
				} else {
					downButton.setImageResource(R.drawable.ic_video_size);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					authLayout.setVisibility(View.VISIBLE);
					editLayout.setVisibility(View.VISIBLE);
					findViewById(R.id.view_line).setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
					rootLayout.setLayoutParams(lp);
					rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
					startRefreshTimer();
				}
			}
		});

		rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the video toggles the control bar; updateControlBar also schedules an
				// automatic hide when it shows the bar.
				boolean visible = !controlBarVisible;
				updateControlBar(visible);
			}
		});
		commentInput = (EditText)findViewById(R.id.et);
		commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean isRun = false;
				// Accepts both the IME send action and a hardware Enter key down; event can be
				// null for IME actions, so it is checked before use.
				if (actionId == EditorInfo.IME_ACTION_SEND || (event!=null&&event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) ) {
					// Only a logged-in user with non-empty text posts; the listener returns true
					// only when a post was sent, leaving other cases unconsumed.
					if(CommonUtils.islogin(activity)){
						if(CommonUtils.StrIsNull(commentInput.getText().toString())){
							showToast("请输入评论内容~");
						}else{
							LiveApi.PL(activity, liveId, commentInput.getText().toString(), true, dataHandler);
							isRun = true;
						}
					}
				}
				return isRun;
			}
		});
		commentList = (ListView) findViewById(R.id.listview);
		commentAdapter = new LiveCommentAdapter(activity);
		commentList.setAdapter(commentAdapter);
		
		// The details response arrives as message 1 on dataHandler, which starts playback from
		// there.
		LiveApi.GetDetail(activity, liveId, false, dataHandler);
		startRefreshTimer();
	}
	
	Timer refreshTimer;
	TimerTask refreshTask;
	ListView commentList;
	UserInfo userInfo;
	public EditText commentInput;
	/**
	 * Each call builds a new Timer whose task posts message 3 at once and then every 5000 ms. The
	 * Timer thread only posts the message, so requests and list changes happen on the main thread
	 * through dataHandler.
	 */
	void startRefreshTimer(){
		refreshTimer = new Timer();
		refreshTask = new TimerTask() {

			@Override
			public void run() {
				dataHandler.sendEmptyMessage(3);
			}
		};
		refreshTimer.schedule(refreshTask, 0, 5000L);
	}
	
	/**
	 * Walks back from the newest comment and returns the first non-null id. For ids [10, 11, null]
	 * it returns "11"; an empty list or all-null ids gives "0".
	 */
	private String lastCommentId(){
		for(int i=comments.size()-1;i>=0;i--){
			String id = ((LiveCommItem)comments.get(i)).getId();
			if(id!=null){
				return id;
			}
		}
		return "0";
	}

	/**
	 * A cancelled java.util.Timer cannot schedule again, which is why startRefreshTimer always
	 * creates a new one.
	 */
	void stopRefreshTimer(){
		if(refreshTimer!=null){
			refreshTimer.cancel();
		}
		if(refreshTask!=null){
			refreshTask.cancel();
		}
	}
	/**
	 * Uses the right-hand layout for the current user's comments and the left-hand layout for
	 * everyone else's.
	 */
	public class LiveCommentAdapter extends BaseAdapter {
		private Context context;
		public LiveCommentAdapter(Context context){
			this.context = context;
		}

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the comment object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// Keeps the list view so imageHandler can find avatar views by tag when bitmaps arrive
			// later.
			this.parent=parent;
			final LiveCommItem item = (LiveCommItem)comments.get(position);
			ViewHolder viewHolder = null;
			// A fresh view is inflated on every call instead of reusing convertView, so the left
			// or right layout always matches the comment's owner.
			if(item.getUid().equals(userInfo.getUidd())){
				convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_text_right,null);
			}else{
				convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_text_left, null);
			}

			viewHolder = new ViewHolder();
			viewHolder.content = (TextView)convertView.findViewById(R.id.tv_content);
			viewHolder.nickname = (TextView)convertView.findViewById(R.id.tv_name);
			viewHolder.avatar = (CircleImageView)convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);

			viewHolder.content.setText(item.getContent());
			viewHolder.nickname.setText(item.getNickname());
			// The tag is the avatar value plus the position. imageHandler looks the view up by the
			// tag it receives, so a late bitmap is dropped when no view with that tag remains.
			viewHolder.avatar.setTag(item.getAvatar()+position);
			BitmapLoader.loadBitmap(activity,item.getAvatar(),true,position,imageHandler);

			return convertView;
		}

		ViewGroup parent;
		/**
		 * Runs on the main thread when BitmapLoader delivers an avatar bitmap in message.obj.
		 */
		Handler imageHandler = new Handler(){
			@Override
			public void handleMessage(Message message) {
				// the avatar view is found by the tag set in getView
				ImageView view = (ImageView) parent.findViewWithTag(message.getData().get("name"));
				if(view!=null){
					view.setImageBitmap((Bitmap) message.obj);
				}
			}
		};

		@Override
		public int getViewTypeCount() {
			// Two view types, matching the two layouts chosen in getView.
			return 2;
		}

		public final class ViewHolder {
			public ImageView avatar;
			public TextView nickname,content;
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_edit:
			hiddeKey(commentInput);
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * Stops the player event thread and the polling timer, and releases the wake lock if it is
	 * still held.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (eventThread != null) {
			eventThread.quit();
		}
		stopRefreshTimer();
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	@Override
	public void onCompletion() {
		// Marks the player idle and wakes PlayerHandler if it is waiting to start the next
		// playback.
		synchronized (playerLock) {
			playerState = PlayerState.PLAYER_IDLE;
			playerLock.notify();
		}
	}

	@SuppressLint("Wakelock") 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liveplay);
		activity = this;
		userInfo = new UserInfo(activity);

		liveId = getIntent().getStringExtra("id");
		
		BVideoView.setAKSK(accessKey, secretKey);
		videoView = (BVideoView) findViewById(R.id.video_view);
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnInfoListener(this);
		videoView.setDecodeMode(1);
		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		if (wakeLock == null) {
			// Created once; acquired in onResume and released in onPause and onDestroy, so the
			// screen stays on only while the activity is in front.
			wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "LivePlayActivity");
		}
		handleBackPress();
	}
	
	/**
	 * Runs each time message 1 arrives. The offline image is set as background first, and
	 * videoPath is set only when getOnline is "1"; otherwise the earlier path is used, which is
	 * null at first.
	 */
	void loadLiveInfo(){
		BitmapLoader.loadBitmap(activity,liveItem.getAvatar(),new Handler(){
			@Override
			public void handleMessage(Message msg) {
				avatarImage.setImageBitmap((Bitmap) msg.obj);
			}
		});
		videoView.setBackgroundResource(R.drawable.ic_offline);
		countView.setText("在线人数："+liveItem.getNums());
		nameView.setText(liveItem.getLivestar());
		titleView.setText(liveItem.getTitle());
		
		if(liveItem.getOnline().equals("1")){
			videoPath = liveItem.getAddr();
		}
		videoView.setVideoPath(videoPath);
		// The event thread and PlayerHandler exist only after this point, so an onResume before
		// the details arrive sends no restart.
		eventThread = new HandlerThread("event handler thread",Thread.MAX_PRIORITY);
		eventThread.start();
		playerHandler = new PlayerHandler(eventThread.getLooper());
		videoView.start();
	}

	@Override
	public boolean onError(final int what, final int extra) {
		
		// An error is treated like completion so that a pending restart in PlayerHandler is not
		// blocked forever.
		synchronized (playerLock) {
			playerState = PlayerState.PLAYER_IDLE;
			playerLock.notify();
		}
		return true;
	}

	@Override
	public boolean onInfo(final int what, final int extra) {
		
		switch (what) {
		}
		return true;
	}

	@SuppressLint("NewApi") 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// In portrait, Back behaves normally; in landscape it restores the portrait layout and
			// consumes the key.
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				return super.onKeyDown(keyCode, event);
			} else {
				// leave full screen instead of closing the activity
				downButton.setImageResource(R.drawable.ic_video_size);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				authLayout.setVisibility(View.VISIBLE);
				editLayout.setVisibility(View.VISIBLE);
				findViewById(R.id.view_line).setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
				rootLayout.setLayoutParams(lp);
				rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
				startRefreshTimer();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only a prepared player's position is saved; its playback is stopped so PlayerHandler can
		// restart it on resume.
		if (playerState == PlayerState.PLAYER_PREPARED) {
			resumePosition = videoView.getCurrentPosition();
			videoView.stopPlayback();
		}
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	@Override
	public void onPlayingBufferCache(int percent) {
		
	}

	@Override
	public void onPrepared() {
		
		// onPause checks this state before it saves the position.
		playerState = PlayerState.PLAYER_PREPARED;

	}

	@SuppressLint("Wakelock") 
	@Override
	protected void onResume() {
		super.onResume();
		// Acquires the wake lock only when it exists and is not already held.
		if (wakeLock == null || wakeLock.isHeld())
			;
		else
			wakeLock.acquire();

		// Null until loadLiveInfo runs, so the first resume after onCreate does not start playback
		// here; loadLiveInfo starts it directly.
		if (playerHandler != null)
			playerHandler.sendEmptyMessage(reserved);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Runs on eventThread, so the wait for the idle state blocks that thread instead of the main
	 * thread.
	 */
	class PlayerHandler extends Handler {

		public PlayerHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case reserved:
				// wait until the previous playback has finished
				if (playerState != PlayerState.PLAYER_IDLE) {
					synchronized (playerLock) {
						try {
							
							// Rechecks the state after each wakeup, since wait can return without
							// a matching notify; an interrupt ends the wait and playback starts
							// anyway.
							while (playerState != PlayerState.PLAYER_IDLE) {
								playerLock.wait();
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				videoView.setVideoPath(videoPath);
				// A zero position means playback starts from the stream's default point; it is
				// cleared after seeking so a later restart does not seek again.
				if (resumePosition > 0) {
					videoView.seekTo(resumePosition);
					resumePosition = 0;
				}
				videoView.showCacheInfo(true);
				videoView.start();
				// Stays preparing until onPrepared sets the prepared state.
				playerState = PlayerState.PLAYER_PREPARING;
				break;
			default:
				break;
			}
		}
	}

	private RelativeLayout controlBar;
	boolean controlBarVisible = true;
	RelativeLayout rootLayout;
	/**
	 * Showing cancels any pending hide and schedules a new one 3000 ms later, so the bar stays
	 * visible for three seconds after the last show.
	 */
	public void updateControlBar(final boolean visible) {
		if (visible) {
			controlBar.setVisibility(View.VISIBLE);
			controlHandler.removeCallbacks(hideControlBarTask);
			controlHandler.postDelayed(hideControlBarTask, 3000);
		} else {
			controlBar.setVisibility(View.INVISIBLE);
		}
		controlBarVisible = visible;
	}
	Handler controlHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			}
		}
	};

	/**
	 * Posted by updateControlBar through controlHandler to hide the bar after the delay.
	 */
	Runnable hideControlBarTask = new Runnable() {
		@Override
		public void run() {
			updateControlBar(false);
		}
	};
}

/*
 * Plays one video item identified by the "id" intent extra, alongside a web page and a comment
 * box. initViews requests the item's details through NewsApi, passing eventHandler. loadVideo,
 * which needs videoItem already set, then fills in the thumbnail, title, web page and stream path.
 * A BVideoView plays the stream under custom top and bottom bars that hide themselves after 3 s,
 * and a fullscreen toggle swaps to landscape while resetVideo restores portrait. Player callbacks
 * update playerState under lock and drive progressHandler, while lifecycle methods hold a wake
 * lock only while resumed. The comment bar, keyboard and face panel are coordinated through
 * EventBus events that arrive only between onStart and onStop.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.cyberplayer.core.BVideoView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.thirdparty.face.FaceRelativeLayout;
import com.quanoria.max99.ui.model.BaseContentInfo;
import com.quanoria.max99.ui.model.HintData;
import com.quanoria.max99.ui.model.KeyBoardState;
import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.max99.ui.model.VideoItem;
import com.quanoria.max99.ui.widget.ProgressWebView;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DisplayUtil;
import com.quanoria.max99.util.ImageCache;
import com.quanoria.max99.util.LogUtil;
import com.quanoria.max99.util.StringUtil;

import de.greenrobot.event.EventBus;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener, BVideoView.OnCompletionListener, BVideoView.OnErrorListener, BVideoView.OnInfoListener, BVideoView.OnPlayingBufferCacheListener, BVideoView.OnPreparedListener {

    /**
     * Set to this in onCreate before initViews runs, and used as the Context for dialogs, toasts,
     * the API call and image loading.
     */
    VideoPlayActivity activity;
    ProgressWebView webView;
    private TextView titleView;

    /**
     * Stream address copied from videoItem in loadVideo and handed to the player as its path.
     */
    String m3u8Url = null;
    /**
     * Holds a dp value until initViews converts it to pixels once; resetVideo uses the result as
     * the portrait height of the player area.
     */
    private int collapsedHeight = 250;
    private boolean fullscreen = false;
    private String objectId = "";
    VideoItem videoItem;
    Bitmap thumbBitmap;
    /**
     * Playback position captured in onPause, only when the player had reached PLAYER_PREPARED.
     */
    int savedPosition = 0;

    /* 播放器组件 */
    RelativeLayout thumbLayer;
    BVideoView videoView = null;
    /* 同步锁 */
    final Object lock = new Object();
    /* 控制栏 */
    private RelativeLayout topBar;
    private RelativeLayout bottomBar;
    ImageButton playButton;
    SeekBar seekBar;
    TextView currentTimeView;
    TextView totalTimeView;
    private RelativeLayout playerContainer;
    private ImageView fullscreenButton;
    private TextView sendButton;

    /* 评论框 */
    public EditText commentEdit;
    /* 表情 */
    private ImageView faceToggle;
    FaceRelativeLayout faceLayout;
    /**
     * Created in initPlayer, acquired in onResume, and released in onPause and onDestroy.
     */
    private PowerManager.WakeLock wakeLock = null;
    private boolean pendingRelease = false;
    HandlerThread eventThread;
    VideoPlayPrepareHandler prepareHandler;
    private boolean controlBarVisible = false;

    /**
     * Set to PLAYER_PREPARED by onPrepared and back to PLAYER_IDLE on completion or error; onPause
     * reads it to decide whether there is a position to save.
     */
    VideoPlayState playerState = VideoPlayState.PLAYER_IDLE;
    Handler eventHandler = new VideoPlayDetailHandler(this);
    /**
     * Set by the face toggle just before it hides the keyboard; the next keyboard-hidden event
     * sees it, opens the face panel instead of closing the comment bar, and clears it again.
     */
    boolean commentVisible = false;
    LinearLayout commentBar;

    /**
     * Together with hideControlsTask, this hides the bars 3000 ms after updateControlBar shows
     * them.
     */
    Handler hideHandler = new VideoPlayHandler(this);
    Runnable hideControlsTask = new VideoPlayControlBarRunnable(this);
    Handler progressHandler = new VideoPlayProgressHandler(this);

    ImageView loadingImage;
    AnimationDrawable loadingAnimation;

    /**
     * Does something only on a non-WiFi connection, where it shows a two-button dialog asking
     * whether to leave; on WiFi it returns at once. It runs in onCreate before the views are set
     * up, so it relies only on activity.
     */
    private void exitOnDoubleBack() {
        if (!CommonUtils.isWifi(activity)) {
            CommonUtils.createDoubleButtonDialog(activity, "提示",
                    "您现在正使用流量观看视频，是否退出？(土豪请忽略此提醒)",
                    "退出", "取消", new VideoPlayFinishListener(this), new VideoPlayNoopFinishListener(this));
        }
    }

    /**
     * Only the web page and the header follow the argument; the keyboard and comment bar are
     * closed whatever is passed, so entering fullscreen and resetVideo both leave the comment UI
     * shut.
     */
    private void setPlayerVisibility(int visibility) {
        webView.setVisibility(visibility);
        // The lookup is null-checked because the layout may hold no header view.
        if (findViewById(R.id.header) != null) {
            findViewById(R.id.header).setVisibility(visibility);
        }
        hiddeKey(commentEdit);
        commentBar.setVisibility(View.GONE);
    }

    /**
     * Takes seconds and drops the hour field when it is zero: 3725 gives 1 h, 2 min and 5 s, shown
     * as "01:02:05", while 125 gives "02:05".
     */
    final void setTimeText(TextView view, int time) {
        int hour, minute, second;
        hour = time / 3600;
        minute = time % 3600 / 60;
        second = time % 60;
        if (hour != 0) {
            view.setText(String.format("%02d:%02d:%02d", hour, minute, second));
        } else {
            view.setText(String.format("%02d:%02d", minute, second));
        }
    }

    /**
     * Registers this activity as the player's prepared, completion, error and info listener, so
     * the callbacks below drive playerState and progressHandler.
     */
    private void initPlayer() {
        BVideoView.setAKSK("YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");
        videoView = (BVideoView) findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.setDecodeMode(1);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);//获取系统服务POWER_SERVICE，返回一个PowerManager对象
        // FULL_WAKE_LOCK keeps the screen on while the lock is held, and ON_AFTER_RELEASE counts
        // the release as user activity, so the screen does not dim the instant the lock is
        // released.
        wakeLock = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "VideoPlayActivity");//得到wake lock
    }

    /**
     * Must run after setContentView, since every lookup depends on that layout. It wires the
     * clicks, web view, player and face panel first, and only then requests the item details for
     * objectId.
     */
    private void initViews() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Converts 250 dp to pixels through the int compound assignment, which truncates: a
        // density of 1.5 gives 375.0, stored as 375.
        collapsedHeight *= metrics.density;
        sendButton = (TextView) findViewById(R.id.commentSend);
        commentEdit = (EditText) findViewById(R.id.commentEdit);
        playButton = (ImageButton) findViewById(R.id.play_button);
        topBar = (RelativeLayout) findViewById(R.id.top_bar);
        bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
        titleView = (TextView) findViewById(R.id.title);
        playerContainer = (RelativeLayout) findViewById(R.id.video_content);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        currentTimeView = (TextView) findViewById(R.id.currentPositionTextView);
        totalTimeView = (TextView) findViewById(R.id.totalTimeTextView);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreenButton);
        thumbLayer = (RelativeLayout) findViewById(R.id.thumb_layer);

        fullscreenButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        initSeekBar();
        playerContainer.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        commentEdit.setOnClickListener(this);
        objectId = getIntent().getStringExtra("id");
        commentBar = (LinearLayout) findViewById(R.id.commentBar);
        webView = (ProgressWebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // With the cache disabled, each load of the detail page fetches it again.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setOnTouchListener(new VideoPlayTouchListener(this));
        webView.setReqHandler(new VideoPlayWebLoadedHandler(this));
        initPlayer();
        initFaceLayout();
        LogUtil.debug(">>> objectid = " + objectId);
        NewsApi.GetKdDetail(this.activity, objectId, String.valueOf(2), false, eventHandler);
    }

    private void initFaceLayout() {
        faceLayout = (FaceRelativeLayout) findViewById(R.id.faceLayout);
        faceLayout.setOnCorpusSelectedListener(new VideoPlayFaceListener(this));
        faceToggle = (ImageView) findViewById(R.id.face_toggle);
        faceToggle.setOnClickListener(this);
    }

    /* 加载视频信息并设置播放地址 */
    @SuppressLint("NewApi")
    final void loadVideo() {
        // Requires videoItem to be set. The control bars are hidden first, so a freshly loaded
        // item starts with them closed.
        updateControlBar(false);
        // The same thumbnail is requested twice, once for VideoPlayCoverHandler and once for
        // VideoPlayBackgroundHandler, and a click on the thumbnail layer goes to
        // VideoPlayStartClickListener.
        ImageCache.loadBitmap(activity, videoItem.getThumb(), new VideoPlayCoverHandler(this));
        thumbLayer.setOnClickListener(new VideoPlayStartClickListener(this));
        ImageCache.loadBitmap(activity, videoItem.getThumb(), new VideoPlayBackgroundHandler(this));
        if (findViewById(R.id.web_view) != null) {
            findViewById(R.id.web_view).setVisibility(View.VISIBLE);
        }
        webView.loadUrl(videoItem.getAddr());
        LogUtil.debug(">>> webview load url : " + videoItem.getAddr());
        titleView.setText(videoItem.getTitle());
        m3u8Url = videoItem.getM3u8();
        // Only sets the path; nothing in this method starts playback.
        videoView.setVideoPath(m3u8Url);
    }

    private void initSeekBar() {
        VideoPlaySeekBarListener seekListener = new VideoPlaySeekBarListener(this);
        seekBar.setOnSeekBarChangeListener(seekListener);
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        // Routes by view id. A click on the player area flips the control bars, and showing them
        // restarts their hide timer.
        switch (view.getId()) {
            case R.id.video_content:
                updateControlBar(!controlBarVisible);
                break;
            case R.id.play_button:
                if (videoView.isPlaying()) {
                    playButton.setImageResource(R.drawable.player_play);
                    videoView.pause();
                } else {
                    // A zero duration is taken to mean nothing is loaded yet, so playback is
                    // requested with message 0 to prepareHandler instead of resume; if that
                    // handler is null the click changes nothing.
                    if (videoView.getDuration() == 0) {
                        if (prepareHandler != null) {
                            playButton.setImageResource(R.drawable.player_pause);
                            prepareHandler.sendEmptyMessage(0);
                        }
                    } else {
                        playButton.setImageResource(R.drawable.player_pause);
                        videoView.resume();
                    }
                }
                break;
            case R.id.fullscreenButton:
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    //设置横屏
                    int width = DisplayUtil.getScreenWidth(activity);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width);
                    playerContainer.setLayoutParams(params);
                    playerContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullscreen = true;
                    fullscreenButton.setImageResource(R.drawable.player_toggle_fullscrean_exit);
                    setPlayerVisibility(View.GONE);
                } else {
                    fullscreen = false;
                    // Leaving fullscreen goes through resetVideo, the same path the back key takes
                    // in landscape.
                    resetVideo();
                }
                break;
            case R.id.face_toggle:
                // When the face panel is closed, this only hides the keyboard and sets
                // commentVisible; onEvent(KeyBoardState) opens the panel once the keyboard-hidden
                // event arrives.
                if (faceLayout.getVisibility() == View.GONE) {
                    hiddeKey(commentEdit);
                    commentVisible = true;
                } else {
                    faceLayout.setVisibility(View.GONE);
                    faceToggle.setImageResource(R.drawable.face_toggle);
                    showKey(commentEdit);
                }
                break;
            case R.id.commentSend:
                if (!StringUtil.isEmpty(commentEdit.getText().toString())) {
                    String comment = commentEdit.getText().toString();
                    // The text is queued to CommentEncodeRunnable on the web view's thread, and
                    // then the input, hint, keyboard, comment bar and face panel are all cleared.
                    webView.post(new CommentEncodeRunnable(this, comment));
                    commentEdit.setHint("");
                    commentEdit.setText("");
                    hiddeKey(commentEdit);
                    commentBar.setVisibility(View.GONE);
                    commentVisible = false;
                    faceLayout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(activity, R.string.content_empty, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.commentEdit:
                // Does nothing for a user who is not logged in; otherwise it closes the face panel
                // if it is open and shows the keyboard.
                if (CommonUtils.islogin(activity)) {
                    if (faceLayout.getVisibility() == View.GONE) {
                        showKey(commentEdit);
                    } else {
                        faceLayout.setVisibility(View.GONE);
                        faceToggle.setImageResource(R.drawable.face_toggle);
                        showKey(commentEdit);
                    }
                }
                break;
        }
    }

    @Override
    public void onCompletion() {
        // Sets the state idle and wakes one thread waiting on lock.
        synchronized (lock) {
            playerState = VideoPlayState.PLAYER_IDLE;
            lock.notify();
        }
        // Drops queued what=1 messages, the code that onPrepared sends, and then posts what=100 to
        // progressHandler.
        progressHandler.removeMessages(1);
        progressHandler.sendEmptyMessage(100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        activity = this;
        objectId = getIntent().getStringExtra("id");
        loadingImage = (ImageView) findViewById(R.id.loading_image);
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        loadingImage.post(new VideoPlayAnimationStarter(this));
        /* 非WiFi网络时提示 */
        exitOnDoubleBack();
        initViews();

    }

    @Override
    @SuppressLint("Wakelock")
    protected void onDestroy() {
        super.onDestroy();
        if (eventThread != null) {
            eventThread.quit();
        }
        if (wakeLock != null && wakeLock.isHeld()) {//释放Wake lock
            wakeLock.release();
        }
    }

    @Override
    public boolean onError(int what, int extra) {
        synchronized (lock) {
            playerState = VideoPlayState.PLAYER_IDLE;
            lock.notify();
        }
        // Unlike onCompletion, this posts no what=100 message; it only removes the queued what=1
        // messages.
        progressHandler.removeMessages(1);
        // Reports every error as handled, whatever the codes.
        return true;
    }

    /**
     * Object type "1" opens NewsInfoActivity, and any other type opens a new VideoPlayActivity.
     * Either way the id is passed as "id" and this screen finishes, so moving from item to item
     * does not stack screens.
     */
    public void onEvent(BaseContentInfo contentInfo) {
        String id = contentInfo.getObjectId();
        if (contentInfo.getObjectType().equals(String.valueOf(1))) {
            Intent intent = new Intent(this.activity, NewsInfoActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this.activity, VideoPlayActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Opens the comment bar, gives the edit box focus and asks the input method for the keyboard,
     * then shows the hint that the event carries.
     */
    public void onEvent(HintData hintData) {
        commentBar.setVisibility(View.VISIBLE);
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(commentEdit, 0);
        commentEdit.setHint(hintData.getHint());
    }

    public void onEvent(KeyBoardState keyBoardState) {
        LogUtil.debug("keyBoardState : " + keyBoardState.getKeyboardState());
        // States -2 and -1 are handled alike: the comment bar closes unless the face toggle set
        // commentVisible, in which case the bar and face panel open and the flag is cleared.
        if (keyBoardState.getKeyboardState() == -2 || keyBoardState.getKeyboardState() == -1) {
            if (!commentVisible) {
                commentBar.setVisibility(View.GONE);
            } else {
                commentBar.setVisibility(View.VISIBLE);
                faceLayout.setVisibility(View.VISIBLE);
                faceToggle.setImageResource(R.drawable.face_toggle_close);
                commentVisible = false;
            }
        } else {
            // Any other state shows the comment bar, except in landscape where fullscreen keeps it
            // hidden.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                commentBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEvent(NewItem newItem) {
        CommonUtils.toobkd(this, newItem.getObjectid(), newItem.getObjecttype());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first press of back is handled here; repeats and other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                return super.onKeyDown(keyCode, event);
            } else {
                // In landscape, back returns to portrait and is consumed instead of closing the
                // screen.
                resetVideo();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved and playback stopped only once the player is prepared; the wake
        // lock is released either way.
        if (playerState == VideoPlayState.PLAYER_PREPARED) {
            savedPosition = videoView.getCurrentPosition();
            videoView.stopPlayback();
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /* 缓冲更新 */
    @Override
    public void onPlayingBufferCache(int per) {
        // per is used directly as the seek bar's secondary progress.
        seekBar.setSecondaryProgress(per);
    }

    @Override
    public boolean onInfo(int arg1, int arg2) {
        // Every info event is reported as handled, with no action taken.
        return true;
    }

    /* 播放器准备完成 */
    @Override
    public void onPrepared() {
        // Marks the player prepared and starts progress updates by sending what=1.
        playerState = VideoPlayState.PLAYER_PREPARED;
        progressHandler.sendEmptyMessage(1);
    }

    @SuppressLint("Wakelock")
    @Override
    protected void onResume() {
        super.onResume();
        // Acquires the lock only if it is not already held, matching the isHeld check before each
        // release.
        if (wakeLock != null && !wakeLock.isHeld()) {//获取Wake lock
            wakeLock.acquire();
        }
        // When prepareHandler exists, playback is requested again with message 0 and the button
        // switches to the pause icon.
        if (prepareHandler != null) {
            prepareHandler.sendEmptyMessage(0);
            playButton.setImageResource(R.drawable.player_pause);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The onEvent methods receive events only between this registration and the unregister in
        // onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Restores portrait with the enter-fullscreen icon, shows the web page and header again, and
     * sizes the player to full width and collapsedHeight pixels with zero margins.
     */
    public void resetVideo() {
        fullscreenButton.setImageResource(R.drawable.player_toggle_fullscrean);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setPlayerVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, collapsedHeight);
        params.setMargins(0, 0, 0, 0);
        playerContainer.setLayoutParams(params);
        playerContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public void updateControlBar(boolean isShow) {
        if (isShow) {
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            // Removing any pending hide first keeps a single timer, always 3000 ms after the
            // latest show.
            hideHandler.removeCallbacks(hideControlsTask);
            hideHandler.postDelayed(hideControlsTask, 3000);
        } else {
            topBar.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.INVISIBLE);
        }
        controlBarVisible = isShow;
    }


}

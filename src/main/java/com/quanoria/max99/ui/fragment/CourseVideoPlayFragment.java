/*
 * Embeds a video player in a course screen and drives it from the main thread plus one background
 * handler thread. Starting playback goes from the start overlay, or the replay link, through a
 * Wi-Fi check to startPlayback, which loads the course video and creates the PlayHandler thread.
 * Player callbacks update playerState under lock, and PlayHandler waits on it so that a restart
 * only begins once the previous playback is idle. progressHandler polls position and duration to
 * drive the seek bar and time labels, and shows the end overlay on completion. The fragment also
 * toggles landscape full screen and holds a screen wake lock while resumed.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.model.CourseDetailData;
import com.quanoria.max99.thirdparty.face.DensityUtil;
import com.quanoria.max99.ui.activity.CourseVideoActivity;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.OnFinishClickListener;
import com.quanoria.max99.util.ScreenUtils;

@SuppressLint("ValidFragment")
public class CourseVideoPlayFragment extends Fragment implements BVideoView.OnCompletionListener, BVideoView.OnErrorListener,
        BVideoView.OnInfoListener, BVideoView.OnPlayingBufferCacheListener, BVideoView.OnPreparedListener {

    /**
     * Passed to BVideoView.setAKSK in onCreateView before the view is looked up.
     */
    private String accessKey = "YOUR_ACCESS_KEY", secretKey = "YOUR_SECRET_KEY";
    String videoPath = null;
    /**
     * Position saved by onPause; PlayHandler seeks to it once on restart and then resets it to 0.
     */
    int savedPosition = 0;

    SeekBar progressBar = null;
    TextView totalTimeView = null, currentTimeView = null;
    ImageButton playButton = null;

    enum PlayerState {
        PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED
    }

    private int videoHeightDp = 220;
    boolean fullScreen = false;

    /**
     * Read by PlayHandler on its own thread and written by the player callbacks; waits and
     * notifies on it go through lock.
     */
    PlayerState playerState = PlayerState.PLAYER_IDLE;
    BVideoView videoView = null;
    final Object lock = new Object();

    private PowerManager.WakeLock wakeLock = null;
    /**
     * These are compile-time constants, which lets progressHandler use them as case labels.
     */
    private final int messageStart = 0, messageProgress = 1, messageComplete = 100;
    /**
     * Tracks what updateControlBar last applied, so the root view's click listener can flip it.
     */
    boolean controlBarVisible = true;

    public LinearLayout bottomLayout;
    RelativeLayout videoRoot;
    private RelativeLayout controlBar;
    ImageView fullScreenView;

    RelativeLayout startLayout, endLayout;
    private TextView nextView, replyView, nextTitleView;

    private CourseDetailData detailData;

    /**
     * The detail data must be non-null, because onCreateView, startPlayback and the next-course
     * link all dereference its course info.
     */
    public CourseVideoPlayFragment(CourseDetailData detailData) {
        this.detailData = detailData;
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment; in this code it only runs the delayed hide task.
     */
    Handler controlHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sets the state to idle and calls notify, which wakes a PlayHandler blocked in its wait loop
     * so that a queued restart can proceed.
     */
    @Override
    public void onCompletion() {
        synchronized (lock) {
            playerState = PlayerState.PLAYER_IDLE;
            lock.notify();
        }

        // Posting the complete message and then removing pending progress messages stops the 200
        // ms polling loop and lets the end overlay appear.
        if (progressHandler != null) {
            progressHandler.sendEmptyMessage(messageComplete);
            progressHandler.removeMessages(messageProgress);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_course_video, null);
        BVideoView.setAKSK(accessKey, secretKey);

        videoView = (BVideoView) view.findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        // Passed straight through to the player; its meaning is defined by the player library.
        videoView.setDecodeMode(1);

        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on during playback, and ON_AFTER_RELEASE keeps it lit
        // briefly after release; the lock is acquired in onResume and released in onPause.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "VideoPlayActivity");

        progressBar = (SeekBar) view.findViewById(R.id.media_progress);
        totalTimeView = (TextView) view.findViewById(R.id.time_total);
        currentTimeView = (TextView) view.findViewById(R.id.time_current);

        bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
        playButton = (ImageButton) view.findViewById(R.id.play_btn);
        controlBar = (RelativeLayout) view.findViewById(R.id.controlbar);
        fullScreenView = (ImageView) view.findViewById(R.id.iv_full_screen);
        videoRoot = (RelativeLayout) view.findViewById(R.id.layout_video_root);

        startLayout = (RelativeLayout) view.findViewById(R.id.layout_start);
        endLayout = (RelativeLayout) view.findViewById(R.id.layout_end);
        nextView = (TextView) view.findViewById(R.id.tv_next);
        replyView = (TextView) view.findViewById(R.id.tv_reply);
        nextTitleView = (TextView) view.findViewById(R.id.tv_next_title);

        setupPlayerControls();

        // Tapping anywhere on the root view toggles the control bar.
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                updateControlBar(!controlBarVisible);
            }
        });

        fullScreenView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Entering full screen: the requested orientation is not yet landscape, so the
                // portrait screen width becomes the container's height once the screen is rotated.
                // For example, a 1080-pixel-wide phone gets a 1080-pixel-tall video area in
                // landscape.
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    int screenWidth = ScreenUtils.getScreenWidth(getActivity());
                    LayoutParams params = new LayoutParams(
                            LayoutParams.WRAP_CONTENT, screenWidth);
                    videoRoot.setLayoutParams(params);
                    videoRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    getActivity().setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullScreen = true;
                    fullScreenView.setImageResource(R.drawable.ic_video_size1);
                    ((CourseVideoActivity) getActivity()).changeVisibilityForView(View.GONE);

                } else {
                    // Leaving full screen: resetVideo restores portrait orientation, the 220 dp
                    // height and the activity's other views.
                    fullScreen = false;
                    resetVideo();
                }
            }
        });

        startLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNetworkAndPlay();
            }
        });

        endLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        replyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNetworkAndPlay();
            }
        });

        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the next course by its id as a string and finishes this activity, so back
                // navigation does not return to this course.
                CourseVideoActivity.startMethod(getContext(),
                        detailData.getData().getCourse_info().getNext_id() + "", "");
                getActivity().finish();
            }
        });

        updateControlBar(false);
        // A next id of 0 means there is no next course, so the next link and its title are hidden;
        // the title text is still set below.
        if (detailData.getData().getCourse_info().getNext_id() == 0) {
            nextView.setVisibility(View.GONE);
            nextTitleView.setVisibility(View.GONE);
        }
        nextTitleView.setText("下一个:" + detailData.getData().getCourse_info().getNext_title());
        return view;
    }


    /**
     * Quits only the thread created by the most recent startPlayback call, then releases the wake
     * lock if it is still held.
     */
    @SuppressLint("Wakelock")
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventThread != null) {
            eventThread.quit();
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Like onCompletion, this returns the state to idle and wakes a waiting PlayHandler, but it
     * stops the progress polling without showing the end overlay; returning true reports the error
     * as handled.
     */
    @Override
    public boolean onError(int what, int extra) {
        synchronized (lock) {
            playerState = PlayerState.PLAYER_IDLE;
            lock.notify();
        }

        progressHandler.removeMessages(messageProgress);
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
    public void onPause() {
        super.onPause();

        // The lock is taken again in onResume.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        // Only a prepared player has a meaningful position; onResume later posts message 0 so that
        // PlayHandler reloads the video and seeks back to savedPosition.
        if (playerState == PlayerState.PLAYER_PREPARED) {
            savedPosition = videoView.getCurrentPosition();
            videoView.stopPlayback();
        }
    }

    @Override
    public void onPlayingBufferCache(int percent) {
    }

    @Override
    public void onPrepared() {

        // Once prepared, the first progress message starts the self-repeating 200 ms refresh of
        // the seek bar and time labels.
        playerState = PlayerState.PLAYER_PREPARED;

        progressHandler.sendEmptyMessage(messageProgress);
    }

    @SuppressLint("Wakelock")
    @Override
    public void onResume() {
        super.onResume();

        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        // playHandler stays null until startPlayback runs, so resuming before the first play does
        // not start the video.
        if (playHandler != null) {
            playHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void resetVideo() {
        fullScreenView.setImageResource(R.drawable.ic_video_size);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((CourseVideoActivity) getActivity()).changeVisibilityForView(View.VISIBLE);

        // The 220 dp portrait height is converted to pixels for the current density; setting the
        // margins to zero clears anything left over from the full-screen layout params.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), videoHeightDp));
        params.setMargins(0, 0, 0, 0);
        videoRoot.setLayoutParams(params);
        videoRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * 显示或隐藏进度条
     *
     * @param visible
     */
    public void updateControlBar(boolean visible) {

        if (visible) {
            controlBar.setVisibility(View.VISIBLE);
            controlHandler.removeCallbacks(hideControlBarTask);
            // Removing the pending task first restarts the 3000 ms timer, so each show keeps the
            // bar visible for a full 3 seconds from the latest tap.
            controlHandler.postDelayed(hideControlBarTask, 3 * 1000);
        } else {
            controlBar.setVisibility(View.INVISIBLE);
        }

        controlBarVisible = visible;
    }

    private void setupPlayerControls() {
        playButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // If the video is playing, pause it. A duration of 0 means no video has been
                // loaded, so a full start is queued through PlayHandler. Otherwise a paused video
                // is resumed.
                if (videoView.isPlaying()) {
                    playButton.setImageResource(R.drawable.ic_media_play);
                    videoView.pause();
                } else if (videoView.getDuration() == 0) {
                    playButton.setImageResource(R.drawable.ic_media_pause);
                    playHandler.sendEmptyMessage(0);
                } else {
                    playButton.setImageResource(R.drawable.ic_media_pause);
                    videoView.resume();
                }
            }
        });

        SeekBar.OnSeekBarChangeListener osbc2 = new OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                showTime(currentTimeView, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the polling while the user drags, so the 200 ms refresh does not move the
                // thumb away from the finger.
                progressHandler.removeMessages(messageProgress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar's max is set to the player's duration, so its progress is in the
                // player's own units and is passed straight to seekTo before polling restarts.
                int progress = seekBar.getProgress();
                videoView.seekTo(progress);
                progressHandler.sendEmptyMessage(messageProgress);
            }
        };

        progressBar.setOnSeekBarChangeListener(osbc2);
    }

    /**
     * Splits the value into hours, minutes and seconds, dropping the hour field when it is zero.
     * For example, 3725 gives 1, 2 and 5 and shows 01:02:05, while 125 shows 02:05.
     */
    void showTime(TextView view, int seconds) {

        String time;
        int hour = seconds / 3600;
        int minute = (seconds % 3600) / 60;
        int second = seconds % 60;

        if (hour != 0) {
            time = String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            time = String.format("%02d:%02d", minute, second);
        }

        view.setText(time);
    }

    void checkNetworkAndPlay() {
        // On a connection other than Wi-Fi, the first button of the confirm dialog starts playback
        // and the second does nothing.
        if (!CommonUtils.isWifi(getActivity())) {
            CommonUtils.createDoubleButtonDialog(getActivity(), "提示", "您现在正使用流量观看视频，是否继续？(土豪请忽略此提醒)",
                    "继续", "取消", new OnFinishClickListener() {
                        @Override
                        public void onFinishClick() {
                            startPlayback();
                        }
                    }, new OnFinishClickListener() {
                        @Override
                        public void onFinishClick() {

                        }
                    });
        } else {
            startPlayback();
        }
    }

    void startPlayback() {
        videoPath = detailData.getData().getCourse_info().getVideo();
        videoView.setVideoPath(videoPath);

        // Both overlays are hidden so the video surface is visible.
        startLayout.setVisibility(View.GONE);
        endLayout.setVisibility(View.GONE);

        // Each call creates and starts a fresh background HandlerThread and a PlayHandler bound to
        // its looper; that handler does the blocking restart work triggered from onResume and the
        // play button.
        eventThread = new HandlerThread("event handler thread", Process.THREAD_PRIORITY_BACKGROUND);
        eventThread.start();
        playHandler = new PlayHandler(eventThread.getLooper());
        videoView.start();
    }

    private HandlerThread eventThread;
    PlayHandler playHandler;

    public static CourseVideoPlayFragment newInstance(CourseDetailData courseDetailData) {
        CourseVideoPlayFragment fragment = new CourseVideoPlayFragment(courseDetailData);
        return fragment;
    }

    class PlayHandler extends Handler {
        public PlayHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {

            // Message 0 is the only message it handles, and it means "(re)start playback of
            // videoPath".
            switch (msg.what) {

                case 0:
                    // Wait until the previous playback has finished or failed
                    if (playerState != PlayerState.PLAYER_IDLE) {
                        // Blocks this background thread, not the UI thread, until onCompletion or
                        // onError sets the state to idle and calls notify; the while loop
                        // re-checks the state after each wake-up.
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

                    videoView.setVideoPath(videoPath);

                    // A saved position is applied once and then cleared, so later restarts begin
                    // from the player's default position.
                    if (savedPosition > 0) {
                        videoView.seekTo(savedPosition);
                        savedPosition = 0;
                    }
                    videoView.showCacheInfo(true);

                    videoView.start();

                    // Marks the player as preparing; onPrepared then moves the state to prepared,
                    // which onPause checks before saving the position.
                    playerState = PlayerState.PLAYER_PREPARING;
                    break;
                default:
                    break;
            }
        }
    }

    Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case messageProgress:
                    // Reads the player, refreshes both labels, scales the seek bar to the duration
                    // and schedules itself again in 200 ms; the loop stops only when the progress
                    // messages are removed.
                    int position = videoView.getCurrentPosition();
                    int duration = videoView.getDuration();

                    showTime(currentTimeView, position);
                    showTime(totalTimeView, duration);
                    progressBar.setMax(duration);
                    progressBar.setProgress(position);
                    progressHandler.sendEmptyMessageDelayed(messageProgress, 200);
                    break;
                case messageComplete:
                    // Rewinds to the start and shows the end overlay, whose replay link goes back
                    // through the Wi-Fi check.
                    videoView.seekTo(0);
                    endLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };


}

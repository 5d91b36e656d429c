/*
 * Shows one video's detail screen. onCreate binds views, reads the video id from the launching
 * Intent and requests the detail, whose JSON arrives on messageHandler as what 2, is parsed into
 * videoDetail and is rendered by refreshViews. The like, comment and share bar, a hidden comment
 * input and an emoji panel share the flags emojiPanelShown, isFullScreen and hasPosted and the
 * field replyToId, which onClick, the list's touch listener and the onEvent handlers read and
 * switch. EventBus delivers like, collect, hint, keyboard-state and navigation events between
 * onStart and onStop. A successful post (what 1) sets hasPosted and reloads the detail, so later
 * renders patch the existing adapter.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanoria.max99.R;
import com.quanoria.max99.http.LikeService;
import com.quanoria.max99.http.api.DynamicRequest;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.http.model.VideoDetailData;
import com.quanoria.max99.thirdparty.face.FaceItem;
import com.quanoria.max99.thirdparty.face.FaceRelativeLayout;
import com.quanoria.max99.ui.adapter.VideoRecyclerAdapter;
import com.quanoria.max99.ui.model.BaseContentInfo;
import com.quanoria.max99.ui.model.HintData;
import com.quanoria.max99.ui.model.KeyBoardState;
import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.ProgressWebView;
import com.quanoria.max99.util.StringUtils;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.ScreenUtils;

import de.greenrobot.event.EventBus;

import java.lang.reflect.InvocationTargetException;

public class VideoDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this instance so the anonymous Handler and Runnable classes can pass the activity as a
     * Context; it is set in onCreate, so it is null before that.
     */
    private VideoDetailActivity activity;
    /**
     * Replaced in onCreate by the 'id' Intent extra and reused when the detail is reloaded after a
     * post; getStringExtra returns null if the extra is missing.
     */
    private String videoId = "";
    /**
     * Replaced wholesale each time a what 2 message is parsed; the click and event handlers read
     * and change its nested video info and comment list in place.
     */
    private VideoDetailData videoDetail;
    private UserInfo userInfo;
    /**
     * Thumbnail delivered asynchronously by BitmapLoader in refreshViews; it may still be null
     * when the share dialog is opened.
     */
    private Bitmap bitmap;
    /**
     * Set when the emoji button asks for the panel. The panel is shown only when the next
     * keyboard-state event -1 or -2 arrives, which then clears the flag.
     */
    private boolean emojiPanelShown = false;
    /**
     * True while fullScreen has switched to landscape; while it is set, the touch listener and
     * keyboard events leave the input bars alone.
     */
    private boolean isFullScreen = false;
    private EditText commentEdit;
    private LinearLayout commentInputLayout;
    private TextView sendCommentButton;
    private FaceRelativeLayout emojiLayout;
    private ImageView emojiButton;
    /**
     * Chooses refreshViews' path: false builds the adapter, true patches it after a successful
     * comment post. Nothing in this class resets it, so once set every later detail load takes the
     * patch path.
     */
    private boolean hasPosted = false;
    /**
     * This class never creates a web view; it is supplied only through setWebView, and onPause,
     * onResume and onDestroy skip it while it is null.
     */
    private ProgressWebView webView;

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind in onCreate and nulled by its
     * unbind.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.img_zan)
    ImageButton imgZan;
    @Bind(R.id.tv_zan)
    TextView tvZan;
    @Bind(R.id.img_comment)
    ImageButton imgComment;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.ll_edit)
    LinearLayout llEdit;
    private VideoRecyclerAdapter adapter;

    /**
     * Built during activity construction with the no-argument Handler, so it uses the main looper
     * and its messages and posted runnables run on the UI thread. handleMessage acts on what
     * values 1 and 2 only.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:

                    // getMsg decides whether the what 1 message counts as success. Only then is
                    // the input cleared and collapsed and the detail reloaded with hasPosted set,
                    // so the reload patches the list instead of rebuilding it.
                    if (DynamicRequest.getMsg(activity, msg)) {
                        hasPosted = true;
                        showToast("回复成功");
                        commentEdit.setHint("");
                        commentEdit.setText("");
                        hiddeKey(commentEdit);
                        commentInputLayout.setVisibility(View.GONE);

                        emojiPanelShown = false;
                        emojiLayout.setVisibility(View.GONE);
                        // Same request as in onCreate (argument "1", false); its parsed reply goes
                        // through refreshViews' hasPosted branch.
                        NewsRequests.GetVideoDetail_New(activity, videoId, String.valueOf(1), false, messageHandler);
                    }
                    break;
                case 2:
                    // A null obj is ignored, which leaves the previous videoDetail and views
                    // unchanged; otherwise obj must be the JSON text of a VideoDetailData.
                    if (msg.obj != null) {
                        videoDetail = new Gson().fromJson((String) msg.obj, VideoDetailData.class);
                        refreshViews();
                    }
                    break;

            }
        }
    };

    // Sets up the emoji panel and its toggle button.
    private void handleBackPress() {
        emojiLayout = (FaceRelativeLayout) findViewById(R.id.layout_emoji);
        emojiLayout
                .setOnCorpusSelectedListener(new FaceRelativeLayout.CorpusSelectedListener() {

                    @Override
                    public void onCorpusSelected(FaceItem emoji) {
                        // The emoji's name text is inserted at the cursor position instead of
                        // appended, so any text after the cursor is kept.
                        int start = commentEdit.getSelectionStart();
                        commentEdit.getText().insert(start, emoji.getFaceName());
                    }

                    @Override
                    public void onCorpusDeleted() {
                    }
                });
        // This plain listener replaces the debounced one ButterKnife put on img_emoji, because a
        // View keeps only one click listener and this runs after bind.
        emojiButton = (ImageView) findViewById(R.id.img_emoji);
        emojiButton.setOnClickListener(this);
    }

    private void refreshViews() {
        // Post-comment path: the adapter gets the new data and is told that a row was inserted at
        // position 1 and that position 2 changed, instead of being rebuilt.
        if (hasPosted) {
            adapter.setmData(videoDetail);
            adapter.notifyItemInserted(1);
            adapter.notifyItemChanged(2);
        } else {
            // Loads the thumbnail in the background for the share dialog; the handler stores
            // msg.obj as the bitmap whenever it arrives.
            BitmapLoader.loadBitmap(activity, videoDetail.getData().getVideo_info().getThumb(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    bitmap = (Bitmap) msg.obj;
                }
            });
            tvZan.setText(videoDetail.getData().getVideo_info().getLikecount());
            tvComment.setText(videoDetail.getData().getVideo_info().getCommentcount());
            // An isLike of "0" shows the unliked icon and background; any other value shows the
            // liked pair, the same pairs onEvent switches on like events.
            if (videoDetail.getData().getVideo_info().getIsLike().equals("0")) {
                imgZan.setImageResource(R.drawable.ic_dt_zan);
                imgZan.setBackgroundResource(R.drawable.bg_dtdetail_img);
            } else {
                imgZan.setImageResource(R.drawable.ic_dt_zaned1);
                imgZan.setBackgroundResource(R.drawable.bg_yuan_red);
            }

            // A new adapter replaces any earlier one. Its handler hides the loading animation on
            // any message from the adapter, which can come before the 5000 ms fallback set in
            // onCreate.
            adapter = new VideoRecyclerAdapter(activity, videoDetail, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (findViewById(R.id.layout_loading_animation) != null)
                        findViewById(R.id.layout_loading_animation).setVisibility(View.GONE);
                    super.handleMessage(msg);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Toggles between portrait with bars and full-screen landscape, based on the orientation when
     * the work runs. The work is posted to messageHandler so it runs on the UI thread whichever
     * thread calls this.
     */
    public void fullScreen() {
        messageHandler.post(new Runnable() {
            @Override
            public void run() {

                // Portrait means entering full screen: hide the edit bar, the input and the title,
                // request landscape, and tell the page its new frame size.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    isFullScreen = true;
                    llEdit.setVisibility(View.GONE);
                    commentInputLayout.setVisibility(View.GONE);

                    findViewById(R.id.layout_info_title).setVisibility(View.GONE);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Passes screen height first and width second, both measured when this
                            // runnable runs; for example, height 1920 and width 1080 produce
                            // javascript:setFrameSize(1920,1080);.
                            webView.loadUrl("javascript:setFrameSize(" + ScreenUtils.getScreenHeight(activity) + "," + ScreenUtils.getScreenWidth(activity) + ");");
                        }
                    });
                    findViewById(R.id.view_content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                } else {
                    // Leaving full screen: restore the title, go back to portrait, call
                    // setFrameSize(0) and show the edit bar again; the comment input stays hidden
                    // until it is asked for.
                    findViewById(R.id.layout_info_title).setVisibility(View.VISIBLE);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:setFrameSize(0);");
                        }
                    });
                    findViewById(R.id.view_content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    isFullScreen = false;
                    llEdit.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Single handler for every bar click, reached through the ViewBinder listeners and the plain
     * listeners set on et_comment and img_emoji; it switches on the clicked view's id.
     */
    @OnClick({R.id.et_comment, R.id.img_zan, R.id.rl_edit, R.id.img_share, R.id.img_emoji, R.id.tv_send_comment, R.id.img_comment})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_share:
                // Nothing can be shared until the detail has loaded.
                if (videoDetail == null)
                    break;
                ShareDialog shareDialog = new ShareDialog(activity,
                        videoDetail.getData().getVideo_info().getTitle(),
                        videoDetail.getData().getVideo_info().getContent(),
                        videoDetail.getData().getVideo_info().getThumb(),
                        videoDetail.getData().getShare_url(),
                        bitmap);
                shareDialog.show();
                break;
            case R.id.img_emoji:
                // Opening the panel only hides the keyboard and sets the flag, and the
                // keyboard-state event that follows shows the panel. Closing it hides the panel,
                // restores the face icon and brings the keyboard back.
                if (emojiLayout.getVisibility() == View.GONE) {
                    hiddeKey(commentEdit);
                    emojiPanelShown = true;
                } else {
                    emojiLayout.setVisibility(View.GONE);
                    emojiButton.setImageResource(R.drawable.ic_fb_face);
                    showKey(commentEdit);
                }
                break;

            case R.id.tv_send_comment:
                String content = commentEdit.getText().toString();
                // Empty text only shows a toast. With replyToId empty the text is posted as a new
                // comment, otherwise as a reply to that id; "3", true and messageHandler are
                // passed the same way in both cases.
                if (!StringUtils.isEmpty(content)) {
                    if (replyToId.equals(""))
                        DynamicRequest.AddPl(activity, videoDetail.getData().getVideo_info().getId(), content, "3", true, messageHandler);
                    else
                        DynamicRequest.AddPlReply(activity, videoDetail.getData().getVideo_info().getId(), replyToId, content, "3", true, messageHandler);
                } else {
                    Toast.makeText(activity, R.string.news_comment_empty, Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.et_comment:
                // Only a logged-in user can open the input. When the emoji panel is open, the tap
                // closes it and switches back to the keyboard.
                if (CommonUtils.islogin(activity)) {
                    if (emojiLayout.getVisibility() == View.GONE) {
                        llEdit.setVisibility(View.GONE);
                        showKey(commentEdit);
                    } else {
                        emojiLayout.setVisibility(View.GONE);
                        llEdit.setVisibility(View.VISIBLE);
                        emojiButton.setImageResource(R.drawable.ic_fb_face);
                        showKey(commentEdit);
                    }


                }
                break;
            case R.id.img_zan:
                // Needs the detail loaded and a login. This branch only sends the request; the
                // icon and count are changed in onEvent(BaseContentInfo) for action 1000 or 1001
                // with object type "5".
                if (videoDetail != null && CommonUtils.islogin(activity)) {
                    if (videoDetail.getData().getVideo_info().getIsLike().equals("0")) {
                        new LikeService().postLike(new UserInfo(activity).getUidd(), videoDetail.getData().getVideo_info().getId(), "5");
                    } else {
                        new LikeService().cancelLike(new UserInfo(activity).getUidd(), videoDetail.getData().getVideo_info().getId(), "5");
                    }
                }
                break;
            case R.id.rl_edit:
                // Clearing replyToId makes the next send a new comment rather than a reply; the
                // input then opens with the plain hint.
                replyToId = "";
                onEvent(new HintData("请输入评论内容:"));
                break;

            case R.id.img_comment:
                // Opens the full comment list for this video, passing id, title, type "3",
                // thumbnail and text as extras.
                Intent intent = new Intent(activity, CommentListNewsActivity.class);
                intent.putExtra("id", videoDetail.getData().getVideo_info().getId());
                intent.putExtra("name", videoDetail.getData().getVideo_info().getTitle());
                intent.putExtra("type", "3");
                intent.putExtra("img", videoDetail.getData().getVideo_info().getThumb());
                intent.putExtra("content", videoDetail.getData().getVideo_info().getContent());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsdetail);
        // bind must come after setContentView so the ids exist in the inflated layout; it fills
        // the @Bind fields and adds the debounced click listeners.
        ButterKnife.bind(this);
        activity = this;
        videoId = getIntent().getStringExtra("id");

        userInfo = new UserInfo(activity);
        userInfo.getUidd();

        findViewById(R.id.view).setVisibility(View.GONE);

        commentInputLayout = (LinearLayout) findViewById(R.id.layout_comment_input);
        commentEdit = (EditText) findViewById(R.id.et_comment);
        sendCommentButton = (TextView) findViewById(R.id.tv_send_comment);
        // Replaces ButterKnife's debounced listener on et_comment with a plain one, since bind ran
        // first.
        commentEdit.setOnClickListener(this);

        // Fallback that hides the loading animation 5000 ms after creation, for the case where the
        // adapter's handler has not already done so.
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (findViewById(R.id.layout_loading_animation) != null)
                    findViewById(R.id.layout_loading_animation).setVisibility(View.GONE);
            }
        }, 5000);
        // Any touch on the list outside full screen collapses the input and emoji panel and brings
        // back the edit bar; returning false lets the list still scroll and handle the touch.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isFullScreen) {
                    llEdit.setVisibility(View.VISIBLE);
                    hiddeKey(commentEdit);
                    commentInputLayout.setVisibility(View.GONE);
                    emojiPanelShown = false;
                    emojiLayout.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // Must run before any click or keyboard event touches emojiLayout or emojiButton, which it
        // assigns.
        handleBackPress();

        // Initial detail request; until its reply is parsed, videoDetail and adapter are null.
        NewsRequests.GetVideoDetail_New(activity, videoId, String.valueOf(1), false, messageHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    public void onEvent(CommonErrorData event) {
        showToast(event.getError());
    }

    public void onEvent(BaseContentInfo baseContentInfo) {
        String itemId = baseContentInfo.getObjectId();
        String itemtype = baseContentInfo.getObjectType();
        // Action types 1002 and 1003 set the collect flag to "1" or "0", 1000 and 1001 apply a
        // like or an unlike, and any other type opens the referenced item.
        if (baseContentInfo.getActionType() == 1002) {
            videoDetail.getData().getVideo_info().setIsColl("1");
            adapter.setmData(videoDetail);
            adapter.setImg_Coll(1);
            showToast("收藏成功");
        } else if (baseContentInfo.getActionType() == 1003) {
            videoDetail.getData().getVideo_info().setIsColl("0");
            adapter.setmData(videoDetail);
            adapter.setImg_Coll(0);
            showToast("取消收藏成功");
        } else if (baseContentInfo.getActionType() == 1000) {
            // Object type "5" is the video itself, the type this class sends to LikeService; any
            // other type is matched against the comment list by id.
            if (!baseContentInfo.getObjectType().equals("5")) {
                for (int i = 0; i < videoDetail.getData().getComment_list().getList().size(); i++) {
                    if (itemId.equals(videoDetail.getData().getComment_list().getList().get(i).getId())) {
                        showToast("点赞成功");
                        videoDetail.getData().getComment_list().getList().get(i).setIsLike("1");
                        // The count is kept as a string, so it is parsed, changed and turned back
                        // into text, turning "12" into "13". The adapter row is i + 1, so comment
                        // 0 refreshes row 1, and return stops at the first matching id.
                        videoDetail.getData().getComment_list().getList().get(i).setLikecount(Integer.valueOf(videoDetail.getData().getComment_list().getList().get(i).getLikecount()) + 1 + "");
                        adapter.setmData(videoDetail);
                        adapter.notifyItemChanged(i + 1);
                        return;
                    }
                }
            } else {
                imgZan.setImageResource(R.drawable.ic_dt_zaned1);
                imgZan.setBackgroundResource(R.drawable.bg_yuan_red);
                // The video's count comes from the displayed text, not from videoDetail: a shown
                // "7" becomes "8".
                tvZan.setText(Integer.valueOf(tvZan.getText().toString()) + 1 + "");
                showToast("点赞成功");
                videoDetail.getData().getVideo_info().setIsLike("1");
            }
        } else if (baseContentInfo.getActionType() == 1001) {
            if (!baseContentInfo.getObjectType().equals("5")) {
                for (int i = 0; i < videoDetail.getData().getComment_list().getList().size(); i++) {
                    if (itemId.equals(videoDetail.getData().getComment_list().getList().get(i).getId())) {
                        showToast("取消点赞成功");
                        videoDetail.getData().getComment_list().getList().get(i).setIsLike("0");
                        videoDetail.getData().getComment_list().getList().get(i).setLikecount(Integer.valueOf(videoDetail.getData().getComment_list().getList().get(i).getLikecount()) - 1 + "");
                        adapter.setmData(videoDetail);
                        adapter.notifyItemChanged(i + 1);

                        return;
                    }
                }
            } else {
                imgZan.setImageResource(R.drawable.ic_dt_zan);
                imgZan.setBackgroundResource(R.drawable.bg_dtdetail_img);
                showToast("取消点赞成功");
                tvZan.setText(Integer.valueOf(tvZan.getText().toString()) - 1 + "");
                videoDetail.getData().getVideo_info().setIsLike("0");
            }
        } else {
            // Type "2" opens the play screen for that item and finishes this one. Other types
            // request that item's detail with messageHandler, so a what 2 reply goes through the
            // same parsing into videoDetail.
            if (itemtype.equals(String.valueOf(2))) {
                Intent intent1 = new Intent(activity, VideoPlayActivity.class);
                intent1.putExtra("id", itemId);
                startActivity(intent1);
                finish();
            } else {
                NewsRequests.GetKdDetail_New(activity, itemId, itemtype, false, messageHandler);
            }
        }
    }

    public void onEvent(HintData event) {
        // Shows the comment input in place of the edit bar, and focus must be granted before the
        // soft keyboard is requested for the field.
        llEdit.setVisibility(View.GONE);
        commentInputLayout.setVisibility(View.VISIBLE);
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) commentEdit
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);// 获取系统输入法管理服务
        inputManager.showSoftInput(commentEdit, 0);// 弹出输入法键盘
        commentEdit.setHint(event.getHint());
    }

    public void onEvent(KeyBoardState keyBoardState) {
        LogUtils.debug("keyBoardState : " + keyBoardState.getKeyboardState());
        // Ignored in full screen. For states -1 and -2 the input collapses back to the edit bar
        // unless emojiPanelShown is set; in that case the emoji panel is shown with the keyboard
        // icon and the flag is cleared. Any other state shows the input.
        if (!isFullScreen) {
            if (keyBoardState.getKeyboardState() == -2
                    || keyBoardState.getKeyboardState() == -1) {
                if (!emojiPanelShown) { // 表情输入面板未开启
                    commentInputLayout.setVisibility(View.GONE);
                    llEdit.setVisibility(View.VISIBLE);
                } else {
                    commentInputLayout.setVisibility(View.VISIBLE);
                    emojiLayout.setVisibility(View.VISIBLE);
                    emojiButton.setImageResource(R.drawable.ic_keyboard);
                    emojiPanelShown = false;
                    llEdit.setVisibility(View.GONE);
                }

            } else {
                commentInputLayout.setVisibility(View.VISIBLE);
                llEdit.setVisibility(View.GONE);
            }
        }

    }

    public void onEvent(NewItem newItem) {
        LogUtils.debug(">>> newItem is clicked ...new item is :"
                + newItem.toString());
        // Only logs and delegates; nothing on this screen changes.
        CommonUtils.toobkd(this, newItem.getObjectid(), newItem.getObjecttype());

    }

    /**
     * Id of the comment being replied to, or empty for a new comment. onEvent(String, String) sets
     * it, the rl_edit click clears it, and sending reads it.
     */
    private String replyToId = "";

    public void onEvent(String replyId, String replyName) {
        // The reply target is stored first so the next send goes through AddPlReply; the input
        // then opens with a hint built from the name.
        replyToId = replyId;
        onEvent(new HintData("回复:" + replyName));
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            try {
                // onPause is looked up and invoked by reflection on the web view's runtime class;
                // any lookup or invocation failure is only printed, and the activity still pauses.
                webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            try {
                // Mirrors onPause, forwarding the web view's onResume the same way.
                webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while the activity is stopped are not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, the reverse order of onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Until this is called, the web view forwarding in onPause, onResume and onDestroy is skipped.
     */
    public void setWebView(ProgressWebView webView) {
        this.webView = webView;
    }


}

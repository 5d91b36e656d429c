/*
 * Shows a circle post as a web page loaded from the "url" extra, with a native comment bar, an
 * emoji panel and an options menu for deleting, removing from the circle or reporting. The page
 * and the activity talk both ways: EventBus events (HintData, KeyBoardState,
 * ShareDialog.UserIdEvent) drive the input bar, and comments and share results go back into the
 * page through javascript: URLs. Opening the emoji panel takes two steps: the emoji button hides
 * the keyboard and sets emojiPending, and the next keyboard state event of -1 or -2 shows the
 * panel. The menu items and what delete does depend on the user's role.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.CircleApiManager;
import com.quanoria.max99.http.api.DynamicApi;
import com.quanoria.max99.http.api.DynamicRequest;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.thirdparty.face.FaceItem;
import com.quanoria.max99.thirdparty.face.FaceRelativeLayout;
import com.quanoria.max99.ui.model.HintData;
import com.quanoria.max99.ui.model.KeyBoardState;
import com.quanoria.max99.ui.model.RemoveFromCircleInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.ProgressWebView;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.OnFinishClickListener;
import com.quanoria.max99.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 圈子动态详情页
 */
@SuppressLint("NewApi")
public class CircleDynamicDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Self reference used as the Context inside handlers and listeners.
     */
    CircleDynamicDetailActivity activity;
    private UserInfo userInfo;
    //内容webView
    ProgressWebView webView;
    //评论输入框
    EditText commentEdit;
    //评论输入区域
    LinearLayout commentInputLayout;
    private ImageView emojiButton;
    FaceRelativeLayout emojiLayout;
    private TextView sendCommentView;
    /**
     * 表情板待拉起
     */
    boolean emojiPending = false;
    /**
     * Recreated by each showPopMenuForCircleDynamic call; onClick dismisses the most recent one.
     */
    PopupWindow popupMenu;
    //下拉菜单按钮
    private ImageView optionButton;
    /**
     * Poster id from the "uid" extra, compared with the current user to choose between delete and
     * report.
     */
    private String uid;
    /**
     * May be empty; the menu checks for that before comparing it.
     */
    private String circleCreatorId;
    private String circleId;
    String dynamicId;
    /**
     * Sent together with dynamicId when the circle creator removes the post from the circle.
     */
    private String tid;

    /**
     * 表情输入Panel
     */
    private void initEmojiPanel() {
        emojiLayout = (FaceRelativeLayout) findViewById(R.id.layout_emoji);
        emojiLayout.setOnCorpusSelectedListener(new FaceRelativeLayout.CorpusSelectedListener() {
            @Override
            public void onCorpusSelected(FaceItem corpus) {
                // The face name is inserted at the selection start, so with a text selection it
                // goes before the selected text instead of replacing it.
                int iCursorStart = commentEdit.getSelectionStart();
                commentEdit.getText().insert(iCursorStart, corpus.getFaceName());
            }

            @Override
            public void onCorpusDeleted() {
            }
        });
        emojiButton = (ImageView) findViewById(R.id.img_emoji);
        emojiButton.setOnClickListener(this);
    }

    /**------------------------------删除动态------------------------------------------*/
    protected void handleBackPress() {
        CommonUtils.createDoubleButtonDialog(activity, "提示", "是否删除该动态?",
                "确定", "取消",
                new OnFinishClickListener() {
                    @Override
                    public void onFinishClick() {
                        DynamicApi.deleteDynamic(activity, dynamicId, true, deleteHandler);
                    }
                }, new OnFinishClickListener() {
                    @Override
                    public void onFinishClick() {
                    }
                });
    }

    /**
     * Reply handler for deleteDynamic: message 2 carries the result, and the screen closes only
     * when NewsRequests.getMsg accepts it.
     */
    Handler deleteHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {

                case 2:
                    if (NewsRequests.getMsg(activity, msg)) {
                        showToast("删除成功~");
                        finish();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_report: {
                // Report request with type "1"; its handler toasts and dismisses the menu only if
                // it is still open, because the menu is also dismissed right after the request is
                // sent.
                DynamicRequest.Jubao(activity, dynamicId, "1", true, new Handler() {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (DynamicApi.getMsg(activity, msg)) {
                            Toast.makeText(activity, "举报成功", Toast.LENGTH_LONG).show();
                            if (popupMenu != null && popupMenu.isShowing()) {
                                popupMenu.dismiss();
                            }
                        }
                    }
                });
                popupMenu.dismiss();
                break;
            }

            case R.id.tv_delete: {
                LogUtils.debug("<<< uuid = " + userInfo.getUidd() + ", CircleCreatorId = " + circleCreatorId);
                // The poster or an identity "4" user gets a full delete behind a confirmation
                // dialog. A circle creator who is neither only removes the post from this circle,
                // with the outcome arriving as RemoveFromCircleInfo. Anyone else has no delete
                // item in the menu.
                if (uid.equals(userInfo.getUidd()) || "4".equals(userInfo.getIdentity())) { //是发帖人或管理员，删除帖子
                    handleBackPress();
                } else if (circleCreatorId.equals(userInfo.getUidd())) { //是圈主，从本圈内移除帖子
                    CircleApiManager circleApiManager = new CircleApiManager();
                    circleApiManager.removeDynamicFromCircle(tid, dynamicId);
                }
                popupMenu.dismiss();
                break;
            }

            case R.id.tv_cancel: {
                popupMenu.dismiss();
                break;
            }

            case R.id.img_option: {
                showPopMenuForCircleDynamic();
                break;
            }

            case R.id.et_comment: {
                // Only logged-in users get the keyboard; an open emoji panel is closed and its
                // icon reset first.
                if (CommonUtils.islogin(activity)) {
                    if (emojiLayout.getVisibility() == View.GONE) {
                        showKey(commentEdit);
                    } else {
                        emojiLayout.setVisibility(View.GONE);   // 隐藏表情面板
                        emojiButton.setImageResource(R.drawable.ic_fb_face);
                        showKey(commentEdit);
                    }
                }
                break;
            }

            case R.id.tv_send_comment: {
                final String comment = commentEdit.getText().toString();
                if (!StringUtils.isEmpty(comment)) {
                    LogUtils.debug(">>> comment : " + comment);
                    // Posted to the WebView so the JavaScript call runs on its queue after this
                    // click returns.
                    webView.post(new Runnable() {
                        public void run() {
                            try {
                                // URLEncoder form-encodes spaces as "+", which is swapped for
                                // "%20" so the page can decode the text as a URL component; e.g.
                                // "a b'c" becomes "a%20b%27c", and the encoded quote cannot close
                                // the single-quoted JavaScript string.
                                String escapeComment = URLEncoder.encode(comment, "UTF-8").replaceAll("\\+", "%20");
                                LogUtils.debug(">>> encode comment : " + escapeComment);
                                webView.loadUrl("javascript:input_text_succ('" + escapeComment + "')");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // After sending, the input is cleared and the whole input area collapses,
                    // keyboard and emoji panel included.
                    commentEdit.setHint("");
                    commentEdit.setText("");
                    hiddeKey(commentEdit);
                    commentInputLayout.setVisibility(View.GONE);
                    emojiPending = false;
                    emojiLayout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(activity, R.string.news_comment_empty, Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.img_emoji: {
                // Opening only hides the keyboard and sets emojiPending; the panel appears in
                // onEvent(KeyBoardState) once a state of -1 or -2 arrives.
                if (emojiLayout.getVisibility() == View.GONE) { // 显示表情面板
                    hiddeKey(commentEdit);
                    emojiPending = true;
                } else { // 隐藏表情面板
                    emojiLayout.setVisibility(View.GONE);
                    emojiButton.setImageResource(R.drawable.ic_fb_face);
                    showKey(commentEdit);
                }
                break;
            }

            default:
                break;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_dynamic_detail);
        activity = this;

        userInfo = new UserInfo(activity);

        optionButton = (ImageView) findViewById(R.id.img_option);
        optionButton.setOnClickListener(this);

        commentInputLayout = (LinearLayout) findViewById(R.id.layout_comment_input);
        webView = (ProgressWebView) findViewById(R.id.webview);

        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the javascript: calls to input_text_succ and share_succ; the
        // cache is bypassed so each visit loads the page fresh.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        Intent data = getIntent();
        // Without the "url" extra, no page is loaded.
        if (getIntent().hasExtra("url")) {
            String url = getIntent().getStringExtra("url");
            LogUtils.debug("url : " + url);
            webView.loadUrl(url);
        }

        // These extras identify the post and its circle, and decide which menu actions are
        // offered.
        uid = data.getStringExtra("uid");
        circleCreatorId = data.getStringExtra("circle_creator_id");
        circleId = data.getStringExtra("circle_id");
        dynamicId = data.getStringExtra("dynamic_id");
        tid = data.getStringExtra("tid");
        LogUtils.debug("uid = " + uid + ", circleCreatorId = " + circleCreatorId + ", circleId = "
                + circleId + ", dynamicId = " + dynamicId + ", tid = " + tid);

        commentEdit = (EditText) findViewById(R.id.et_comment);
        sendCommentView = (TextView) findViewById(R.id.tv_send_comment);

        commentEdit.setOnClickListener(this);
        // Touching the page collapses the input area and cancels a pending emoji open; returning
        // false leaves the touch for the WebView to scroll or click.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hiddeKey(commentEdit);
                commentInputLayout.setVisibility(View.GONE);
                emojiPending = false;
                emojiLayout.setVisibility(View.GONE);
                return false;
            }
        });
        sendCommentView.setOnClickListener(this);

        // Sets emojiLayout and emojiButton, which the touch listener, onClick and the
        // keyboard-state handler use.
        initEmojiPanel();

    }

    /**
     * Runs after a share: the user id is encrypted with DesCipher, or an empty string is sent when
     * there is none, and the result is handed to the page's share_succ.
     */
    public void onEvent(final ShareDialog.UserIdEvent event) {
        if (event != null) {
            String userId = new UserInfo(this).getUidd();
            final String mUserId = StringUtils.isEmpty(userId) ? "" : DesCipher.DesEncrypt(userId);
            webView.post(new Runnable() {
                public void run() {
                    String loadJs = "javascript:share_succ('" + mUserId + "')";
                    webView.loadUrl(loadJs);
                }
            });
        }
    }

    /**
     * The page asks for comment input: the bar is shown, the edit field focused, the soft keyboard
     * requested and the hint taken from the event.
     */
    public void onEvent(HintData hintData) {
        commentInputLayout.setVisibility( View.VISIBLE);
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(commentEdit, 0);
        commentEdit.setHint(hintData.getHint());
    }

    public void onEvent(KeyBoardState keyBoardState) {
        LogUtils.debug("keyBoardState : " + keyBoardState.getKeyboardState());
        // States -2 and -1 hide the bar unless an emoji open is pending; in that case the bar and
        // panel are shown, the icon switches to the keyboard and the flag is cleared. Any other
        // state shows the bar.
        if (keyBoardState.getKeyboardState() == -2 || keyBoardState.getKeyboardState() == -1) {
            if (!emojiPending) {
                commentInputLayout.setVisibility(View.GONE);
            } else {
                commentInputLayout.setVisibility(View.VISIBLE);
                emojiLayout.setVisibility(View.VISIBLE);
                emojiButton.setImageResource(R.drawable.ic_keyboard);
                emojiPending = false;
            }
        } else {
            commentInputLayout.setVisibility( View.VISIBLE);
        }
    }

    /**
     * Result of the creator's in-circle removal; only successful results are shown as a toast.
     */
    public void onEvent(RemoveFromCircleInfo info) {
        if (info != null && info.isSuccess()) {
            Toast.makeText(activity, info.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events are handled only between onStart and onStop; sticky registration delivers the
        // latest sticky event of each handled type on start.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void showPopMenuForCircleDynamic() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.pop_circle_dynamic, null);
        popupMenu = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupMenu.setBackgroundDrawable(new BitmapDrawable());
        popupMenu.setOutsideTouchable(true);
        popupMenu.setFocusable(true);

        TextView delDynamic = (TextView) rootView.findViewById(R.id.tv_delete);
        TextView reportDynamic = (TextView) rootView.findViewById(R.id.tv_report);
        TextView cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        // Same role test as the tv_delete click: the poster or an identity "4" user sees a plain
        // delete and no report, a circle creator sees an in-circle delete plus report, and
        // everyone else sees only report.
        if (uid.equals(userInfo.getUidd()) || "4".equals(userInfo.getIdentity())) {//帖子的发表者和管理员
            delDynamic.setText("删除");
            reportDynamic.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(circleCreatorId) && circleCreatorId.equals(userInfo.getUidd())) {//只是圈主
                delDynamic.setText("删除（本圈内）");
                reportDynamic.setVisibility(View.VISIBLE);
            } else {//都不相关
                reportDynamic.setVisibility(View.VISIBLE);
                delDynamic.setVisibility(View.GONE);
            }
        }

        // All three items route to this activity's onClick, which dismisses the menu after acting.
        delDynamic.setOnClickListener(this);

        reportDynamic.setOnClickListener(this);

        cancel.setOnClickListener(this);

        popupMenu.setAnimationStyle(R.style.pop_camear);
        popupMenu.showAsDropDown(rootView);
    }

}

/*
 * Shows one event. It fetches the event's details by the intent's id, sets buttons and counts from
 * the result, and loads the event's page into a JavaScript-enabled web view. One handler serves
 * every request: case 1 stores the parsed EventItem and calls handleBackPress to fill the UI,
 * while cases 6 and 8 flip the collected and liked states after a successful toggle. Like,
 * collect, comment, share and sign-up clicks do nothing until eventItem is loaded. After a
 * successful login result, the encrypted user id is pushed into the page through a JavaScript
 * call.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.DynamicApi;
import com.quanoria.max99.http.api.EventRequest;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.ui.model.EventItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.ProgressWebView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.StringUtils;

@SuppressLint("NewApi")
public class EventDetailActivity extends BaseActivity implements OnClickListener {

    ProgressWebView webView;
    ImageButton collButton, shareButton, zanButton, commentButton;
    TextView signupText, likeCountText, commentCountText;
    /**
     * Null until the detail reply arrives; each click branch checks it before use.
     */
    EventItem eventItem;
    String eventId = "";
    UserInfo userInfo;
    EventDetailActivity activity;
    /**
     * Filled asynchronously by BitmapLoader in handleBackPress, so it can still be null when share
     * is pressed.
     */
    Bitmap thumbnail;
    private RelativeLayout signupLayout;
    private RelativeLayout collLayout;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {

            case RESULT_OK:

                // Only RESULT_OK with request code 0x111 is handled; every other result is
                // ignored.
                switch (requestCode) {
                    case 0x111:
                        // after a successful login, hand the encrypted uid to the page
                        if (data.getIntExtra("LOGIN_RESULT", 0) == 546) {
                            // Needs the userInfo created in onCreate and JavaScript enabled on
                            // webView. The encrypted id goes to the page's login_ok function as a
                            // single-quoted string argument.
                            String info = DesCipher.DesEncrypt(userInfo.getUidd());
                            webView.loadUrl("javascript:login_ok('" + info + "')");
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_zan:

                // The login check runs first. The current isLike flag picks the request: "0" adds
                // a like and any other value removes it. The handler's case 8 flips the flag on
                // success.
                if (CommonUtils.islogin(activity) && eventItem != null) {
                    if ("0".equals(eventItem.getIsLike())) {
                        DynamicApi.AddZan(activity, eventId, "7", true, handler);
                    } else {
                        DynamicApi.DelZan(activity, eventId, "7", true, handler);
                    }

                }
                break;
            case R.id.img_comment:
                if (eventItem != null) {
                    Intent it = new Intent(activity, CommentListNewActivity.class);
                    it.putExtra("id", eventId);
                    it.putExtra("name", eventItem.getTitle());
                    it.putExtra("type", "4");
                    it.putExtra("img", eventItem.getThumb());
                    it.putExtra("content", eventItem.getContent());
                    startActivity(it);
                }
                break;
            case R.id.img_share:
                // thumbnail may still be null here if the image load has not finished.
                if (eventItem != null)
                    new ShareDialog(activity, eventItem.getTitle(), eventItem.getSub(), eventItem.getThumb(), eventItem.getShare(), thumbnail).show();
                break;

            case R.id.img_coll:
                // Same pattern as likes: isColl "0" sends AddColl, any other value sends DelColl,
                // and case 6 flips the flag.
                if (CommonUtils.islogin(activity) && eventItem != null) {
                    if ("0".equals(eventItem.getIsColl())) {
                        DynamicApi.AddColl(activity, eventId, "4", true, handler);
                    } else {
                        DynamicApi.DelColl(activity, eventId, "4", true, handler);
                    }
                }

                break;

            case R.id.tv_baoming:
                // Opens the event's url in a separate web screen; a null url makes the click a
                // no-op.
                if (null != eventItem && eventItem.getUrl() != null) {
                    Intent intent = new Intent(activity, SingleWebViewActivity.class);
                    intent.putExtra("url", eventItem.getUrl());
                    startActivity(intent);
                }
                break;
        }

    }

    /* 网络请求结果 */
    Handler handler = new Handler() {
        @SuppressWarnings("static-access")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        // Parses the reply and renders it at once. handleBackPress reads eventItem
                        // without checking it.
                        eventItem = EventRequest.GetDetailInfo(activity, msg);
                        handleBackPress();
                    }
                    break;

                case 6:

                    if (NewsRequests.getMsg(activity, msg)) {

                        // The reply does not say which action ran, so this branch relies on isColl
                        // still holding its pre-click value. Flipping it afterwards makes the next
                        // click send the opposite request.
                        if (eventItem.getIsColl().equals("0")) {
                            showToast("收藏成功~");
                            collButton.setImageResource(R.drawable.ic_dt_coll_2);
                            collButton.setBackgroundResource(R.drawable.bg_yuan_red);
                            eventItem.setIsColl("1");
                        } else {
                            showToast("取消收藏成功~");
                            collButton.setImageResource(R.drawable.ic_dt_coll_1);
                            collButton.setBackgroundResource(R.drawable.bg_dtdetail_img);
                            eventItem.setIsColl("0");
                        }

                    }

                    break;

                case 8:
                    if (NewsRequests.getMsg(activity, msg)) {

                        if (eventItem.getIsLike().equals("0")) {
                            showToast("点赞成功~");
                            // The count is kept as a string. Integer.valueOf("12") + 1 gives 13
                            // before + "" turns it into "13". The same sum is computed again for
                            // the model, so the text view and eventItem agree. A non-numeric count
                            // throws NumberFormatException.
                            likeCountText.setText(Integer.valueOf(eventItem.getLikeCount()) + 1 + "");
                            eventItem.setLikeCount(Integer.valueOf(eventItem.getLikeCount()) + 1 + "");
                            zanButton.setImageResource(R.drawable.ic_dt_zaned1);
                            zanButton.setBackgroundResource(R.drawable.bg_yuan_red);
                            eventItem.setIsLike("1");
                        } else {
                            showToast("取消点赞成功~");
                            // Mirrors the increment, so "13" becomes "12".
                            likeCountText.setText(Integer.valueOf(eventItem.getLikeCount()) - 1 + "");
                            eventItem.setLikeCount(Integer.valueOf(eventItem.getLikeCount()) - 1 + "");
                            zanButton.setImageResource(R.drawable.ic_dt_zan);
                            zanButton.setBackgroundResource(R.drawable.bg_dtdetail_img);
                            eventItem.setIsLike("0");
                        }

                    }

                    break;

                default:

                    break;
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventdetail3);
        activity = this;
        // Kept for onActivityResult, which reads the user id from it.
        userInfo = new UserInfo(activity);
        eventId = getIntent().getStringExtra("id");

        ImageView loadingimg = (ImageView) findViewById(R.id.img_loading);
        final AnimationDrawable animation = (AnimationDrawable) loadingimg.getDrawable();
        // Started in a posted runnable so the animation begins once the view is attached, not
        // during onCreate.
        loadingimg.post(new Runnable() {

            @Override
            public void run() {
                animation.start();
            }
        });
        webView = (ProgressWebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        // Turns off the cache so the event page is fetched fresh on each load.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Any message ProgressWebView sends on this handler stops the loading animation and hides
        // the ll overlay. The null check tolerates a layout without that view.
        webView.setReqHandler(new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (animation.isRunning())
                    animation.stop();
                if (findViewById(R.id.ll) != null)
                    findViewById(R.id.ll).setVisibility(View.GONE);
            }
        });

        collButton = (ImageButton) findViewById(R.id.img_coll);
        shareButton = (ImageButton) findViewById(R.id.img_share);

        zanButton = (ImageButton) findViewById(R.id.img_zan);
        commentButton = (ImageButton) findViewById(R.id.img_comment);
        signupText = (TextView) findViewById(R.id.tv_baoming);
        likeCountText = (TextView) findViewById(R.id.tv_zan);
        commentCountText = (TextView) findViewById(R.id.tv_comment);
        signupText.setOnClickListener(activity);
        signupLayout = (RelativeLayout) this.findViewById(R.id.layout_signup);
        collLayout = (RelativeLayout) this.findViewById(R.id.ll_coll);
        collButton.setOnClickListener(activity);
        shareButton.setOnClickListener(activity);

        zanButton.setOnClickListener(activity);
        commentButton.setOnClickListener(activity);

        // Forwards the distance extra unchanged; the handler's case 1 parses the reply.
        EventRequest.GetDetail(activity, eventId, getIntent().getStringExtra("distance"), true, handler);

    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    void handleBackPress() {
        if ("0".equals(eventItem.getIsColl())) {
            collButton.setImageResource(R.drawable.ic_dt_coll_1);
            collButton.setBackgroundResource(R.drawable.bg_dtdetail_img);
        } else {
            collButton.setImageResource(R.drawable.ic_dt_coll_2);
            collButton.setBackgroundResource(R.drawable.bg_yuan_red);
        }

        if ("0".equals(eventItem.getIsLike())) {
            zanButton.setImageResource(R.drawable.ic_dt_zan);
            zanButton.setBackgroundResource(R.drawable.bg_dtdetail_img);
        } else {
            zanButton.setImageResource(R.drawable.ic_dt_zaned1);
            zanButton.setBackgroundResource(R.drawable.bg_yuan_red);
        }

        likeCountText.setText(eventItem.getLikeCount());
        commentCountText.setText(eventItem.getCommCount());
        signupText.setText(eventItem.getButton());

        // Stores the decoded bitmap for the share dialog when the loader replies.
        BitmapLoader.loadBitmap(activity, eventItem.getThumb(), new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                thumbnail = (Bitmap) msg.obj;
            }
        });

        webView.loadUrl(eventItem.getAddr());

        // With no sign-up url, the sign-up bar is hidden and the collect bar shown. Otherwise both
        // keep the visibility set in the layout.
        if (StringUtils.isEmpty(eventItem.getUrl())) {
            signupLayout.setVisibility(View.GONE);
            collLayout.setVisibility(View.VISIBLE);
        }

    }

}

/*
 * Bottom-anchored share dialog that sends one fixed set of content (title, description, link,
 * remote icon URL and a bitmap) to WeChat chat, WeChat Moments, QQ, QZone or Sina Weibo. The
 * constructors fill that content. onCreate starts ShareSDK, sizes the window and wires the five
 * icons, and onClick picks the method for each platform. Each method builds a ShareParams from the
 * shared fields and passes it to ShareSDK with mActionListener, which only logs the outcome. The
 * Moments icon also sends a WeChat SDK request directly through initWeixin before the ShareSDK
 * share.
 */
package com.quanoria.lol.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.quanoria.lol.until.Until;
import com.quanoria.max99.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class ShareDialog extends Dialog implements View.OnClickListener,IWXAPIEventHandler {
    private ImageView img_weixin, img_friend, img_qq, img_qzone, img_sina;
    private String mTitle;
    private String mUrl;
    /**
     * Used as image data only by the two WeChat paths and initWeixin; the other platforms get the
     * mIcon URL instead.
     */
    private Bitmap bitmap = null;
    private String mIcon;
    private String mDescr;
    private Context context;

    /**
     * Fills every share field with fixed defaults and the bundled logo bitmap.
     */
    public ShareDialog(Context context) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        mTitle = "示例应用";
        mIcon = "http://static.app.example/app/images/sys/thumb.jpg";
        mDescr = "示例应用介绍";
        mUrl = "http://www.app.example";
        bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_logo);
    }

    /**
     * mContent becomes mDescr. A description that Until.StrIsNull judges blank falls back to a
     * fixed text, and a null bitmap falls back to the bundled logo, so the WeChat paths still get
     * an image.
     */
    public ShareDialog(Context context, String mTitle, String mContent,
                       String mIcon, String mUrl, Bitmap bm) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        this.mTitle = mTitle;
        this.mIcon = mIcon;
        this.mDescr = mContent;
        if (Until.StrIsNull(mDescr)) {
            mDescr = "下载示例应用,分享更多快乐~";
        }
        this.mUrl = mUrl;
        if (bm == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_logo);
        } else {
            bitmap = bm;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Must run before any ShareSDK.getPlatform call; those only happen in the share methods,
        // after clicks on the icons wired by init.
        ShareSDK.initSDK(context);
        // 设置宽度为屏幕的宽度
        Display disp = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // With BOTTOM gravity this makes the dialog a full-width sheet along the screen's bottom
        // edge.
        lp.width = disp.getWidth();
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        // init looks up the icons in the content view, so it must come after setContentView.
        init();
    }

    private void init() {
        img_friend = (ImageView) findViewById(R.id.img_friend);
        img_weixin = (ImageView) findViewById(R.id.img_weixin);
        img_qq = (ImageView) findViewById(R.id.img_qq);
        img_qzone = (ImageView) findViewById(R.id.img_qzone);
        img_sina = (ImageView) findViewById(R.id.img_sina);

        img_friend.setOnClickListener(this);
        img_weixin.setOnClickListener(this);
        img_qq.setOnClickListener(this);
        img_qzone.setOnClickListener(this);
        img_sina.setOnClickListener(this);

        // Tapping R.id.view closes the dialog without sharing anything.
        findViewById(R.id.view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view:
                dismiss();
                break;
            case R.id.img_weixin:
                weixin();
                break;
            case R.id.img_sina:
                sina();
                break;
            case R.id.img_qq:
                qq();
                break;
            case R.id.img_friend:
                // Moments gets two sends: a direct WeChat SDK request first, then the ShareSDK
                // share.
                initWeixin();
                friend();
                break;
            case R.id.img_qzone:
                qzone();
                break;
            default:
                break;
        }

    }

    /**
     * Weibo gets only a title and a remote image URL; no link or description is set, and the local
     * image path is cleared explicitly.
     */
    private void sina() {
        ShareParams sp = new ShareParams();
        sp.setTitle(mTitle);
        sp.setImageUrl(mIcon);
        sp.setImagePath(null);
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(mActionListener);
        weibo.share(sp);
    }

    /**
     * QQ and QZone get the same fields: a title linking to mUrl, the description and the remote
     * icon URL.
     */
    private void qq() {
        ShareParams sp = new ShareParams();
        sp.setTitle(mTitle);
        sp.setTitleUrl(mUrl);
        sp.setText(mDescr);
        sp.setImageUrl(mIcon);
        Platform weibo = ShareSDK.getPlatform(QQ.NAME);
        weibo.setPlatformActionListener(mActionListener);
        weibo.share(sp);
    }

    private void qzone() {
        ShareParams sp = new ShareParams();
        sp.setTitle(mTitle);
        sp.setTitleUrl(mUrl);
        sp.setText(mDescr);
        sp.setImageUrl(mIcon);
        Platform weibo = ShareSDK.getPlatform(QZone.NAME);
        weibo.setPlatformActionListener(mActionListener);
        weibo.share(sp);
    }

    /**
     * Sent as a webpage share with the in-memory bitmap as its image; it has the same fields as
     * friend() but goes to the Wechat chat platform.
     */
    private void weixin() {
        ShareParams sp = new ShareParams();
        sp.setTitle(mTitle);
        sp.setImageData(bitmap);
        sp.setText(mDescr);
        sp.setUrl(mUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform weibo = ShareSDK.getPlatform(Wechat.NAME);
        weibo.setPlatformActionListener(mActionListener);
        weibo.share(sp);
    }

    private void friend() {
        ShareParams sp = new ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl(mUrl);
        sp.setTitle(mTitle);
        sp.setImageData(bitmap);
        sp.setText(mDescr);
        Platform weibo = ShareSDK.getPlatform(WechatMoments.NAME);
        weibo.setPlatformActionListener(mActionListener);
        weibo.share(sp);
    }

    /**
     * All five ShareSDK paths share this listener. Its callbacks only log the action code and, on
     * error, print the stack trace, so nothing is shown to the user and the dialog is not
     * dismissed.
     */
    PlatformActionListener mActionListener = new PlatformActionListener() {

        public void onError(Platform arg0, int arg1, Throwable arg2) {
            Until.Log("onError" + arg1);
            arg2.printStackTrace();
        }

        public void onComplete(Platform arg0, int arg1,
                               HashMap<String, Object> arg2) {
            Until.Log("onComplete" + arg1);

        }

        public void onCancel(Platform arg0, int arg1) {
            Until.Log("onCancel" + arg1);
        }
    };

    /**
     * Builds the WeChat SDK request by hand. It registers the app id, wraps mUrl in a webpage
     * object with title, description and a bitmap thumbnail, and targets the timeline scene.
     */
    private void initWeixin() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",
                false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.description = mDescr;
        Bitmap thumb = bitmap;
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives the request a unique transaction tag, e.g. "webpage" at millis 123 becomes
        // "webpage123".
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // The context is cast to Activity, so the dialog must be built with an Activity context or
        // this throws ClassCastException. Any events are handed to this class's empty onReq and
        // onResp.
        api.handleIntent(((Activity) context).getIntent(), this);
        api.sendReq(req);
    }

    /**
     * A null type yields only the millisecond timestamp digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * Required by IWXAPIEventHandler; incoming requests and responses are ignored.
     */
    @Override
    public void onReq(BaseReq arg0) {

    }

    @Override
    public void onResp(BaseResp arg0) {

    }
}

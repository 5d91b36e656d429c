/*
 * A WebView whose pages drive the app through a JavaScript object registered as "quanoria". Page
 * scripts use it to open app screens, report likes and task state over EventBus, ask for the login
 * id and start shares. Share calls go to ShareSDK platforms or to the WeChat API, loading the
 * image first where one is needed. ShareSDK results return to shareListener, which posts toasts to
 * the view. Its WebViewClient keeps same-host links in the view and hands other hosts to outside
 * apps. Its chrome client pushes page titles to a TextView and messages reqHandler when loading
 * reaches 100.
 */
package com.quanoria.max99.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.R;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.ui.activity.CircleDetailActivity;
import com.quanoria.max99.ui.activity.CommentListNewActivity;
import com.quanoria.max99.ui.activity.CourseTxtActivity;
import com.quanoria.max99.ui.activity.CourseVideoActivity;
import com.quanoria.max99.ui.activity.EventDetailActivity;
import com.quanoria.max99.ui.activity.HerosDetailActivity;
import com.quanoria.max99.ui.activity.LoginActivity;
import com.quanoria.max99.ui.activity.PlayerListActivity;
import com.quanoria.max99.ui.activity.ShareDialog;
import com.quanoria.max99.ui.activity.ShowWebImageActivity;
import com.quanoria.max99.ui.activity.UserInfoActivity;
import com.quanoria.max99.ui.activity.VideoDetailActivity;
import com.quanoria.max99.ui.activity.WebSaiActivity;
import com.quanoria.max99.ui.model.BaseContentInfo;
import com.quanoria.max99.ui.model.HintData;
import com.quanoria.max99.ui.model.LikeContentInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.SharePlatformUtils;
import com.quanoria.max99.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 提供js接口和分享功能的WebView
 */
public class ProgressWebView extends WebView implements IWXAPIEventHandler {

    /**
     * Used to start screens and show toasts from bridge calls and listeners.
     */
    private Context context = null;
    /**
     * Non-null only when the view was inflated with an Activity context; clickBack, login, the
     * share toasts and shareToMoment depend on it.
     */
    private Activity activity = null;
    /**
     * Receives each page title through MyWebChromeClient once setTitle has supplied it.
     */
    private TextView titleView;
    /**
     * Gets an empty message with what 10 when a page reaches full progress; getHandler also
     * returns it.
     */
    private Handler reqHandler;
    /**
     * Refers to this view, so inner classes and listeners can post work to it.
     */
    private ProgressWebView webView = null;

    @SuppressLint("AddJavascriptInterface")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        webView = this;

        if (this.context instanceof Activity) {
            activity = (Activity) this.context;
        }

        ShareSDK.initSDK(context);
        // Page scripts reach the bridge as window.quanoria. Its methods are called on a WebView
        // background thread, which is why several of them post their work to the view before
        // touching UI or calling loadUrl.
        addJavascriptInterface(new JavaScriptInterface(this), "quanoria");
        setWebChromeClient(new MyWebChromeClient());
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.endsWith(".gif") || url.endsWith(".jpg")) {
                    // 图片链接不做处理
                } else if (url.endsWith("QuanoriaLol.apk")) {
                    // A link ending in QuanoriaLol.apk goes to whatever app handles ACTION_VIEW
                    // for it, instead of being loaded in the view.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } else if (!openOtherSite(context, view, url))
                    view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Opens url in the browser when it is on another site than the page the view shows, never in
     * the view with the js interface, and returns true. A url of the same site returns false, for
     * the caller to load in the view.
     */
    public static boolean openOtherSite(Context context, WebView view, String url) {
        // TextUtils.equals also counts two null hosts as equal. A link on host a from a page on
        // host a returns false and loads in the view; a link on host b is opened outside.
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no app opens this link
        }
        // Returns true even when no app took the link, so the caller still does not load it in the
        // view.
        return true;
    }

    /**
     * Appends the current time in milliseconds to what, e.g. "webpage" followed by the millisecond
     * count, and gives the bare time for null. Two calls in the same millisecond get the same id.
     */
    private String makeUniqueId(String what) {
        if (what == null)
            return String.valueOf(System.currentTimeMillis());
        return what + System.currentTimeMillis();
    }

    @Override
    public Handler getHandler() {
        return reqHandler;
    }

    /**
     * Bridge object behind window.quanoria; each method takes strings from page script and turns
     * them into intents, EventBus posts or share calls.
     */
    public final class JavaScriptInterface {

        /**
         * The view that UI work is posted to; it is set by the one-argument constructor, which
         * ProgressWebView's constructor uses.
         */
        private WebView webView;

        JavaScriptInterface() {
        }

        JavaScriptInterface(WebView webView) {
            this.webView = webView;
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void toast(String text) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }

        /**
         * 点击后退 触发这个方法
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void clickBack() {
            // Runs on the UI thread: shows a toast, then finishes the hosting Activity. Nothing is
            // finished when the context is not an Activity.
            webView.post(new Runnable() {
                public void run() {
                    Toast.makeText(context, "点击后退", Toast.LENGTH_SHORT).show();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }

        /**
         * 用来进行与js交互
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void shareWechatFriends(String tite, String text, String url, String jumpUrl) {
            // Across the share methods the arguments are title, text, image address and link, in
            // that order, matching how weixin, shareToMoment, qzone and sina read them.
            weixin(tite, text, url, jumpUrl);
        }

        /**
         * 用来进行与js交互
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void shareWechatMoments(String tite, String text, String url, String jumpUrl) {
            shareToMoment(tite, text, url, jumpUrl);
        }

        /**
         * 用来进行与js交互
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void shareQQ(String tite, String text, String url, String jumpUrl) {
            // Goes to the QZone platform through qzone, not through qq.
            qzone(tite, text, url, jumpUrl);
        }

        /**
         * 用来进行与js交互
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void shareWeibo(String tite, String text, String url, String jumpUrl) {
            sina(tite, text, url, jumpUrl);
        }

        /**
         * 用来进行与js交互
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void share(String title, String content, String url, String jumpUrl) {
            // Opens the app's share dialog instead of sharing straight to one platform.
            jsshare(title, content, url, jumpUrl);
        }

        /**
         * 用来进行与js交互
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void signActivity(String activityId) {
            Intent mIntent = new Intent(context, EventDetailActivity.class);
            mIntent.putExtra("id", activityId);
            context.startActivity(mIntent);
        }

        /**
         * 用来进行与js交互
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void location(String url) {
            // Logs the address, then opens it in WebSaiActivity under the "url" extra.
            CommonUtils.Log(url);
            Intent intent = new Intent(context, WebSaiActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void matchToCommentList(String content_id, String content_type, String author_id, String hero_id) {
            // Extras use the screen's key names, not the script's: content_type goes under "name",
            // author_id under "img" and hero_id under "content", and "type" is always "5".
            Intent intent = new Intent(context, CommentListNewActivity.class);
            intent.putExtra("id", content_id);
            intent.putExtra("name", content_type);
            intent.putExtra("type", "5");
            intent.putExtra("img", author_id);
            intent.putExtra("content", hero_id);
            context.startActivity(intent);

        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void showCircle(String circleContent) {
            CircleDetailActivity.startMethod(activity, circleContent);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void prepareInput(String hint) {
            // Wraps the hint in a HintData event and posts it on the default EventBus from the UI
            // thread, for whichever screen subscribes.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    HintData hintData = new HintData(hint);
                    EventBus.getDefault().post(hintData);
                }
            });
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void toUserDetail(String uid) {
            Intent intent = new Intent(context, UserInfoActivity.class);
            // The decrypted id travels through the static AppConfig.targetUid, not through an
            // intent extra.
            AppConfig.targetUid = DesCipher.DesDecrypt(uid);
            context.startActivity(intent);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void toUserDetail(String uid, String isNew) {
            Intent intent = new Intent(context, UserInfoActivity.class);
            // Only the exact string "1" adds the "new" extra; any other value opens the same
            // screen without it.
            if ("1".equals(isNew)) {
                intent.putExtra("new", "yes");
            }
            AppConfig.targetUid = DesCipher.DesDecrypt(uid);
            context.startActivity(intent);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void toOtherApp(String uid) {

        }


        @SuppressWarnings("unused")
        @JavascriptInterface
        public void toRelatedContent(String uid) {

        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void max99EventPlayerList(String id) {
            context.startActivity(new Intent(context, PlayerListActivity.class).putExtra("id", id));
        }

        /**
         * The context is cast to Activity without a check, so this needs an Activity context.
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void finish() {
            ((Activity) context).finish();
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void check_login() {
            LogUtils.debug("js checklogin()");
            final UserInfo userInfo = new UserInfo(context);
            // Encrypts the current user's id with DesCipher; page script receives it as the
            // argument of login_ok.
            final String finalID = DesCipher.DesEncrypt(userInfo.getUidd());
            ProgressWebView.this.webView.post(new Runnable() {
                @Override
                public void run() {
                    // An empty string goes to login_ok when no user id is stored, so script can
                    // tell logged-out from logged-in by an empty argument.
                    String uuid = "";
                    if (!TextUtils.isEmpty(userInfo.getUidd())) {
                        uuid = finalID;
                    }
                    String js = "javascript:login_ok('" + uuid + "')";
                    loadUrl(js);
                }
            });


        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void login() {
            LogUtils.debug("js login()");
            final UserInfo userInfo = new UserInfo(context);
            final String finalID = DesCipher.DesEncrypt(userInfo.getUidd());
            String id = userInfo.getUidd();
            // With no stored id, shows a prompt and, when there is an Activity, opens
            // LoginActivity for result with request code 273. login_ok is not called on this path.
            if (TextUtils.isEmpty(id)) {
                Toast.makeText(context, "请先登录~", Toast.LENGTH_SHORT).show();
                if (activity != null) {
                    activity.startActivityForResult(new Intent(context, LoginActivity.class), 273);
                }
            } else {
                // A logged-in user gets login_ok with the encrypted id, the same call check_login
                // makes.
                ProgressWebView.this.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        String js = "javascript:login_ok('" + finalID + "')";
                        loadUrl(js);
                    }
                });
            }
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void jump(final String type, final String teamId, final String newsId, final String num) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // A type of "1" opens a course by newsId: num "1" shows the text course and
                    // any other num the video course. Every other type opens hero details by
                    // teamId.
                    if ("1".equals(type)) {
                        if ("1".equals(num)) {
                            context.startActivity(new Intent(context, CourseTxtActivity.class).putExtra("id", newsId));
                        } else {
                            CourseVideoActivity.startMethod(context, newsId, "");
                        }
                    } else {
                        context.startActivity(new Intent(context, HerosDetailActivity.class).putExtra("id", teamId));
                    }

                }
            });
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void likeResult(final String vodId, final String likeCount, final String likeStatus, final String type, final String taskStatus) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Only a like status of "1" posts LikeContentInfo. It is posted sticky, so
                    // subscribers that register later still receive the latest like.
                    if ("1".equals(likeStatus)) {
                        LogUtils.debug(">>> likeStatus : " + likeStatus);
                        EventBus.getDefault().postSticky(new LikeContentInfo(vodId, likeCount, likeStatus, type));
                    }
                    LogUtils.debug("<<< taskStatus = " + taskStatus);
                    // A task status of "1" turns on the same two red-point flags that
                    // showLittleRed sets.
                    if (taskStatus.equals("1")) {
                        UserInfo userInfo=  new UserInfo(QuanoriaApplication.getInstance());
                        userInfo.setShowUserRedpoint(true);
                        userInfo.setShowMyTaskRedPoint(true);
                    }
                }
            });
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void recommendClick(final String vodId, final String type) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Posted as a normal, non-sticky event, so only subscribers already registered
                    // receive it.
                    EventBus.getDefault().post(new BaseContentInfo(vodId, type));
                }
            });
        }

        /*
        webview调用此方法
        设置个人页面的小红点
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void showLittleRed() {
           UserInfo userInfo=  new UserInfo(QuanoriaApplication.getInstance());
            userInfo.setShowUserRedpoint(true);
            userInfo.setShowMyTaskRedPoint(true);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void showImg(String url) {
            // Opens ShowWebImageActivity with the address under "imageUrl".
            Intent mIntent = new Intent(context, ShowWebImageActivity.class);
            mIntent.putExtra("imageUrl", url);
            context.startActivity(mIntent);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void fullScreen(){
            // Does nothing unless the view's context is a VideoDetailActivity.
            if (context instanceof VideoDetailActivity) {
                ((VideoDetailActivity)context).fullScreen();
            }
        }
    }

    /**
     * Both IWXAPIEventHandler methods are empty, so requests and responses that handleIntent in
     * shareToMoment routes here are not acted on.
     */
    @Override
    public void onReq(BaseReq arg0) {

    }

    @Override
    public void onResp(BaseResp arg0) {

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 分享给QQ，已经处理点击取消、分享成功、失败
     *
     * @param tite  标题
     * @param text  文本
     * @param jurUl 跳转路径
     * @param url   图片路径
     */
    public void qq(String tite, String text, String jurUl, String url) {
        // The title links to jurUl and the image comes from url; the result goes to shareListener.
        ShareParams sp = new ShareParams();
        sp.setTitle(tite);
        sp.setTitleUrl(jurUl);
        sp.setText(text);
        sp.setImageUrl(url);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(shareListener);
        qq.share(sp);
    }

    /**
     * 分享消息给空间，已经处理点击取消、分享成功、失败
     *
     * @param title 标题
     * @param text  文本
     * @param url   图片路径
     * @param jurl  跳转路径
     */
    public void qzone(String title, String text, String url, String jurl) {
        // Sets the same fields as qq but sends to QZone; here the third argument is the image and
        // the fourth the link.
        ShareParams sp = new ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(jurl);
        sp.setText(text);
        sp.setImageUrl(url);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(shareListener);
        qzone.share(sp);
    }

    /**
     * 设置网页加载完成时接收消息的handler
     */
    public void setReqHandler(Handler reqHandler) {
        this.reqHandler = reqHandler;
    }

    public void setTitle(TextView titleView) {
        this.titleView = titleView;
    }

    /**
     * 分享微信朋友圈，微信未安装时提示
     *
     * @param title    标题
     * @param content  文本
     * @param imageUrl 图片路径
     * @param jumpPath 跳转路径
     */
    @SuppressWarnings("deprecation")
    public void shareToMoment(String title, String content, String imageUrl, String jumpPath) {
        // Creates and registers the WeChat API anew on every call.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // The missing-client toast appears only when both checks fail. It goes through
        // wechatMissingHandler, so it shows on the looper the view was created on.
        if (!(api.isWXAppInstalled() || api.isWXAppSupportAPI())) {
            wechatMissingHandler.sendEmptyMessage(0);
            return;
        }
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = jumpPath;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;

        msg.description = content;
        // The request is built and sent only in onLoadingComplete, so an image load that does not
        // complete sends nothing and shows no message.
        ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                // The loaded image becomes the thumbnail bytes through CommonUtils.Bitmap2Bytes.
                msg.thumbData = CommonUtils.Bitmap2Bytes(context, loadedImage);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = makeUniqueId("webpage");
                req.message = msg;
                req.scene = 1; // 朋友圈
                // Hands the hosting Activity's intent to the API with this view as event handler
                // before sending, which needs activity to be set.
                api.handleIntent(activity.getIntent(), ProgressWebView.this);
                api.sendReq(req);

                // After sending, posts a sticky UserIdEvent with the current user id, which
                // subscribers receive even if they register later.
                EventBus.getDefault().postSticky(new ShareDialog.UserIdEvent(new UserInfo(activity).getUidd()));
            }
        });

    }

    /**
     * 分享给微信好友，已经处理点击取消、分享成功、失败和微信未安装
     *
     * @param title    分享的标题
     * @param desc     分享的文本
     * @param imageUrl 分享的图片路径
     * @param url      分享的跳转路径
     */
    public void weixin(String title, final String desc, String imageUrl, final String url) {
        final ShareParams sp = new ShareParams();
        sp.setTitle(title);
        // Only the title is set at once; the text, link, image and the share call itself wait for
        // the image to finish loading.
        ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                sp.setImageData(loadedImage);
                sp.setText(desc);
                sp.setUrl(url);
                sp.setShareType(4);
                Platform wxf = ShareSDK.getPlatform(Wechat.NAME);
                wxf.setPlatformActionListener(shareListener);
                wxf.share(sp);
            }
        });

    }

    /**
     * 分享给新浪
     *
     * @param title    分享的标题
     * @param text     分享的网站名
     * @param imageUrl 分享的图片路径
     * @param jumpPath 分享的跳转路径
     */
    public void sina(String title, String text, String imageUrl, String jumpPath) {
        ShareParams sp = new ShareParams();
        // The post text is the title with the link appended directly, with no separator between
        // them.
        sp.setText(title + jumpPath);
        sp.setImagePath("");
        sp.setImageUrl(imageUrl);
        sp.setUrl(jumpPath);
        // The second argument names the site, and the link doubles as the site address.
        sp.setSite(text);
        sp.setSiteUrl(jumpPath);
        Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
        wb.setPlatformActionListener(shareListener);
        wb.share(sp);
    }

    /**
     * 弹出一个dialog 提供用户选择分享
     *
     * @param title 分享的标题
     * @param text  分享的文本
     * @param url   分享的图片路径
     */
    public void jsshare(final String title, final String text, final String url,
                        final String jumpPath) {
        // With an image address, the dialog waits for BitmapLoader to deliver the bitmap in
        // msg.obj. Without one, it opens at once with no image and a null image address.
        if (!StringUtils.isEmpty(url)) {
            BitmapLoader.loadBitmap(context, url, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    Bitmap bitmap = (Bitmap) msg.obj;
                    ShareDialog checkDialog = new ShareDialog(context, title, text, url,
                            jumpPath, bitmap);
                    checkDialog.show();

                }
            });
        } else {
            ShareDialog checkDialog = new ShareDialog(context, title, text, null, jumpPath, null);
            checkDialog.show();
        }
    }

    /**
     * Shows the no-WeChat toast. Callers on any thread send message 0, and the toast appears on
     * the looper that was current when the view was built.
     */
    private Handler wechatMissingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(context, R.string.no_wechat_client, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * One listener serves every ShareSDK share call here. Each result toast is posted to the view
     * so it runs on the UI thread.
     */
    PlatformActionListener shareListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            LogUtils.err("share", platform + " : " + action + " : " + throwable);
            throwable.printStackTrace();
            // WeChat errors are matched by exception class simple name. These three mean there is
            // no usable client and get the no-WeChat toast; any other error gets the failure text
            // filled with the platform's display name.
            String name = throwable.getClass().getSimpleName();
            if ("WechatClientNotExistException".equals(name)
                    || "WechatTimelineNotSupportedException".equals(name)
                    || "WechatFavoriteNotSupportedException".equals(name)) {
                wechatMissingHandler.sendEmptyMessage(0);
            } else {
                webView.post(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, String.format(
                                activity.getString(R.string.share_fail),
                                SharePlatformUtils.getNameWithPlatformName(context,
                                        platform.getName())),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> res) {
            LogUtils.debug("share onComplete" + action);
            webView.post(new Runnable() {
                public void run() {
                    // The success text is filled with the platform's display name from
                    // SharePlatformUtils.
                    Toast.makeText(
                            activity,
                            String.format(activity.getString(R.string.share_sucess),
                                    SharePlatformUtils.getNameWithPlatformName(context, platform.getName())),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onCancel(Platform platform, int action) {
            LogUtils.debug("onCancel" + action);
            webView.post(new Runnable() {
                public void run() {
                    Toast.makeText(activity,
                            String.format(activity.getString(R.string.share_cancel),
                                    SharePlatformUtils.getNameWithPlatformName(context, platform.getName())),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Titles that arrive before setTitle is called are dropped, not replayed.
            if (titleView != null) {
                titleView.setText(title);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        // 覆盖该方法，监听网页加载进度完成，向handler发消息
        public void onProgressChanged(WebView view, int newProgress) {
            // Only a full 100 sends the message; 10 is the what value that the handler given to
            // setReqHandler receives.
            if (newProgress == 100) {
                if (reqHandler != null) {
                    reqHandler.sendEmptyMessage(10);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}

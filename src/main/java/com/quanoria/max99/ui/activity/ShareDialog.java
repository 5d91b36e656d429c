/*
 * Shows a bottom-anchored share sheet and sends one fixed title, text, image and link to whichever
 * of five targets the user taps. QQ, QZone, Sina Weibo and WeChat chat go through ShareSDK, and
 * the friends icon goes through the WeChat SDK directly with scene 1. onCreate sets the layout,
 * initialises ShareSDK and wires the icons to onClick, which runs one share method and then
 * dismisses. ShareSDK results arrive in platformListener, which turns them into codes 0 to 3 and
 * hands them to messageHandler to show a Toast. A successful share also posts a sticky UserIdEvent
 * and, when enabled, triggers a server task; call setLayout before show and enableTriggerTask
 * before the share completes.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.quanoria.max99.R;
import com.quanoria.max99.http.TaskTriggerRequester;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.SharePlatformUtils;
import com.quanoria.max99.util.LogUtils;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * Also implements the WeChat SDK event handler so that shareWeChatFriends can pass itself to
 * handleIntent; its responses are only logged in onResp.
 */
public class ShareDialog extends Dialog implements View.OnClickListener,
		com.tencent.mm.sdk.openapi.IWXAPIEventHandler {
	/**
	 * Share content held for the dialog's lifetime; every share method reads these same fields, so
	 * all targets get the same content.
	 */
	private String shareTitle;
	private String shareText;
	private String shareImageUrl;
	private String shareUrl;
	private ImageView friendView;
	private ImageView weixinView;// 微信
	private ImageView qqView;// QQ
	private ImageView qzoneView;// qq空间
	private ImageView sinaView;// 新浪微博

	/**
	 * Used for Toasts, resources, user info and SDK calls; shareWeChatFriends casts it to
	 * Activity, so it must be an Activity when that icon is tapped.
	 */
	Context context;
	/**
	 * Zero means onCreate falls back to the default share layout; set only through setLayout.
	 */
	private int layoutResId;
	/**
	 * Never null after construction, because a null bitmap argument is replaced by the app logo.
	 */
	private Bitmap shareImage = null;
	boolean triggerTaskEnabled = false;
	/**
	 * Only the seven-argument constructor sets this; when false, shareWeChat sends shareImage
	 * bytes instead of shareImageUrl.
	 */
	private boolean useImageUrl;

	/**
	 * Created without a Looper, so it runs on the thread that built the dialog, and the callbacks
	 * get their Toasts shown from that thread whatever thread they run on. Codes: 1 success, 0 no
	 * usable WeChat client, 2 failure, 3 cancel; obj carries the platform name used in the text.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Null for code 0, which is sent empty and never reads it.
			final String platformName = (String) msg.obj;
			switch (msg.what) {
			case 1:
				Toast.makeText(
						context,
						String.format(
								context.getString(R.string.share_sucess),
								SharePlatformUtils.getNameWithPlatformName(
										context, platformName)),
						Toast.LENGTH_SHORT).show();
				break;
			case 0:
				Toast.makeText(context, R.string.no_wechat_client, Toast.LENGTH_SHORT)
						.show();
				break;
			case 2:
				Toast.makeText(
						context,
						String.format(
								context.getString(R.string.share_fail),
								SharePlatformUtils.getNameWithPlatformName(
										context, platformName)),
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(
						context,
						String.format(
								context.getString(R.string.share_cancel),
								SharePlatformUtils.getNameWithPlatformName(
										context, platformName)),
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	PlatformActionListener platformListener = new PlatformActionListener() {

		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			throwable.printStackTrace();
			// Classified by simple class name: the three WeChat client or support errors map to
			// code 0 with no platform name, and any other error maps to code 2 with the platform
			// name.
			String errorName = throwable.getClass().getSimpleName();
			if ("WechatClientNotExistException".equals(errorName)
					|| "WechatTimelineNotSupportedException".equals(errorName)
					|| "WechatFavoriteNotSupportedException".equals(errorName)) {
				messageHandler.sendEmptyMessage(0);
			} else {
				Message msg = Message.obtain();
				msg.what = 2;
				msg.obj = platform.getName();
				messageHandler.sendMessage(msg);
			}
		}

		@Override
		public void onComplete(Platform platform, int action,
				HashMap<String, Object> res) {
			CommonUtils.Log("onComplete" + action);

			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = platform.getName();
			messageHandler.sendMessage(msg);

			// Posted sticky on every successful share, so a subscriber that registers later still
			// receives the latest user id.
			EventBus.getDefault()
					.postSticky(
							new UserIdEvent(
									new UserInfo(context).getUidd()));
			// Reads the flag when the result arrives, passing the fixed id 10 and a null third
			// argument.
			if (triggerTaskEnabled) {
				UserInfo userInfo = new UserInfo(context);
				TaskTriggerRequester taskTriggerRequester = new TaskTriggerRequester();
				taskTriggerRequester.triggerTask(userInfo.getUidd(), 10, null);
			}

		}

		@Override
		public void onCancel(Platform platform, int action) {
			LogUtils.debug("onCancel" + action);
			Message msg = Message.obtain();
			msg.what = 3;
			msg.obj = platform.getName();
			messageHandler.sendMessage(msg);
		}
	};

	/**
	 * Full constructor: an empty text is replaced by a fixed default line, and a null bitmap by
	 * the app logo decoded from resources.
	 */
	public ShareDialog(Context context, String title, String text,
			String imageUrl, String url, Bitmap bm, boolean useImageUrl) {
		super(context, R.style.Theme_dialog);
		this.useImageUrl = useImageUrl;
		this.context = context;
		shareTitle = title;
		shareImageUrl = imageUrl;
		shareText = text;
		if (CommonUtils.StrIsNull(text)) {
			shareText = "下载乐享,分享更多快乐~";
		}
		shareUrl = url;
		if (bm == null) {
			shareImage = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_logo);
		} else {
			shareImage = bm;
		}

	}
	/**
	 * Same as the full constructor but leaves useImageUrl false, so WeChat always gets the bitmap.
	 */
	public ShareDialog(Context context, String title, String text,
					   String imageUrl, String url, Bitmap bm) {
		super(context, R.style.Theme_dialog);
		this.context = context;
		shareTitle = title;
		shareImageUrl = imageUrl;
		shareText = text;
		if (CommonUtils.StrIsNull(text)) {
			shareText = "下载乐享,分享更多快乐~";
		}
		shareUrl = url;
		if (bm == null) {
			shareImage = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_logo);
		} else {
			shareImage = bm;
		}

	}
	/**
	 * Uses fixed default content and the logo; useImageUrl stays false.
	 */
	public ShareDialog(Context context) {
		super(context, R.style.Theme_dialog);
		this.context = context;
		shareTitle = "乐享";
		shareImageUrl = "http://static.sharedemo.example/app/images/sys/LOGOV2.1.png";
		shareText = "乐享介绍";
		shareUrl = "http://www.sharedemo.example";
		shareImage = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_logo);
	}

	/**
	 * Builds a unique transaction tag: null gives just the current milliseconds, otherwise they
	 * are appended, e.g. "webpage" at 12345 ms gives "webpage12345".
	 */
	private String appendTimestamp(String url) {
		if (url == null) {
			return String.valueOf(System.currentTimeMillis());
		} else {
			return url + System.currentTimeMillis();
		}
	}

	/**
	 * Requires the content view to be set and to contain all six ids, or findViewById returns null
	 * and the listener calls fail; R.id.view only dismisses.
	 */
	private void initViews() {
		friendView = (ImageView) findViewById(R.id.img_friend);
		weixinView = (ImageView) findViewById(R.id.img_weixin);
		qqView = (ImageView) findViewById(R.id.img_qq);
		qzoneView = (ImageView) findViewById(R.id.img_qzone);
		sinaView = (ImageView) findViewById(R.id.img_sina);
		friendView.setOnClickListener(this);
		weixinView.setOnClickListener(this);
		qqView.setOnClickListener(this);
		qzoneView.setOnClickListener(this);
		sinaView.setOnClickListener(this);
		findViewById(R.id.view).setOnClickListener(this);
	}

	/**
	 * QQ and QZone get identical parameters: a title linked to shareUrl, the text and a remote
	 * image URL; the result reaches platformListener.
	 */
	private void shareQQ() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(shareTitle);
		sp.setTitleUrl(shareUrl); // 标题的超链接
		sp.setText(shareText);
		sp.setImageUrl(shareImageUrl);

		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		qq.setPlatformActionListener(platformListener); // 设置分享事件回调
		qq.share(sp);

	}

	private void shareQZone() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(shareTitle);
		sp.setTitleUrl(shareUrl); // 标题的超链接
		sp.setText(shareText);
		sp.setImageUrl(shareImageUrl);

		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		qzone.setPlatformActionListener(platformListener); // 设置分享事件回调

		qzone.share(sp);
	}

	/**
	 * Weibo gets no separate title, so title and link are joined into the text, e.g. title "A"
	 * with url "u" gives "Au"; shareText goes in as the site name.
	 */
	private void shareWeibo() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText(shareTitle + shareUrl);
		sp.setImagePath("");
		sp.setImageUrl(shareImageUrl);
		sp.setUrl(shareUrl);
		sp.setSite(shareText);
		sp.setSiteUrl(shareUrl);

		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		weibo.setPlatformActionListener(platformListener); // 设置分享事件回调

		weibo.share(sp);
	}

	/**
	 * Chooses between a remote image URL and the in-memory bitmap by useImageUrl. The UserIdEvent
	 * below is posted as soon as share is called, before any result, and platformListener posts
	 * another on success.
	 */
	private void shareWeChat() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(shareTitle);
		if (useImageUrl) {
			// 只传图片地址，带上尺寸裁切后缀
			sp.setImageUrl(shareImageUrl+"@120h_120w_1e_1c");
		} else {
			sp.setImageData(shareImage);
		}
		sp.setText(shareText);
		sp.setUrl(shareUrl);
		sp.setShareType(Platform.SHARE_WEBPAGE);
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		wechat.setPlatformActionListener(platformListener); // 设置分享事件回调

		wechat.share(sp);
		EventBus.getDefault()
				.postSticky(
						new UserIdEvent(
								new UserInfo(context).getUidd()));

	}

	/**
	 * Bypasses ShareSDK and sends a webpage message through the WeChat API; results go to onResp,
	 * not platformListener, so no success Toast or task trigger follows.
	 */
	private void shareWeChatFriends() {
// 通过WXAPIFactory工厂，获取IWXAPI的实例
		com.tencent.mm.sdk.openapi.IWXAPI api = WXAPIFactory.createWXAPI(
				context, "YOUR_WECHAT_APP_ID", false);

		// 将该app注册到微信
		api.registerApp("YOUR_WECHAT_APP_ID");
		// Proceeds if either check passes; otherwise code 0 shows the no-client Toast.
		if (api.isWXAppInstalled() || api.isWXAppSupportAPI()) {
			// 初始化一个WXWebpageObject，填写url
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareUrl;

			// 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = shareTitle;
			msg.description = shareText;
			// The thumbnail comes from shareImage, which the constructors never leave null.
			msg.thumbData = CommonUtils.Bitmap2Bytes(context, shareImage);
			// 构造一个Req
			com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req();
			req.transaction = appendTimestamp("webpage");
			req.message = msg;
			req.scene = 1;

			// The cast requires context to be an Activity and throws ClassCastException otherwise.
			api.handleIntent(((Activity) context).getIntent(), this);
			// 调用api接口发送数据到微信
			api.sendReq(req);
			EventBus.getDefault()
					.postSticky(
							new UserIdEvent(
									new UserInfo(context).getUidd()));
		}else{
			messageHandler.sendEmptyMessage(0);
		}

	}

	/**
	 * Affects any share that completes after this call, since onComplete reads the flag at that
	 * time.
	 */
	public void enableTriggerTask(boolean enable) {
		this.triggerTaskEnabled = enable;
	}

	/**
	 * Every tap, including one on a share icon, ends with the dialog dismissed, after the share
	 * call has been issued.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view:
			dismiss();
			break;
		case R.id.img_friend:
			shareWeChatFriends();
			break;
		case R.id.img_weixin:
			shareWeChat();
			break;
		case R.id.img_qq:
			shareQQ();
			break;
		case R.id.img_qzone:
			shareQZone();
			break;
		case R.id.img_sina:
			shareWeibo();
			dismiss();
			break;
		}
		dismiss();
	}

	/**
	 * Runs on the first show, so setLayout must be called before show to take effect.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (layoutResId != 0) {
			LogUtils.debug("layout id = "+layoutResId);
			setContentView(layoutResId);
		} else {
			setContentView(R.layout.dialog_share);
		}
		
		// Initialised before initViews wires the icons, so no share can start earlier.
		ShareSDK.initSDK(context);
		Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// Stretches the dialog to the full display width; with bottom gravity it sits as a sheet
		// along the bottom edge.
		p.width = d.getWidth(); // 宽度设置为屏幕的1.0

		p.gravity = Gravity.BOTTOM; // 设置底部显示
		getWindow().setAttributes(p); // 设置生效

		// Must follow setContentView, since it looks up views in the content.
		initViews();
		// Records an analytics event each time the dialog is created.
		MobclickAgent.onEvent(context, "NewsShare");
	}

	@Override
	public void onReq(com.tencent.mm.sdk.modelbase.BaseReq req) {

	}

	@Override
	public void onResp(com.tencent.mm.sdk.modelbase.BaseResp resp) {
		LogUtils.debug(">>> errCode : " + resp.errCode + ", errStr : " + resp.errStr);

	}

	/**
	 * A custom layout must hold the same six view ids initViews expects; zero restores the
	 * default.
	 */
	public void setLayout(int sharePost) {
		this.layoutResId = sharePost;
	}

	/**
	 * Carries the current user id; it is posted sticky, so late subscribers still get the last
	 * value.
	 */
	public static class UserIdEvent {
		private String userId;

		public UserIdEvent(String userId) {
			this.userId = userId;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;

		}

	}
}

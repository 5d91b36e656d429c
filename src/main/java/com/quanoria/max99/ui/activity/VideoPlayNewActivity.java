/*
 * Shows a video detail page in a ProgressWebView. The intent's id goes to
 * NewsRequests.GetKdDetail; its reply reaches dataHandler as message 2, is parsed into a
 * VideoItem, and that item's address is loaded. A native comment bar with an emoji panel sits over
 * the page. EventBus events, received only between onStart and onStop, open the bar (HintData),
 * track the keyboard (KeyBoardState) and open related items (BaseContentInfo, NewItem). A sent
 * comment is URL-encoded and passed to the page's JavaScript function input_text_succ.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.VideoRequest;
import com.quanoria.max99.thirdparty.face.FaceItem;
import com.quanoria.max99.thirdparty.face.FaceRelativeLayout;
import com.quanoria.max99.ui.model.BaseContentInfo;
import com.quanoria.max99.ui.model.HintData;
import com.quanoria.max99.ui.model.KeyBoardState;
import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.max99.ui.model.VideoItem;
import com.quanoria.max99.ui.widget.ProgressWebView;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.OnFinishClickListener;
import com.quanoria.max99.util.ScreenUtils;
import com.quanoria.max99.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

public class VideoPlayNewActivity extends BaseActivity implements View.OnClickListener {

	private ProgressWebView webView;
	private VideoPlayNewActivity context;
	private VideoItem videoItem;

	/**
	 * Content id from the intent extra "id", sent with the detail request.
	 */
	private String videoId = "";
	public EditText commentInput;
	private TextView sendCommentView;
	private ImageView emojiButton;
	/**
	 * Set when the emoji button hides the keyboard; the keyboard-hidden event reads it to show the
	 * emoji panel and then clears it.
	 */
	private boolean emojiShown = false;
	private LinearLayout commentInputLayout;
	private FaceRelativeLayout emojiLayout;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;

	Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// With a null reply nothing is loaded, so the page stays on its loading animation.
				if (msg.obj != null) {
					videoItem = VideoRequest.GetDetailInfo(context, msg);
					loadPage();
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
		setContentView(R.layout.activity_videoplay_new);
		videoId = getIntent().getStringExtra("id");
		context = this;

		/** 初始化Loading动画 **/
		loadingImage = (ImageView) findViewById(R.id.img_loading);
		loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
		// Posted so the animation starts from the message queue after onCreate returns, once the
		// view is attached.
		loadingImage.post(new Runnable() {

			@Override
			public void run() {
				loadingAnimation.start();
				LogUtils.debug(">>> animation start...");
			}
		});

		webView = (ProgressWebView) findViewById(R.id.webview);
		// JavaScript must be on, because fullScreen and sending a comment both call page functions
		// through javascript: URLs.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(2);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setCacheMode(2);
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
		webView.getSettings().setAppCacheMaxSize(Integer.MAX_VALUE);
		webView.requestFocus();

		// Runs once at creation: off Wi-Fi it shows a two-button mobile-data warning whose first
		// button finishes the activity and whose second handler does nothing.
		handleBackPress();
		initViews();
	}

	private void handleBackPress() {
		if (!CommonUtils.isWifi(context)) {
			CommonUtils.createDoubleButtonDialog(context, "提示", "您现在正使用流量观看视频，是否退出？(土豪请忽略此提醒)",
					"退出", "取消", new OnFinishClickListener() {

						@Override
						public void onFinishClick() {
							VideoPlayNewActivity.this.finish();
						}
					}, new OnFinishClickListener() {

						@Override
						public void onFinishClick() {
						}
					});
		}
	}

	private void initViews() {
		sendCommentView = (TextView) findViewById(R.id.tv_send_comment);
		commentInput = (EditText) findViewById(R.id.et_comment);
		commentInputLayout = (LinearLayout) findViewById(R.id.layout_comment_input);
		sendCommentView.setOnClickListener(this);
		commentInput.setOnClickListener(this);
		initEmoji();
		// Any touch on the page hides the keyboard, the comment bar and the emoji panel; returning
		// false still lets the web view handle the touch.
		webView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hiddeKey(commentInput);
				commentInputLayout.setVisibility(View.GONE);
				emojiShown = false;
				emojiLayout.setVisibility(View.GONE);
				return false;
			}
		});
		// Called by the web view when the page has loaded: stops the animation and removes the
		// loading layout if the layout still exists.
		webView.setReqHandler(new Handler() {
			public void handleMessage(android.os.Message msg) {
				LogUtils.debug("webview loaded...");
				loadingImage.post(new Runnable() {

					@Override
					public void run() {
						loadingAnimation.stop();
						LogUtils.debug(">>> animation stop...");
					}
				});
				if (VideoPlayNewActivity.this.findViewById(R.id.layout_loading_animation) != null) {
					VideoPlayNewActivity.this.findViewById(R.id.layout_loading_animation).setVisibility(View.GONE);
				}
				super.handleMessage(msg);
			};
		});
		// Sent last, so the views and webView are set up before dataHandler's loadPage can run.
		NewsRequests.GetKdDetail(context, videoId, String.valueOf(2), false, dataHandler);

	}

	private void initEmoji() {
		emojiLayout = (FaceRelativeLayout) findViewById(R.id.layout_emoji);
		emojiLayout.setOnCorpusSelectedListener(new FaceRelativeLayout.CorpusSelectedListener() {
			@Override
			public void onCorpusSelected(FaceItem emoji) {
				int start = commentInput.getSelectionStart();
				commentInput.getText().insert(start, emoji.getFaceName());
			}

			@Override
			public void onCorpusDeleted() {
			}
		});
		emojiButton = (ImageView) findViewById(R.id.img_emoji);
		emojiButton.setOnClickListener(this);
	}

	private void loadPage() {
		// videoItem is set by message 2 just before this is called.
		webView.loadUrl(videoItem.getAddr());
	}

	public void fullScreen() {
		// Toggles by the current orientation: from portrait it asks for landscape and sends the
		// page screen height minus status bar and the screen width; otherwise it asks for portrait
		// and sends 0.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			webView.post(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl("javascript:setFrameSize(" + (ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context)) + "," + ScreenUtils.getScreenWidth(context) + ");");
				}
			});
		} else {
			context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			webView.post(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl("javascript:setFrameSize(0);");
				}
			});
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_emoji:
			// With the panel hidden, only hides the keyboard and sets emojiShown; the
			// KeyBoardState handler then shows the panel once the keyboard reports hidden.
			if (emojiLayout.getVisibility() == View.GONE) {
				hiddeKey(commentInput);
				emojiShown = true;
			} else {
				emojiLayout.setVisibility(View.GONE);
				emojiButton.setImageResource(R.drawable.ic_fb_face);
				showKey(commentInput);
			}
			break;
		case R.id.tv_send_comment:
			if (!StringUtils.isEmpty(commentInput.getText().toString())) {
				final String content = commentInput.getText().toString();
				webView.post(new Runnable() {
					@Override
					public void run() {
						try {
							// URLEncoder turns spaces into '+', so they are rewritten to %20; for
							// example "hi there" becomes "hi+there" and then "hi%20there". Quotes
							// are percent-encoded as well, so the text stays inside the quoted
							// argument.
							String comment = URLEncoder.encode(content, "UTF-8").replaceAll("\\+", "%20");
							LogUtils.debug(">>> encode comment : " + comment);
							webView.loadUrl("javascript:input_text_succ('" + comment + "')");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				});
				// After sending, clears the text and hint and hides the keyboard, the bar and the
				// panel in one step.
				commentInput.setHint("");
				commentInput.setText("");
				hiddeKey(commentInput);
				commentInputLayout.setVisibility(View.GONE);
				emojiShown = false;
				emojiLayout.setVisibility(View.GONE);
			} else {
				Toast.makeText(context, R.string.news_comment_empty, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.et_comment:
			// Focusing the input opens the keyboard only for a logged-in user; otherwise the tap
			// does nothing here.
			if (CommonUtils.islogin(context)) {
				if (emojiLayout.getVisibility() == View.GONE) {
					showKey(commentInput);
				} else {
					emojiLayout.setVisibility(View.GONE);
					emojiButton.setImageResource(R.drawable.ic_fb_face);
					showKey(commentInput);
				}
			}
			break;
		default:
			break;
		}
	}

	public void onEvent(BaseContentInfo info) {
		String obejctId = info.getObjectId();
		// Type "1" opens NewsInfoActivity and any other type opens a new VideoPlayNewActivity;
		// both finish this one, so the new screen replaces it.
		if (info.getObjectType().equals(String.valueOf(1))) {
			Intent intent = new Intent(context, NewsInfoActivity.class);
			intent.putExtra("id", obejctId);
			startActivity(intent);
			this.finish();
		} else {
			Intent intent = new Intent(context, VideoPlayNewActivity.class);
			intent.putExtra("id", obejctId);
			startActivity(intent);
			this.finish();

		}
	}

	public void onEvent(NewItem item) {
		CommonUtils.toobkd(this, item.getObjectid(), item.getObjecttype());
	}

	/**
	 * Opens the comment bar, focuses the input, shows the soft keyboard, and sets the hint from
	 * the event.
	 */
	public void onEvent(HintData data) {
		commentInputLayout.setVisibility(View.VISIBLE);
		commentInput.setFocusable(true);
		commentInput.setFocusableInTouchMode(true);
		commentInput.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) commentInput.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(commentInput, 0);
		commentInput.setHint(data.getHint());
	}

	public void onEvent(KeyBoardState keyBoardState) {
		LogUtils.debug("keyBoardState : " + keyBoardState.getKeyboardState());
		// States -2 and -1 take the hidden path: the bar closes unless emojiShown asks for the
		// emoji panel, which is shown once and the flag cleared.
		if (keyBoardState.getKeyboardState() == -2 || keyBoardState.getKeyboardState() == -1) {
			if (!emojiShown) {
				commentInputLayout.setVisibility(View.GONE);
			} else {
				commentInputLayout.setVisibility(View.VISIBLE);
				emojiLayout.setVisibility(View.VISIBLE);
				emojiButton.setImageResource(R.drawable.ic_keyboard);
				emojiShown = false;
			}
		} else {
			// Any other state shows the bar, except while landscape is requested.
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				commentInputLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with unregister in onStop, so the onEvent methods run only while the activity is
		// visible.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The web view's onResume is found and called by reflection; any failure is only
			// printed, and the activity carries on.
			Method resume = webView.getClass().getMethod("onResume");
			resume.invoke(webView, (Object[]) null);

		} catch (IllegalAccessException e) {

			e.printStackTrace();

		} catch (InvocationTargetException e) {

			e.printStackTrace();

		} catch (NoSuchMethodException e) {

			e.printStackTrace();

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			Method pause = webView.getClass().getMethod("onPause");
			pause.invoke(webView, (Object[]) null);

		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy; the web view must not be used after this call.
		webView.destroy();
	}

}

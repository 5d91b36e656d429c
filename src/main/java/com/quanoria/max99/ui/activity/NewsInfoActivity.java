/*
 * Shows one news item in a WebView and passes comments the user types to the page's own script.
 * onCreate requests the detail for the "id" extra, detailHandler parses a reply with what 2, and
 * loadContent loads the item's address into the WebView while its thumbnail loads in the
 * background. Any message on the WebView's request handler hides the loading animation. While the
 * activity is between onStart and onStop, EventBus events drive the comment bar (HintData,
 * KeyBoardState) and navigation (NewItem, BaseContentInfo). emojiShown records a request to open
 * the emoji panel, and the KeyBoardState handler acts on it.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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
import com.quanoria.max99.thirdparty.face.FaceItem;
import com.quanoria.max99.thirdparty.face.FaceRelativeLayout;
import com.quanoria.max99.ui.model.BaseContentInfo;
import com.quanoria.max99.ui.model.HintData;
import com.quanoria.max99.ui.model.KeyBoardState;
import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.ProgressWebView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import de.greenrobot.event.EventBus;

public class NewsInfoActivity extends BaseActivity implements View.OnClickListener {
	NewsInfoActivity activity;
	ProgressWebView webView;
	private String newsId = "";
	EditText commentEdit;
	FaceRelativeLayout emojiLayout;
	boolean emojiShown = false;
	private ImageView emojiButton;
	private TextView sendButton;
	LinearLayout commentLayout;
	ImageView loadingImage;
	AnimationDrawable loadingAnimation;
	NewItem newsItem;
	private UserInfo userInfo;

	Bitmap thumbBitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsinfo);
		activity = this;
		newsId = getIntent().getStringExtra("id");
		userInfo = new UserInfo(activity);
		userInfo.getUidd();
		loadingImage = (ImageView) findViewById(R.id.img_loading);
		loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
		// Starting is posted to the view's queue so it runs after onCreate returns;
		// AnimationDrawable.start called directly in onCreate may show only the first frame.
		loadingImage.post(new Runnable() {
			@Override
			public void run() {
				LogUtils.debug("<<< animation start...");
				loadingAnimation.start();
			}
		});
		commentLayout = (LinearLayout) findViewById(R.id.layout_comment_input);
		webView = (ProgressWebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);

		// LOAD_NO_CACHE makes every load of the page come from the network, ignoring cached
		// copies.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// The message's content is ignored, so any message stops the animation and removes the
		// loading overlay; the null check covers a layout without that overlay.
		webView.setReqHandler(new Handler() {
			public void handleMessage(Message msg) {
				LogUtils.debug("webview loaded...");
				loadingImage.post(new Runnable() {
					@Override
					public void run() {
						loadingAnimation.stop();
						LogUtils.debug(">>> animation stop...");
					}
				});
				View loading = findViewById(R.id.layout_loading_animation);
				if (loading != null) {
					findViewById(R.id.layout_loading_animation).setVisibility(
							View.GONE);
				}
				super.handleMessage(msg);
			}
		});
		commentEdit = (EditText) findViewById(R.id.et_comment);
		sendButton = (TextView) findViewById(R.id.tv_send_comment);
		commentEdit.setOnClickListener(this);
		// Any touch on the page closes the keyboard, comment bar and emoji panel and clears the
		// pending emoji request; returning false lets the WebView still scroll and handle taps.
		webView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hiddeKey(commentEdit);
				commentLayout.setVisibility(View.GONE);
				emojiShown = false;
				emojiLayout.setVisibility(View.GONE);
				return false;
			}
		});
		sendButton.setOnClickListener(this);
		// Assigns emojiLayout and emojiButton, which the touch listener, onClick and the event
		// handlers dereference, so it must run before onCreate returns.
		handleBackPress();
		// The reply arrives on detailHandler; the same handler serves later BaseContentInfo
		// requests.
		NewsRequests.GetKdDetail(activity, newsId, String.valueOf(1),
				false, detailHandler);
	}

	/**
	 * Only what 2 with a non-null obj is acted on; other codes are ignored, so the loading overlay
	 * stays. A new detail replaces newsItem and reloads the WebView in place.
	 */
	Handler detailHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				if (msg.obj != null) {
					newsItem = NewsRequests.GetDetailInfo(activity, msg);
					loadContent();
				}

				break;
			default:
				break;
			}
		}
	};

	private void handleBackPress() {
		emojiLayout = (FaceRelativeLayout) findViewById(R.id.layout_emoji);
		emojiLayout
				.setOnCorpusSelectedListener(new FaceRelativeLayout.CorpusSelectedListener() {

					@Override
					public void onCorpusSelected(FaceItem name) {
						int i = commentEdit.getSelectionStart();// 获取光标所在位置
						Editable edit = commentEdit.getText();// 获取EditText的文字
						edit.insert(i, name.getFaceName());// 光标所在位置插入文字
					}

					@Override
					public void onCorpusDeleted() {

					}
				});
		emojiButton = (ImageView) findViewById(R.id.img_emoji);
		emojiButton.setOnClickListener(this);
	}

	void loadContent() {
		// The thumbnail loads asynchronously into thumbBitmap; the page load below does not wait
		// for it.
		BitmapLoader.loadBitmap(activity, newsItem.getThumb(),new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				thumbBitmap = (Bitmap) msg.obj;
			}
		});

		LogUtils.debug(">>> url : " + newsItem.getAddr());
		webView.setVisibility(View.VISIBLE);
		webView.loadUrl(newsItem.getAddr());
	}

	/**
	 * Registering here and unregistering in onStop keeps the onEvent methods receiving events only
	 * while the activity is started.
	 */
	@Override
	public void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_emoji:
			// With the panel hidden, only the keyboard is closed and emojiShown set; the panel
			// itself opens when the KeyBoardState event for -2 or -1 arrives. Otherwise the panel
			// closes and the keyboard returns.
			if (emojiLayout.getVisibility() == View.GONE) {
				hiddeKey(commentEdit);
				emojiShown = true;
			} else {
				emojiLayout.setVisibility(View.GONE);
				emojiButton.setImageResource(R.drawable.ic_fb_face);
				showKey(commentEdit);
			}
			break;
		case R.id.tv_send_comment:
			// Example: "it's ok" encodes to "it%27s+ok", then becomes "it%27s%20ok"; the
			// apostrophe being encoded keeps the single-quoted JavaScript argument intact.
			final String comment = commentEdit.getText().toString();
			if (!StringUtils.isEmpty(comment)) {
				LogUtils.debug(">>> comment : " + comment);
				// Posting defers loadUrl until after this click has been handled, still on the UI
				// thread.
				webView.post(new Runnable() {
					@Override
					public void run() {
						try {
							String encodeStr = URLEncoder.encode(comment,
									"UTF-8");
							encodeStr = encodeStr.replaceAll("\\+", "%20");
							LogUtils.debug(">>> encode comment : " + encodeStr);
							webView.loadUrl("javascript:input_text_succ('"
									+ encodeStr + "')");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

					}
				});
				// The input is cleared and the bar closed right away, without waiting for the
				// script call to run.
				commentEdit.setHint("");
				commentEdit.setText("");
				hiddeKey(commentEdit);
				commentLayout.setVisibility(View.GONE);
				emojiShown = false;
				emojiLayout.setVisibility(View.GONE);
			} else {
				Toast.makeText(activity, R.string.news_comment_empty,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.et_comment:
			// The tap does nothing unless the user is logged in; an open emoji panel is closed and
			// its icon restored before the keyboard is shown.
			if (CommonUtils.islogin(activity))
				if (emojiLayout.getVisibility() == View.GONE) {
					showKey(commentEdit);
				} else {
					emojiLayout.setVisibility(View.GONE);
					emojiButton.setImageResource(R.drawable.ic_fb_face);
					showKey(commentEdit);
				}
			break;
		default:
			break;
		}
	}

	public void onEvent(NewItem newItem) {
		LogUtils.debug(">>> newItem is clicked ...new item is :"
				+ newItem.toString());
		CommonUtils.toobkd(activity, newItem.getObjectid(),
				newItem.getObjecttype());
	}

	/**
	 * Focusability is set before requestFocus so the field can take focus, then the soft keyboard
	 * is opened explicitly and the event's hint shown.
	 */
	public void onEvent(HintData hint) {
		commentLayout.setVisibility(View.VISIBLE);
		commentEdit.setFocusable(true);
		commentEdit.setFocusableInTouchMode(true);
		commentEdit.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) commentEdit
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(commentEdit, 0);
		commentEdit.setHint(hint.getHint());
	}

	public void onEvent(KeyBoardState keyBoardState) {
		LogUtils.debug("keyBoardState : " + keyBoardState.getKeyboardState());
		// For states -2 and -1 the bar is hidden unless an emoji request is pending; then the bar
		// and panel are shown, the button switches to the keyboard icon, and the flag is cleared
		// so this happens once. Any other state shows the bar.
		if (keyBoardState.getKeyboardState() == -2
				|| keyBoardState.getKeyboardState() == -1) {
			if (!emojiShown) {
				commentLayout.setVisibility(View.GONE);
			} else {
				commentLayout.setVisibility(View.VISIBLE);
				emojiLayout.setVisibility(View.VISIBLE);
				emojiButton.setImageResource(R.drawable.ic_keyboard);
				emojiShown = false;
			}
		} else {
			commentLayout.setVisibility(View.VISIBLE);
		}
	}

	public void onEvent(BaseContentInfo baseInfo) {
		String objectid = baseInfo.getObjectId();
		String objectType = baseInfo.getObjectType();
		// Type "2" opens VideoPlayActivity with the id and closes this screen; any other type
		// reloads the detail here through detailHandler.
		if (objectType.equals(String.valueOf(2))) {
			Intent intent = new Intent(activity, VideoPlayActivity.class);
			intent.putExtra("id", objectid);
			startActivity(intent);
			finish();
		} else {
			NewsRequests.GetKdDetail(activity, objectid, objectType, false,
					detailHandler);
		}
	}
}

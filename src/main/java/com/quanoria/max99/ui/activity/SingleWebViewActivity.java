/*
 * Shows the page from the "url" extra in a ProgressWebView, with a native comment bar and emoji
 * panel that pass text back to the page through JavaScript calls. A loading animation runs until
 * the web view's request handler receives a message. EventBus events drive the bar: HintData opens
 * it with a hint, KeyBoardState shows or hides it, and a share event sends the encrypted user id
 * to the page. The emojiPanelRequested flag links the emoji button to the later keyboard event
 * that actually reveals the panel.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.quanoria.max99.thirdparty.face.FaceItem;
import com.quanoria.max99.thirdparty.face.FaceRelativeLayout;
import com.quanoria.max99.ui.model.HintData;
import com.quanoria.max99.ui.model.KeyBoardState;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.ProgressWebView;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@SuppressLint("NewApi")
public class SingleWebViewActivity extends BaseActivity implements
		View.OnClickListener {

	LinearLayout commentInputLayout;
	ProgressWebView webView;
	private SingleWebViewActivity activityContext;

	private ImageView emojiButton;
	EditText commentEdit;
	private TextView sendButton;
	FaceRelativeLayout emojiLayout;

	/**
	 * Set when the emoji button is tapped while the panel is hidden. The next KeyBoardState of -1
	 * or -2 shows the panel and clears the flag; touching the page or sending a comment also
	 * clears it.
	 */
	boolean emojiPanelRequested = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_singleweb);
		activityContext = SingleWebViewActivity.this;
		final ImageView imageViewLoading = (ImageView) findViewById(R.id.img_loading);
		final AnimationDrawable loadingAnimation = (AnimationDrawable) imageViewLoading
				.getDrawable();
		// start is posted so it runs after the view is attached; an AnimationDrawable started
		// directly in onCreate may not animate.
		imageViewLoading.post(new Runnable() {

			@Override
			public void run() {
				loadingAnimation.start();
			}
		});
		commentInputLayout = (LinearLayout) findViewById(R.id.layout_comment_input);
		webView = (ProgressWebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		// Any message from the web view stops the loading animation and hides R.id.ll. The null
		// check covers layouts without that view.
		webView.setReqHandler(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (loadingAnimation.isRunning()) {
					loadingAnimation.stop();
				}
				if (findViewById(R.id.ll) != null) {
					findViewById(R.id.ll).setVisibility(View.GONE);
				}
			}
		});
		if (getIntent().hasExtra("url")) {
			String url = getIntent().getStringExtra("url");
			LogUtils.debug("url : " + url);
			webView.loadUrl(url);
		}
		commentEdit = (EditText) findViewById(R.id.et_comment);
		sendButton = (TextView) findViewById(R.id.tv_send_comment);
		commentEdit.setOnClickListener(this);

		// Touching the page closes the keyboard, comment bar and emoji panel. Returning false lets
		// the WebView still handle the touch for scrolling and links.
		webView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hiddeKey(commentEdit);
				commentInputLayout.setVisibility(View.GONE);
				emojiPanelRequested = false;
				emojiLayout.setVisibility(View.GONE);
				return false;
			}
		});
		sendButton.setOnClickListener(this);
		setupEmojiPanel();
	}

	private void setupEmojiPanel() {
		emojiLayout = (FaceRelativeLayout) findViewById(R.id.layout_emoji);
		emojiLayout
				.setOnCorpusSelectedListener(new FaceRelativeLayout.CorpusSelectedListener() {
					@Override
					public void onCorpusSelected(FaceItem faceItem) {
						// 先获取当前光标的位置
						int select = commentEdit.getSelectionStart();
						commentEdit.getText().insert(select,
								faceItem.getFaceName());
					}

					@Override
					public void onCorpusDeleted() {
					}
				});

		emojiButton = (ImageView) findViewById(R.id.img_emoji);
		emojiButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_emoji:
			// While the panel is hidden, the keyboard is closed and the flag set, leaving the
			// panel to be shown by onEvent(KeyBoardState). Otherwise the panel is closed, the face
			// icon restored and the keyboard reopened.
			if (emojiLayout.getVisibility() == View.GONE) {
				hiddeKey(commentEdit);
				emojiPanelRequested = true;
			} else {
				emojiLayout.setVisibility(View.GONE);
				emojiButton.setImageResource(R.drawable.ic_fb_face);
				showKey(commentEdit);
			}
			break;
		case R.id.tv_send_comment:
			final String comment = commentEdit.getText().toString();
			if (!StringUtils.isEmpty(comment)) {
				LogUtils.debug(">>> comment : " + comment);
				webView.post(new Runnable() {
					@Override
					public void run() {
						try {
							// URLEncoder turns spaces into '+', which are rewritten to %20, so "hi
							// there" reaches the page as hi%20there. Quotes are percent-encoded
							// too, so the text cannot close the single-quoted JavaScript literal.
							String encodeComment = URLEncoder.encode(comment,
									"UTF-8").replaceAll("\\+", "%20");
							LogUtils.debug(">>> encode comment : "
									+ encodeComment);
							webView.loadUrl("javascript:input_text_succ('"
									+ encodeComment + "')");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

					}
				});
				// After queuing the call, the input is cleared and the keyboard, bar and panel are
				// closed, the same reset as a page touch.
				commentEdit.setHint("");
				commentEdit.setText("");
				hiddeKey(commentEdit);
				commentInputLayout.setVisibility(View.GONE);
				emojiPanelRequested = false;
				emojiLayout.setVisibility(View.GONE);
			} else {
				Toast.makeText(activityContext, R.string.news_comment_empty,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.et_comment:
			// When CommonUtils.islogin is false the tap does nothing.
			if (CommonUtils.islogin(activityContext)) {
				if (emojiLayout.getVisibility() == View.GONE) {
					showKey(commentEdit);
				} else {
					emojiLayout.setVisibility(View.GONE);
					emojiButton.setImageResource(R.drawable.ic_fb_face);
					showKey(commentEdit);
				}
			}
			break;
		default:
			break;
		}
	}

	public void onEvent(ShareDialog.UserIdEvent userIdEvent) {
		if (userIdEvent != null) {
			UserInfo userInfo = new UserInfo(this);
			final String userId = userInfo.getUidd();
			// An empty user id is sent as an empty string instead of being passed to DesCipher.
			final String encryptUserId = StringUtils.isEmpty(userId) ? ""
					: DesCipher.DesEncrypt(userId);
			webView.post(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl("javascript:share_succ('" + encryptUserId
							+ "')");
				}
			});
		}
	}

	public void onEvent(HintData hintData) {
		commentInputLayout.setVisibility(View.VISIBLE);
		commentEdit.setFocusable(true);
		commentEdit.setFocusableInTouchMode(true);
		// Focus is requested before showSoftInput, since the keyboard only opens for a focused
		// view.
		commentEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager) commentEdit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(commentEdit, 0);
		commentEdit.setHint(hintData.getHint());
	}

	public void onEvent(KeyBoardState keyBoardState) {
		LogUtils.debug("keyBoardState : " + keyBoardState.getKeyboardState());

		// For state -1 or -2, the bar stays visible only if the emoji panel was requested, and
		// then the panel takes the keyboard's place with the keyboard icon shown; otherwise the
		// bar is hidden.
		if (keyBoardState.getKeyboardState() == -2
				|| keyBoardState.getKeyboardState() == -1) {
			if (emojiPanelRequested) {
				commentInputLayout.setVisibility(View.VISIBLE);
				emojiLayout.setVisibility(View.VISIBLE);
				emojiButton.setImageResource(R.drawable.ic_keyboard);
				emojiPanelRequested = false;
			} else {
				commentInputLayout.setVisibility(View.GONE);
			}
		} else {
			// no calling activity when started without a result request
			if (getCallingActivity() == null
					|| !getCallingActivity().getClassName().endsWith(".LoadingActivity"))
				commentInputLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// registerSticky also delivers the latest sticky event of each handled type posted before
		// this screen started, such as a HintData.
		EventBus.getDefault().registerSticky(this);
	}

	@Override
	protected void onStop() {
		// Unregistering in onStop keeps events from touching the views while the screen is not
		// visible.
		EventBus.getDefault().unregister(this);
		super.onStop();
	}
}

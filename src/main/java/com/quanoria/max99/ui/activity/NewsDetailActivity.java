/*
 * Shows one news item in a RecyclerView, with a bottom bar for liking, commenting and sharing, and
 * an emoji panel. onCreate binds the views and requests the detail; messageHandler parses the
 * reply with Gson into newsData, and showNewsDetail builds the adapter or, after a posted comment,
 * only refreshes it. Sending a comment goes through DynamicRequest and comes back to
 * messageHandler, which clears the input and fetches again. Like and collect results, reply hints
 * and keyboard changes arrive as EventBus onEvent calls while the activity is started.
 * emojiRequested links the emoji button to the keyboard event that finally shows the panel.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import com.quanoria.max99.http.model.NewsData;
import com.quanoria.max99.thirdparty.face.FaceItem;
import com.quanoria.max99.thirdparty.face.FaceRelativeLayout;
import com.quanoria.max99.ui.adapter.NewsRecyclerAdapter;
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

import de.greenrobot.event.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NewsDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private NewsRecyclerAdapter adapter;
	/**
	 * Set from the "id" extra in onCreate and used again for the fetch after a comment is posted.
	 */
	private String newsId = "";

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
	private NewsDetailActivity activity;
	private EditText commentEdit;
	private TextView sendButton;
	private LinearLayout commentInputLayout;
	private FaceRelativeLayout emojiLayout;
	private ImageView emojiButton;
	private UserInfo userInfo;
	/**
	 * Set when the emoji button is tapped while the panel is hidden. The next keyboard-hidden
	 * event shows the panel and clears the flag.
	 */
	private boolean emojiRequested = false;
	private ProgressWebView webView;
	/**
	 * Empty means the next send is a top-level comment; otherwise it is a reply to this id.
	 */
	private String replyToId = "";
	private NewsData newsData;
	/**
	 * Once true it is never cleared, so every later detail reply takes the refresh path in
	 * showNewsDetail instead of rebuilding the adapter.
	 */
	private boolean commentPosted = false;
	/**
	 * BitmapLoader fills this asynchronously, so it is null until that handler runs; the share
	 * dialog gets whatever is present at click time.
	 */
	private Bitmap thumbBitmap;

	Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // 评论提交结果
				// getMsg decides success. On failure nothing is reset, so the typed text stays in
				// place.
				if (DynamicRequest.getMsg(activity, msg)) {
					// Set before the fetch below so that its reply only refreshes the existing
					// adapter.
					commentPosted = true;
					replyToId = "";

					showToast("回复成功");
					commentEdit.setHint("");
					commentEdit.setText("");
					hiddeKey(commentEdit);
					commentInputLayout.setVisibility(View.GONE);
					emojiRequested = false;
					emojiLayout.setVisibility(View.GONE);

					NewsRequests.GetKdDetail_New(activity, newsId,
							String.valueOf(1), false, messageHandler);
				}
				break;
			case 2: // 新闻详情数据
				if (msg.obj != null) {
					// Each detail reply replaces newsData, and the click and event handlers read
					// the new object afterwards.
					newsData = new Gson().fromJson((String) msg.obj,
							NewsData.class);
					showNewsDetail();
				}
				break;
			}
		}

	};

	private void handleBackPress() {
		// Must run before any click or touch on the list, because those paths use emojiLayout and
		// emojiButton.
		emojiLayout = (FaceRelativeLayout) findViewById(R.id.layout_emoji);
		emojiLayout
				.setOnCorpusSelectedListener(new FaceRelativeLayout.CorpusSelectedListener() {

					@Override
					public void onCorpusSelected(FaceItem faceItem) {
						// The face name is inserted at the cursor rather than appended to the end.
						int index = commentEdit.getSelectionStart();
						Editable editable = commentEdit.getText();
						editable.insert(index, faceItem.getFaceName());
					}

					@Override
					public void onCorpusDeleted() {

					}
				});
		emojiButton = (ImageView) findViewById(R.id.img_emoji);
		// This replaces the debouncing listener ButterKnife put on img_emoji, so emoji clicks
		// reach onClick directly.
		emojiButton.setOnClickListener(this);
	}

	private void showNewsDetail() {
		if (commentPosted) {
			adapter.setmData(newsData);
			// Only adapter positions 1 and 2 are rebound, although the adapter now holds the whole
			// new newsData.
			adapter.notifyItemChanged(1);
			adapter.notifyItemChanged(2);
		} else {
			BitmapLoader.loadBitmap(activity, newsData.getData().getThumb(),
					new Handler() {

						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							thumbBitmap = (Bitmap) msg.obj;
						}
					});

			// The counts are shown as the reply strings; the like handlers later parse tvZan's
			// text back into an integer.
			tvZan.setText(newsData.getData().getLike_count());
			tvComment.setText(newsData.getData().getComment_count());
			// Only "0" shows the not-liked icon; any other value shows the liked one.
			if (newsData.getData().getIs_like().equals("0")) {
				imgZan.setImageResource(R.drawable.ic_dt_zan);
				imgZan.setBackgroundResource(R.drawable.bg_dtdetail_img);
			} else {
				imgZan.setImageResource(R.drawable.ic_dt_zaned1);
				imgZan.setBackgroundResource(R.drawable.bg_yuan_red);
			}
			// A message sent by the adapter on this handler hides the loading animation if the
			// layout has one.
			adapter = new NewsRecyclerAdapter(activity, newsData,
					new Handler() {

						@Override
						public void handleMessage(Message msg) {
							if (findViewById(R.id.layout_loading_animation) != null) {
								findViewById(R.id.layout_loading_animation)
										.setVisibility(View.GONE);
							}
							super.handleMessage(msg);
						}
					});
			recyclerView.setLayoutManager(new LinearLayoutManager(activity));
			recyclerView.setAdapter(adapter);
		}
	}

	@OnClick({ R.id.rl_edit, R.id.img_share, R.id.img_zan, R.id.et_comment,
			R.id.tv_send_comment, R.id.img_comment, R.id.img_emoji })
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_share:
			// Share, like and the comment list need newsData, so they do nothing until the first
			// detail reply arrives.
			if (newsData == null) {
				break;
			}
			ShareDialog dialog = new ShareDialog(activity, newsData.getData().getTitle(), newsData.getData().getContent(), newsData
					.getData().getThumb(), newsData.getData().getShare_url(),
					thumbBitmap);
			dialog.show();
			break;
		case R.id.img_emoji:
			// The panel is not shown here. onEvent(KeyBoardState) shows it when a hidden-keyboard
			// state arrives while emojiRequested is set.
			if (emojiLayout.getVisibility() == View.GONE) {
				hiddeKey(commentEdit);
				emojiRequested = true;
			} else {
				emojiLayout.setVisibility(View.GONE);
				emojiButton.setImageResource(R.drawable.ic_fb_face);
				showKey(commentEdit);
			}
			break;
		case R.id.tv_send_comment:
			String text = commentEdit.getText().toString();
			// Blank text only shows a toast, and no request is sent.
			if (StringUtils.isEmpty(text)) {
				Toast.makeText(activity, R.string.news_comment_empty,
						Toast.LENGTH_SHORT).show();
			} else {
				// Either request's result comes back to messageHandler case 1.
				if (replyToId.equals("")) {
					DynamicRequest.AddPl(activity,
							newsData.getData().getObject_id(), text, "2", true,
							messageHandler);
				} else {
					DynamicRequest.AddPlReply(activity, newsData.getData()
							.getObject_id(), replyToId, text, "2", true,
							messageHandler);
				}
			}
			break;
		case R.id.et_comment: // 输入评论
			// When the user is not logged in, the tap does nothing here.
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
			if (newsData == null) {
				break;
			}
			if (CommonUtils.islogin(activity)) {
				// The icon and count do not change here. onEvent(BaseContentInfo) updates them for
				// action types 1000 and 1001 with object type "3", the type passed in these calls.
				if (newsData.getData().getIs_like().equals("0")) {
					new LikeService().postLike(new UserInfo(activity).getUidd(), newsData.getData()
							.getObject_id(), "3");
				} else {
					new LikeService().cancelLike(new UserInfo(activity).getUidd(), newsData.getData()
							.getObject_id(), "3");
				}
			}
			break;
		case R.id.rl_edit:
			// Calls the HintData handler directly to open the input with a fixed hint.
			onEvent(new HintData("请输入评论内容:"));
			break;
		case R.id.img_comment:
			if (newsData == null) {
				break;
			}
			Intent intent5 = new Intent(activity, CommentListNewsActivity.class);
			intent5.putExtra("id", newsData.getData().getObject_id());
			intent5.putExtra("name", newsData.getData().getTitle());
			intent5.putExtra("type", "2");
			intent5.putExtra("img", newsData.getData().getThumb());
			intent5.putExtra("content", newsData.getData().getContent());
			startActivity(intent5);
			break;
		}
	}
	

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_newsdetail);
		// Binding must come before any @Bind field is used. The commentEdit listener set below
		// replaces the one bound on et_comment.
		ButterKnife.bind(this);

		activity = this;
		newsId = getIntent().getStringExtra("id");

		userInfo = new UserInfo(activity);
		userInfo.getUidd();
		commentInputLayout = (LinearLayout) findViewById(R.id.layout_comment_input);
		commentEdit = (EditText) findViewById(R.id.et_comment);
		sendButton = (TextView) findViewById(R.id.tv_send_comment);
		commentEdit.setOnClickListener(this);
		// Any touch on the list collapses the input and the emoji panel and clears emojiRequested.
		// Returning false leaves the touch to the list, so it still scrolls.
		recyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				llEdit.setVisibility(View.VISIBLE);
				hiddeKey(commentEdit);
				commentInputLayout.setVisibility(View.GONE);
				emojiRequested = false;
				emojiLayout.setVisibility(View.GONE);
				return false;
			}
		});

		handleBackPress();
		// The detail is parsed in messageHandler case 2.
		NewsRequests.GetKdDetail_New(activity, newsId, String.valueOf(1),
				false, messageHandler);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// webView is assigned only through setWebView, so it stays null unless a caller has
		// provided one.
		if (webView != null) {
			webView.destroy();
		}
	}

	public void onEvent(CommonErrorData errorData) {
		showToast(errorData.getError());
	}

	public void onEvent(BaseContentInfo contentInfo) {
		String objectId = contentInfo.getObjectId();
		String objectType = contentInfo.getObjectType();
		// Action types 1002 and 1003 switch the collect state, and 1000 and 1001 like or unlike.
		// Any other type opens the object: type "2" in VideoPlayActivity, and others by reloading
		// the detail here.
		if (contentInfo.getActionType() == 1002) {
			newsData.getData().setIs_collect("1");
			adapter.setmData(newsData);
			adapter.setImg_Coll(1);
			showToast("收藏成功");
		} else if (contentInfo.getActionType() == 1003) {
			newsData.getData().setIs_collect("0");
			adapter.setmData(newsData);
			adapter.setImg_Coll(0);
			showToast("取消收藏成功");
		} else if (contentInfo.getActionType() == 1000) {
			if (!contentInfo.getObjectType().equals("3")) {
				// Searches the comments for objectId; index i is rebound at adapter position i +
				// 1, so the first comment is rebound at position 1. Its like count goes up by one,
				// for example "5" becomes "6". If no comment matches, nothing changes.
				for (int i = 0; i < newsData.getData().getComment_list()
						.getList().size(); i++) {
					if (objectId.equals(newsData.getData().getComment_list()
							.getList().get(i).getId())) {
						showToast("点赞成功");
						newsData.getData().getComment_list().getList().get(i)
								.setIsLike("1");
						newsData.getData()
								.getComment_list()
								.getList()
								.get(i)
								.setLikecount(
										(Integer.valueOf(newsData.getData()
												.getComment_list().getList()
												.get(i).getLikecount()) + 1) + "");
						adapter.setmData(newsData);
						adapter.notifyItemChanged(i + 1);
						return;
					}
				}
			} else {
				// The main item's count is read back from tvZan, so "12" becomes "13". is_like is
				// set so that the next tap on img_zan cancels the like.
				imgZan.setImageResource(R.drawable.ic_dt_zaned1);
				imgZan.setBackgroundResource(R.drawable.bg_yuan_red);
				tvZan.setText((Integer.valueOf(tvZan.getText()
						.toString()) + 1) + "");
				showToast("点赞成功");
				newsData.getData().setIs_like("1");
			}
		} else if (contentInfo.getActionType() == 1001) {
			// This mirrors the like branch: a matched comment's count drops by one, "6" to "5",
			// and the main-item branch sets is_like to "0" so the next tap likes again.
			if (!contentInfo.getObjectType().equals("3")) {
				for (int i = 0; i < newsData.getData().getComment_list()
						.getList().size(); i++) {
					if (objectId.equals(newsData.getData().getComment_list()
							.getList().get(i).getId())) {
						showToast("取消点赞成功");
						newsData.getData().getComment_list().getList().get(i)
								.setIsLike("0");
						newsData.getData()
								.getComment_list()
								.getList()
								.get(i)
								.setLikecount(
										(Integer.valueOf(newsData.getData()
												.getComment_list().getList()
												.get(i).getLikecount()) - 1) + "");
						adapter.setmData(newsData);
						adapter.notifyItemChanged(i + 1);
						return;
					}
				}
			} else {
				imgZan.setImageResource(R.drawable.ic_dt_zan);
				imgZan.setBackgroundResource(R.drawable.bg_dtdetail_img);
				showToast("取消点赞成功");
				tvZan.setText((Integer.valueOf(tvZan.getText()
						.toString()) - 1) + "");
				newsData.getData().setIs_like("0");
			}
		} else if (objectType.equals(String.valueOf(2))) {
			// finish closes this screen once the video activity starts.
			Intent intent = new Intent(activity, VideoPlayActivity.class);
			intent.putExtra("id", objectId);
			startActivity(intent);
			finish();
		} else {
			// objectType goes where onCreate passes "1". The reply goes through showNewsDetail,
			// which rebuilds the adapter unless a comment has been posted.
			NewsRequests.GetKdDetail_New(activity, objectId, objectType, false,
					messageHandler);
		}
	}

	public void onEvent(HintData hint) {
		// Hides the action row and shows the input, then focuses the field and asks for the soft
		// keyboard so the user can type at once.
		llEdit.setVisibility(View.GONE);
		commentInputLayout.setVisibility(View.VISIBLE);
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
		// Any state other than -1 and -2 shows the input row. Those two hide it, unless
		// emojiRequested is set; then the emoji panel takes the keyboard's place and the flag is
		// cleared.
		if (keyBoardState.getKeyboardState() != -2
				&& keyBoardState.getKeyboardState() != -1) {
			commentInputLayout.setVisibility(View.VISIBLE);
			llEdit.setVisibility(View.GONE);
		} else {
			if (!emojiRequested) {
				commentInputLayout.setVisibility(View.GONE);
				llEdit.setVisibility(View.VISIBLE);
			} else {
				commentInputLayout.setVisibility(View.VISIBLE);
				emojiLayout.setVisibility(View.VISIBLE);
				emojiButton.setImageResource(R.drawable.ic_keyboard);
				emojiRequested = false;
				llEdit.setVisibility(View.GONE);
			}
		}
	}

	public void onEvent(NewItem newItem) {
		LogUtils.debug(">>> newItem is clicked ...new item is :"
				+ newItem.toString());
		// CommonUtils.toobkd opens the tapped item, using its id and type.
		CommonUtils.toobkd(activity, newItem.getObjectid(),
				newItem.getObjecttype());
	}

	public void onEvent(String id, String name) {
		// Stores the id so that the next send goes through AddPlReply.
		replyToId = id;
		onEvent(new HintData("回复:" + name));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (webView != null) {
			try {
				// 通过反射暂停 WebView
				Method method = webView.getClass().getMethod("onPause");
				method.invoke(webView, (Object[]) null);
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
				// 通过反射恢复 WebView
				Method method = webView.getClass().getMethod("onResume");
				method.invoke(webView, (Object[]) null);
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
		// The onEvent handlers receive events only between onStart and onStop.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	/**
	 * This is the only assignment of webView in the class; onPause, onResume and onDestroy act on
	 * it only once it is set.
	 */
	public void setWebView(ProgressWebView webView) {
		this.webView = webView;
	}

}

/*
 * Shows one album as a swipeable image pager with a caption, like, collect and share buttons, and
 * a comment input with an emoji panel. onCreate binds the views, reads the album id and wires the
 * listeners, and onResume requests the album detail. While the activity is started it receives
 * EventBus events. An AtlasData event stores the album, refreshes the counters and rebuilds the
 * pager. Button clicks send requests that carry the shared handler, whose cases 6, 8 and 1 update
 * the stored album's flags and counts and redraw them. Every click is ignored until atlasData has
 * arrived.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.ContentApiManager;
import com.quanoria.max99.http.api.DynamicApi;
import com.quanoria.max99.http.api.DynamicRequest;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.model.AtlasData;
import com.quanoria.max99.thirdparty.face.FaceItem;
import com.quanoria.max99.thirdparty.face.FaceRelativeLayout;
import com.quanoria.max99.ui.adapter.CommonPageAdapter;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.KeyBoardState;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.ZoomDoubleTapImageView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageOptions;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumPreviewActivity extends BaseActivity {

	@Bind(R.id.pager)
	ViewPager pager;
	@Bind(R.id.vp_contains)
	ViewPager vpContains;
	@Bind(R.id.iv_image)
	LinearLayout ivImage;
	@Bind(R.id.tv_discription)
	TextView tvDiscription;
	@Bind(R.id.rl_top)
	RelativeLayout rlTop;
	@Bind(R.id.sc)
	View sc;
	@Bind(R.id.tv_input)
	TextView tvInput;
	@Bind(R.id.tv_good_count)
	TextView tvGoodCount;
	@Bind(R.id.tv_comment_count)
	TextView tvCommentCount;
	@Bind(R.id.img_share)
	ImageView imgShare;
	@Bind(R.id.img_good)
	ImageView imgGood;
	@Bind(R.id.img_coll)
	ImageView imgColl;
	@Bind(R.id.img_emoji)
	ImageView imgEmoji;
	@Bind(R.id.tv_send_comment)
	TextView tvSendComment;
	@Bind(R.id.et_comment)
	EditText etComment;
	@Bind(R.id.layout_comment_input)
	LinearLayout layoutCommentInput;
	@Bind(R.id.layout_emoji)
	FaceRelativeLayout layoutEmoji;
	@Bind(R.id.rl_container)
	RelativeLayout rlContainer;
	@Bind(R.id.ll_bottom)
	RelativeLayout llBottom;

	/**
	 * Created in initViews; its uid is sent with every detail request.
	 */
	private UserInfo user;
	/**
	 * Null until the first AtlasData event; onClick returns early and the handler's branches
	 * depend on it being set.
	 */
	AtlasData atlasData;
	private String atlasId;

	/**
	 * Stores the id under "albumId", the key onCreate reads back into atlasId for all later
	 * requests.
	 */
	public static void startMethod(Context context, String albumId) {
		context.startActivity(new Intent(context, AlbumPreviewActivity.class)
				.putExtra("albumId", albumId));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album_preview);
		ButterKnife.bind(this);
		atlasId = getIntent().getStringExtra("albumId");
		initViews();
		handleBackPress();
	}

	/*
	 * 延迟300ms后按占位视图的高度调整图片区域高度
	 */
	private void handleBackPress() {
		// Waits 300 ms so that sc has usually been laid out. The pager then takes sc's height; if
		// sc still measures 0, the pager falls back to the screen height minus 115 dp converted to
		// pixels.
		sc.postDelayed(new Runnable() {
			@Override
			public void run() {
				int height = sc.getHeight();
				if (height != 0) {
					ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
					layoutParams.height = height;
					pager.setLayoutParams(layoutParams);
				} else {
					ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
					layoutParams.height = ScreenUtils
							.getScreenHeight(AlbumPreviewActivity.this)
							- (int) ScreenUtils.dpToPix(115.0F,
									AlbumPreviewActivity.this);
					pager.setLayoutParams(layoutParams);

				}
			}
		}, 300);
	}

	/**
	 * Builds the caption "index/total  description" and enlarges only the counter. Example:
	 * position 2 of 12 images gives "3/12  …", and end = len("12") + len("3") + 1 = 4, which
	 * covers "3/12". position must be a valid index into atlasData's image list.
	 */
	void updateDescription(int position) {
		SpannableString spannableString = new SpannableString((position + 1)
				+ "/" + atlasData.getImage().size() + "  "
				+ atlasData.getImage().get(position).getDes());
		int end = String.valueOf(atlasData.getImage().size()).length()
				+ String.valueOf(position + 1).length() + 1;
		spannableString.setSpan(
				new AbsoluteSizeSpan((int) ScreenUtils.dpToPix(22.0F, this)), 0,
				end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvDiscription.setText(spannableString);
	}

	/**
	 * 初始化图片分页
	 */
	private void initPhotoPager(List<AtlasData.PhotoEntity> picList) {
		LayoutInflater mInflater = getLayoutInflater();
		final List<View> pageViews1 = new ArrayList<View>();

		for (int i = 0; i < picList.size(); ++i) {
			View v = mInflater.inflate(R.layout.item_album_content, null, false);
			final ZoomDoubleTapImageView photoView = (ZoomDoubleTapImageView) v.findViewById(R.id.photoview);


			photoView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_default));

			BitmapLoader.loadBitmap(this,picList.get(i).getSrc(),new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					Bitmap map = (Bitmap) msg.obj;
					photoView.setImageBitmap(map);
				}
			});

			// A single tap toggles rlContainer between VISIBLE and INVISIBLE. INVISIBLE keeps its
			// layout space, so the pager does not shift.
			photoView.setOnViewTapListener(new ZoomDoubleTapImageView.OnViewTapListener() {
				@Override
				public void onViewTap(View view, float x, float y) {
					if (rlContainer.getVisibility() == View.VISIBLE) {
						rlContainer.setVisibility(View.INVISIBLE);
					} else {
						rlContainer.setVisibility(View.VISIBLE);

					}
				}
			});

			pageViews1.add(v);
		}
		pager.setAdapter(new CommonPageAdapter(pageViews1));

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrollStateChanged(int state) {
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageSelected(int position) {
						// Resets the zoom of every page, not just the selected one, so any page
						// the user swipes back to starts unzoomed; the caption is then updated for
						// the new position.
						for (View v : pageViews1) {
							ZoomDoubleTapImageView zoomDoubleTapImageView = (ZoomDoubleTapImageView) v
									.findViewById(R.id.photoview);
							zoomDoubleTapImageView.resetMatrix();
							zoomDoubleTapImageView.invalidate();
						}
						updateDescription(position);
					}
				});

		// Skipped for an empty list, because updateDescription indexes the list and would fail.
		if (picList.size() > 0) {
			updateDescription(0);
		}
	}

	private void initViews() {
		// Creating the user here, in onCreate, means it exists before onResume calls
		// fetchAlbumDetail.
		user = new UserInfo(this);
		etComment.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Turns the send label black while the field holds any text and gray when it is
				// empty.
				String content = etComment.getText().toString();
				if (content.length() > 0) {
					tvSendComment.setTextColor(getResources().getColor(
							R.color.black));
				} else {
					tvSendComment.setTextColor(getResources().getColor(
							R.color.gray_text));
				}
			}
		});

		initEmojiLayout();
	}

	private void fetchAlbumDetail() {
		new ContentApiManager().fetchAtlasDetail(atlasId,user.getUidd());
	}

	/**
	 * Redraws the counters and icons from atlasData. The comment count is shown in red and capped:
	 * 150 shows "99+", 42 shows "42". commentCount must be a decimal integer string, or
	 * Integer.valueOf throws. The like and collect icons switch to their "down" images when the
	 * "1" check on the flag passes.
	 */
	void refreshCounts(){
		int count = Integer.valueOf(atlasData.getCommentCount());
		String countStr = "<font color='#EA4149'>"
				+ (count > 99 ? "99+"
				: count)
				+ "</font> 评";
		tvCommentCount.setText(Html.fromHtml(countStr));
		tvGoodCount.setText(atlasData.getLikeCount());
		if ("1".endsWith(atlasData.getIsLike())) {
			imgGood.setImageResource(R.drawable.icon_good_down);
		} else {
			imgGood.setImageResource(R.drawable.icon_good_up);
		}
		if ("1".endsWith(atlasData.getIsColl())) {
			imgColl.setImageResource(R.drawable.icon_heart_down);
		} else {
			imgColl.setImageResource(R.drawable.icon_heart_up);
		}
	}

	/**
	 * Runs right after onClick(View) for tv_input and does nothing.
	 */
	@OnClick(R.id.tv_input)
	public void onClick() {
	}

	@OnClick({ R.id.img_share, R.id.img_coll, R.id.img_good, R.id.tv_input,
			R.id.tv_comment_count, R.id.img_emoji, R.id.tv_send_comment,
			R.id.et_comment })
	public void onClick(View v) {
		if (atlasData == null)
			return;
		switch (v.getId()) {
		case R.id.img_share:// 分享
			// Share loads the first image and opens ShareDialog with the loaded bitmap, or with
			// null if loading fails, so a dialog appears either way. The album needs at least one
			// image, because get(0) is called.
			ImageLoader.getInstance()
					.loadImage(atlasData.getImage().get(0).getSrc(),
							new SimpleImageLoadingListener() {
								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									LogUtils.debug(">>> share logo : "
											+ ImageOptions.getImageBysize(
													AlbumPreviewActivity.this,
													atlasData.getImage().get(0)
															.getSrc(), 48, 48));
									LogUtils.debug(">>> share url : "
											+ atlasData.getShare());
									ShareDialog dialog = new ShareDialog(
											AlbumPreviewActivity.this,
											atlasData
													.getTitle(), atlasData
													.getSummary(), atlasData
													.getImage().get(0).getSrc(),
											atlasData.getShare(),
											loadedImage, true);
									dialog.enableTriggerTask(true);
									dialog.show();
								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {

									ShareDialog dialog = new ShareDialog(
											AlbumPreviewActivity.this,
											atlasData
													.getTitle(), atlasData
													.getSummary(), atlasData
													.getImage().get(0).getSrc(),
											atlasData.getShare(), null, true);
									dialog.enableTriggerTask(true);
									dialog.show();
								}
							});
			break;
		case R.id.img_coll:// 收藏
			// Toggling is decided by the current flag: "0" adds, and anything else deletes.
			// handler is passed with the request, and its case 6 flips isColl when
			// NewsRequests.getMsg accepts the message.
			if (CommonUtils.islogin(this)) {
				if ("0".equals(atlasData.getIsColl())) {
					DynamicApi.AddColl(this, atlasId, "6", true, handler);
				} else {
					DynamicApi.DelColl(this, atlasId, "6", true, handler);
				}
			}
			break;
		case R.id.img_good:// 赞
			// Same pattern for likes; handler case 8 flips isLike and adjusts likeCount.
			if (CommonUtils.islogin(this)) {
				if ("0".equals(atlasData.getIsLike())) {
					DynamicApi.AddZan(this, atlasId, "11", true, handler);
				} else {
					DynamicApi.DelZan(this, atlasId, "11", true, handler);
				}
			}
			break;
		case R.id.tv_input:// 输入评论

			if (CommonUtils.islogin(this)) {
				// Swaps the bottom bar for the input row, makes the field focusable, focuses it
				// and opens the soft keyboard on it.
				llBottom.setVisibility(View.GONE);
				layoutCommentInput.setVisibility(View.VISIBLE);
				etComment.setFocusable(true);
				etComment.setFocusableInTouchMode(true);
				etComment.requestFocus();
				InputMethodManager inputManager = (InputMethodManager) etComment
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(etComment, 0);
			}
			break;
		case R.id.tv_comment_count:// 查看评论
			Intent toComment = new Intent(this,
					CommentListNewActivity.class);
			toComment.putExtra("id", atlasId);
			toComment.putExtra("type", "6");
			startActivity(toComment);
			break;
		case R.id.img_emoji:// 表情选择

			// Toggles between the emoji panel and the keyboard. Opening the panel is posted 10 ms
			// later and hides the keyboard; closing it shows the keyboard again. The icon swaps to
			// match each state.
			if (layoutEmoji.getVisibility() == View.GONE) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						layoutEmoji.setVisibility(View.VISIBLE);
						imgEmoji.setImageResource(R.drawable.ic_keyboard);
						hiddeKey(etComment);
					}
				}, 10L);

			} else {
				layoutEmoji.setVisibility(View.GONE);
				imgEmoji.setImageResource(R.drawable.ic_fb_face);
				showKey(etComment);
			}
			break;
		case R.id.tv_send_comment:// 发表评论
			String content = etComment.getText().toString();
			// Sends only non-empty text. The field is cleared right away, before any reply;
			// handler case 1 handles the result.
			if (content.length() > 0) {
				DynamicRequest
						.AddPl(this, atlasId, etComment.getText().toString(),
								"6", true, handler);
				etComment.setText("");
			}

			break;
		case R.id.et_comment:
			// Tapping the field always ends with the keyboard shown, and an open emoji panel is
			// closed first with its icon reset.
			if (CommonUtils.islogin(this)) {
				if (layoutEmoji.getVisibility() == View.GONE) {
					showKey(etComment);
				} else {
					layoutEmoji.setVisibility(View.GONE);
					imgEmoji.setImageResource(R.drawable.ic_fb_face);
					showKey(etComment);
				}

			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Refetches on every resume, so counts changed on another screen, such as the comment
		// list, are picked up on return.
		fetchAlbumDetail();
	}
	@Override
	public void onStart() {
		super.onStart();
		// Registration is paired with the unregister in onStop, so events are delivered only while
		// the activity is started.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	public void onEvent(AtlasData atlasData) {
		this.atlasData = atlasData;
		refreshCounts();
		initPhotoPager(this.atlasData.getImage());
	}

	public void onEvent(CommonInfo commonInfo) {
		showToast(commonInfo.toString());
	}

	/**
	 * For keyboard states -1 and -2, the bottom bar returns unless the emoji panel is open, which
	 * keeps the input row in place. Any other state shows the input row instead.
	 */
	public void onEvent(KeyBoardState state) {
		if (state.getKeyboardState() == -2 || state.getKeyboardState() == -1) {
			if (layoutEmoji.getVisibility() == View.VISIBLE) {
				return;
			}
			llBottom.setVisibility(View.VISIBLE);
			layoutCommentInput.setVisibility(View.GONE);
		} else {
			llBottom.setVisibility(View.GONE);
			layoutCommentInput.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 表情初始化
	 */
	private void initEmojiLayout() {
		// Looks the panel up again by the same id that ButterKnife already bound.
		layoutEmoji = (FaceRelativeLayout) findViewById(R.id.layout_emoji);
		layoutEmoji
				.setOnCorpusSelectedListener(new FaceRelativeLayout.CorpusSelectedListener() {
					@Override
					public void onCorpusDeleted() {

					}

					@Override
					public void onCorpusSelected(FaceItem corpus) {
						// Inserts the chosen face's name at the cursor position of the comment
						// field.
						int index = etComment.getSelectionStart();
						etComment.getText().insert(index, corpus.getFaceName());
					}
				});

	}



	/**
	 * Handles request replies on the main looper. refreshCounts runs in cases 6 and 8 whether or
	 * not getMsg accepts the message.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 6:
				if (NewsRequests.getMsg(AlbumPreviewActivity.this, msg)) {
					if ("0".equals(atlasData.getIsColl())) {
						showToast("收藏成功~");
						atlasData.setIsColl("1");
					} else {
						showToast("取消收藏成功~");
						atlasData.setIsColl("0");
					}
				}
				refreshCounts();
				break;
			case 8:
				if (NewsRequests.getMsg(AlbumPreviewActivity.this, msg)) {
					if ("0".equals(atlasData.getIsLike())) {
						showToast("点赞成功~");
						// likeCount is kept as a string: "41" becomes "42" on a like and "40" on
						// an unlike.
						atlasData.setLikeCount(""
								+ (Integer.valueOf(atlasData.getLikeCount()) + 1));
						atlasData.setIsLike("1");
					} else {
						showToast("取消赞成功~");
						atlasData.setLikeCount(""
								+ (Integer.valueOf(atlasData.getLikeCount()) - 1));
						atlasData.setIsLike("0");
					}
				}
				refreshCounts();
				break;
			case 1:

				// The input row is closed and the bottom bar restored before the reply is parsed,
				// so the UI resets even if parsing fails.
				hiddeKey(etComment);
				layoutCommentInput.setVisibility(View.GONE);
				llBottom.setVisibility(View.VISIBLE);

				if (msg.obj != null) {
					try {
						JSONObject jsonObject = new JSONObject(
								(String) msg.obj);
						// A reply with status above 0 counts as success and adds one to
						// commentCount. Otherwise the "error" field is shown. A missing field
						// throws JSONException, which is only printed.
						int status = jsonObject.getInt("status");
						if (!jsonObject.isNull("msg")) {
							Toast.makeText(AlbumPreviewActivity.this,
									jsonObject.getString("msg"),
									Toast.LENGTH_LONG).show();
						}
						if (status > 0) {
							atlasData
									.setCommentCount(""
											+ (Integer.valueOf(atlasData
													.getCommentCount()) + 1));
							Toast.makeText(AlbumPreviewActivity.this, "评论成功",
									Toast.LENGTH_LONG).show();
							refreshCounts();
						} else {
							Toast.makeText(AlbumPreviewActivity.this,
									jsonObject.getString("error"),
									Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				break;
			default:
				break;
			}
		}
	};
}

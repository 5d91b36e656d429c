/*
 * Shows one post ("dongtai") with its comments under it, and lets the user like the post, like a
 * comment, or send a comment or reply. onCreate wires the input bar and requests the post detail;
 * the request's responses come back to the activity's mHandler and are dispatched by msg.what,
 * which fills the list header through doplview, loads comment pages into mList for MyAdapter, or
 * updates like counts. Paging is shared between onRefresh, which sets page, and the list case of
 * mHandler, which reads page to replace or append. The cid field decides whether a sent text is a
 * plain comment or a reply, and it is set from a comment's popup and cleared after success or on
 * rl_edit.
 */
package com.quanoria.lol.activity;

import com.quanoria.max99.thirdparty.face.DensityUtil;
import com.quanoria.max99.ui.activity.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.lol.adapter.GridAdapter;
import com.quanoria.max99.ui.model.DongTaiItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewPLItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.thirdparty.face.FaceItem;
import com.quanoria.lol.face.FaceConversionUtil;
import com.quanoria.max99.thirdparty.face.FaceRelativeLayout;
import com.quanoria.lol.network.FindReq;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.onclick.AvatarOnClick;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.ViewPagerImgActivity;

import java.util.ArrayList;
import java.util.List;

public class DongtaiDetailActivity extends BaseActivity implements
		OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

	DongtaiDetailActivity mContext;
	PullToRefreshListView mListView;
	/**
	 * Holds NewPLItem objects only; MyAdapter casts every element to NewPLItem.
	 */
	List<Object> mList = new ArrayList<Object>();
	MyAdapter myAdapter;
	/**
	 * id is the post id from the launching Intent; cid is empty for a plain comment, otherwise the
	 * id of the comment being replied to.
	 */
	String id = "", cid = "";
	EditText et;
	ImageView img_zan;
	DongTaiItem mItem;
	RelativeLayout rl_zan, rl_edit;
	ImageView img_face;
	FaceRelativeLayout ll_face;
	RelativeLayout rl_w;
	TextView tv_empty, tv_zan;
	LinearLayout ll, ll1;
	UserInfo mInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dongtailist);
		mContext = this;
		mInfo = new UserInfo(mContext);
		id = getIntent().getStringExtra("id");
		rl_w = (RelativeLayout) findViewById(R.id.rl_w);
		// The listener reads ll_face and img_face, which are assigned further down; this works
		// because global layout runs only after onCreate returns.
		rl_w.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// A difference of more than 100 dp between the root view and this layout
						// is taken to mean the soft keyboard is up.
						int heightDiff = rl_w.getRootView().getHeight()
								- rl_w.getHeight();

						// soft keyboard is shown: hide the face panel
						if (heightDiff > DensityUtil.dip2px(DongtaiDetailActivity.this, 100)) {
							ll_face.setVisibility(View.GONE);
							img_face.setImageResource(R.drawable.ic_face);
						}
					}
				});
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		rl_edit = (RelativeLayout) findViewById(R.id.rl_edit);
		rl_edit.setOnClickListener(mContext);
		img_zan = (ImageView) findViewById(R.id.img_zan);
		rl_zan = (RelativeLayout) findViewById(R.id.rl_zan);
		img_face = (ImageView) findViewById(R.id.img_face);
		ll_face = (FaceRelativeLayout) findViewById(R.id.ll_face);
		ll_face.setOnCorpusSelectedListener(new FaceRelativeLayout.CorpusSelectedListener() {

			@Override
			public void onCorpusSelected(FaceItem emoji) {
				// The face's name text is inserted at the cursor rather than appended, so faces
				// can be placed mid-text.
				int index = et.getSelectionStart();
				Editable editable = et.getText();
				editable.insert(index, emoji.getFaceName());
			}

			@Override
			public void onCorpusDeleted() {
			}
		});

		et = (EditText) findViewById(R.id.et);
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// A send is triggered either by the IME send action or by an Enter key-down from a
				// hardware keyboard; the null check covers IME actions, which may pass no
				// KeyEvent.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
					// Returning false leaves the event unconsumed when the user isn't logged in or
					// the text is empty; true is returned only after a request was issued.
					if (!Until.islogin(mContext)) {
						return false;
					}
					if (!Until.StrIsNull(et.getText().toString())) {
						// A non-empty cid means reply mode (set from a comment's popup), so the
						// text goes to FindReq.PL with that comment's id; otherwise it is a
						// top-level comment on the post.
						if (!cid.equals("")) {
							FindReq.PL(mContext, id, cid, et.getText()
									.toString(), true, mHandler);
						} else {
							FindReq.AddPL(mContext, id, et.getText().toString(),
									true, mHandler);
						}

					} else {
						showToast("请输入评论内容~");
						return false;
					}
					return true;
				}
				return false;
			}
		});

		rl_zan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				et.setFocusable(true);
				et.setFocusableInTouchMode(true);
				et.requestFocus();
				// Opening the face panel first hides the keyboard, then shows the panel after 100
				// ms, so the layout listener above doesn't hide the panel again while the keyboard
				// is still up.
				if (ll_face.getVisibility() == View.GONE) {
					hiddeKey(et);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							ll_face.setVisibility(View.VISIBLE);
							img_face.setImageResource(R.drawable.ic_keyboard);
						}
					}, 100);

				} else {
					ll_face.setVisibility(View.GONE);
					showKey(et);
					img_face.setImageResource(R.drawable.ic_face);
				}

			}
		});

		// Requests the post detail; mHandler's detail case builds the header from it.
		FindReq.GetDetail(mContext, id, false, mHandler);

		mListView = (PullToRefreshListView) findViewById(R.id.listview);
		// The header container ll is added before setAdapter so the post view built later by
		// doplview sits above the comments.
		ll = (LinearLayout) LinearLayout.inflate(this, R.layout.view_ll, null);
		mListView.getRefreshableView().addHeaderView(ll);
		myAdapter = new MyAdapter(mContext);
		mListView.setAdapter(myAdapter);
		mListView.setOnRefreshListener(this);
		// Starts the pull-to-refresh state so the first comment page is requested through
		// onRefresh.
		mListView.setRefreshing();
	}

	/**
	 * Builds the post's header view from mItem into ll and sets the bottom-bar like icon. A
	 * getIsLike of "0" shows the not-liked icon; any other value shows the liked one. mItem must
	 * already be set by mHandler's detail case.
	 */
	private void doplview() {
		if (mItem.getIsLike().equals("0")) {
			img_zan.setImageResource(R.drawable.ic_zan1);
		} else {
			img_zan.setImageResource(R.drawable.ic_liked);
		}
		View convertView = LinearLayout.inflate(mContext, R.layout.item_dongtai,
				null);
		ll.addView(convertView);
		// This unqualified ViewHolder resolves to the activity's own holder class, not
		// MyAdapter's.
		final ViewHolder holder = new ViewHolder();

		holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
		holder.tv_info.setMaxLines(20);
		holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
		// Kept in a field so mHandler's post-like case can bump the count shown here.
		tv_zan = holder.tv_zan;
		holder.tv_reply = (TextView) convertView.findViewById(R.id.tv_reply);
		holder.img = (CircleImageView) convertView.findViewById(R.id.img);
		holder.img1 = (ImageView) convertView.findViewById(R.id.img1);
		holder.gridView = (GridView) convertView.findViewById(R.id.gridview);
		holder.img1.setAdjustViewBounds(true);
		
		final DongTaiItem vItem = mItem;

		if (Until.StrIsNull(vItem.getContent())) {
			holder.tv_info.setVisibility(View.GONE);
		} else {
			holder.tv_info.setVisibility(View.VISIBLE);
			FaceConversionUtil.getInstace().dealExpression(mContext,
					vItem.getContent(), holder.tv_info);
		}

		holder.tv_zan.setText(vItem.getLikecount());

		holder.tv_zan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (Until.islogin(mContext))
					FindReq.zan(mContext, id, true, mHandler);
			}
		});

		holder.tv_reply.setText(vItem.getCommcount());
		holder.tv_name.setText(vItem.getNickname());
		holder.tv_time.setText(vItem.getAddtime());
		holder.img1.setOnClickListener(new AvatarOnClick(mContext, vItem
				.getUid()).listener);
		holder.tv_name.setOnClickListener(new AvatarOnClick(mContext, vItem
				.getUid()).listener);

		// For the user's own post, the locally stored avatar and nickname from UserInfo are shown
		// instead of the values in the post, replacing the name set above.
		if (vItem.getUid().equals(mInfo.getUidd())) {

			AsynImageLoader.loadBitmap(mContext, mInfo.getAvatar(),
					new Handler() {
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							holder.img.setImageBitmap((Bitmap) (msg.obj));
						}
					});
			holder.tv_name.setText(mInfo.getNickname());
		} else {
			AsynImageLoader.loadBitmap(mContext, vItem.getAvatar(),
					new Handler() {
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							holder.img.setImageBitmap((Bitmap) (msg.obj));
						}
					});
			holder.tv_name.setText(vItem.getNickname());
		}

		// One image is shown full-width in img1; two or more go into a grid; none hides both.
		if (vItem.getImages() != null && vItem.getImages().length() != 0) {
			if (vItem.getImages().length() == 1) {
				holder.img1.setVisibility(View.VISIBLE);
				holder.gridView.setVisibility(View.GONE);
				try {
					holder.img1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent i = new Intent(mContext,
									ViewPagerImgActivity.class);
							// The viewer receives the whole images collection as a string plus the
							// index to open, here always 0.
							i.putExtra("img", vItem.getImages().toString());
							i.putExtra("size", 0);
							startActivity(i);
						}
					});
					// getString(0) may throw, which the surrounding catch only logs, leaving img1
					// visible without a bitmap.
					AsynImageLoader.loadBitmap(mContext, vItem.getImages()
							.getString(0), new Handler() {
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							holder.img1.setImageBitmap((Bitmap) (msg.obj));
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				holder.img1.setVisibility(View.GONE);
				holder.gridView.setVisibility(View.VISIBLE);
				GridAdapter vAdapter = new GridAdapter(mContext,
						vItem.getThumb(), vItem.getImages());
				holder.gridView.setAdapter(vAdapter);
				initGridview(holder.gridView, vItem.getImages().length());
			}
		} else {
			holder.img1.setVisibility(View.GONE);
			holder.gridView.setVisibility(View.GONE);
		}

	}

	/**
	 * Sizes the image grid for three columns: the row count is size / 3 rounded up, each row is 80
	 * dp tall and the grid is 245 dp wide. For example, 4 images give 4 / 3 + 1 = 2 rows; at
	 * density 2.0 that is 2 * 80 * 2 = 320 px high and 245 * 2 = 490 px wide. topMargin and the
	 * horizontal spacing are raw pixels, not dp.
	 */
	public void initGridview(GridView mGridView, int size) {

		int i = 0;
		if (size % 3 == 1 || size % 3 == 2) {
			i = size / 3 + 1;
		} else {
			i = size / 3;
		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		int all = (int) (i * 80 * density);
		int itemWidth = (int) (245 * density);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				itemWidth, all);
		params.topMargin = 15;
		mGridView.setLayoutParams(params);
		mGridView.setHorizontalSpacing(2);

	}

	/**
	 * Renders mList's comments; each row shows author, time, likes, text and, when the comment
	 * quotes a reply, a nested reply block.
	 */
	public class MyAdapter extends BaseAdapter {
		private Context context;

		public MyAdapter(Context c) {
			context = c;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			if (Until.StrIsNull(((NewPLItem) mList.get(position)).getReplyname())) {
				return 0;
			} else {
				return 1;
			}
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the comment; callers needing the comment read mList
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Parent of the most recent getView call; the image handler searches it for the ImageView
		 * whose tag matches a loaded avatar.
		 */
		ViewGroup father;

		// sets a loaded avatar on the list view tagged with its name
		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The message data's "name" must equal the tag set in getView (avatar URL followed
				// by the row position); a row that has since been recycled with another tag is not
				// found and is left as is.
				ImageView img = (ImageView) father.findViewWithTag(msg
						.getData().get("name"));
				if (img != null) {
					img.setImageBitmap((Bitmap) msg.obj);
				}
			}
		};

		@Override
		public View getView(final int arg0, View convertView, ViewGroup arg2) {
			father = arg2;
			final ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_newspl, null);
				// The gray background is set only when the row is first inflated; recycled rows
				// keep it.
				convertView.setBackgroundColor(getResources().getColor(
						R.color.gray_bg));
				holder = new ViewHolder();
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.tv_info = (TextView) convertView
						.findViewById(R.id.tv_info);
				holder.tv_replycontent = (TextView) convertView
						.findViewById(R.id.tv_replycontent);
				holder.tv_replyname = (TextView) convertView
						.findViewById(R.id.tv_replyname);
				holder.ll_reply = (LinearLayout) convertView
						.findViewById(R.id.ll_reply);
				holder.img1 = (CircleImageView) convertView
						.findViewById(R.id.img1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Everything below is rebound on every call, since convertView may be a recycled row
			// that still shows another comment.
			final NewPLItem vItem = (NewPLItem) mList.get(arg0);
			holder.tv_time.setText(vItem.getAddtime());
			holder.tv_zan.setText(vItem.getLikecount());
			FaceConversionUtil.getInstace().dealExpression(context,
					vItem.getContent(), holder.tv_info);
			if (Until.StrIsNull(vItem.getReplyname())) {
				holder.ll_reply.setVisibility(View.GONE);
			} else {
				FaceConversionUtil.getInstace().dealExpression(context,
						vItem.getReplycontent(), holder.tv_replycontent);
				holder.tv_replyname.setText(vItem.getReplyname());
				holder.ll_reply.setVisibility(View.VISIBLE);
			}
			if (vItem.getUid().equals(mInfo.getUidd())) {
				// Tagging with avatar plus position keeps tags distinct when several rows share
				// the same avatar URL.
				holder.img1.setTag(mInfo.getAvatar() + arg0);
				AsynImageLoader.loadBitmap(mContext, mInfo.getAvatar(), true,
						arg0, mHandler);
				holder.tv_title.setText(mInfo.getNickname());
			} else {
				holder.img1.setTag(vItem.getAvatar() + arg0);
				AsynImageLoader.loadBitmap(mContext, vItem.getAvatar(), true,
						arg0, mHandler);
				holder.tv_title.setText(vItem.getNickname());
			}
			holder.img1.setOnClickListener(new AvatarOnClick(context, vItem
					.getUid()).listener);
			holder.tv_title.setOnClickListener(new AvatarOnClick(context, vItem
					.getUid()).listener);
			holder.tv_zan.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (Until.islogin(mContext))
						FindReq.Zanpl(mContext, id, vItem.getId(), true,
								new Handler() {
									public void handleMessage(
											android.os.Message msg) {
										super.handleMessage(msg);
										if (NewsReq.getMsg(mContext, msg)) {
											showToast("点赞成功~");
											// The new count is computed from the item's stored
											// likecount plus one, and vItem itself isn't updated.
											// A second successful like therefore shows the same
											// number, and a rebind reverts to the stored value.
											holder.tv_zan.setText(""
													+ (Integer.valueOf(vItem
															.getLikecount()) + 1));
										}
									}

								});
				}
			});
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					View viewpop = LayoutInflater.from(mContext).inflate(
							R.layout.pop_reply, null);
					final PopupWindow pop = new PopupWindow(viewpop,
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, false);
					// With a background drawable set, touches outside the popup dismiss it,
					// together with setOutsideTouchable.
					pop.setBackgroundDrawable(new BitmapDrawable());
					pop.setAnimationStyle(R.style.popwin_anim_style);
					pop.setOutsideTouchable(true);
					pop.setFocusable(true);
					int[] location = new int[2];
					holder.tv_zan.getLocationOnScreen(location);
					// Anchors the popup at tv_zan's screen position, shifted so its left edge sits
					// 250 px left of tv_zan's right edge, top-aligned with it.
					pop.showAtLocation(holder.tv_zan, Gravity.NO_GRAVITY,
							location[0] + holder.tv_zan.getWidth() - 250,
							location[1]);
					viewpop.findViewById(R.id.tv_reply).setOnClickListener(
							new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									pop.dismiss();
									// Switches the input bar into reply mode; the next send goes
									// to FindReq.PL with this comment's id until cid is cleared.
									cid = vItem.getId();
									et.setHint("回复 " + vItem.getNickname() + ":");
									et.setFocusable(true);
									et.setFocusableInTouchMode(true);
									et.requestFocus();
									// This mHandler is MyAdapter's own image handler, which
									// shadows the activity's; postDelayed only schedules the
									// Runnable. The 300 ms delay lets the popup dismiss and focus
									// settle before the keyboard is shown.
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											showKey(et);
										}
									}, 300);
								}
							});
					viewpop.findViewById(R.id.tv_zan).setOnClickListener(
							new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									pop.dismiss();
									if (Until.islogin(mContext))
										FindReq.Zanpl(mContext, id,
												vItem.getId(), true,
												new Handler() {
													public void handleMessage(
															android.os.Message msg) {
														super.handleMessage(msg);
														if (NewsReq.getMsg(
																mContext, msg)) {
															showToast("点赞成功~");
															holder.tv_zan
																	.setText(""
																			+ (Integer
																					.valueOf(vItem
																							.getLikecount()) + 1));
														}
													}

												});
								}
							});
				}
			});

			return convertView;
		}

		public final class ViewHolder {
			public TextView tv_title, tv_info, tv_time, tv_zan, tv_replyname,
					tv_replycontent;
			public LinearLayout ll_reply;
			public ImageView img1;
		}

	}

	/**
	 * Dispatches request responses by msg.what: 1 for a comment page, 2 for the post detail, 6 for
	 * a sent comment or reply, and 8 for a post like.
	 */
	Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 评论列表
				// The refresh spinner is stopped first so it ends even when the response is empty
				// or can't be parsed.
				mListView.onRefreshComplete();
				if (msg.obj != null) {
					MainInfo vInfo = NewsReq.getInfo(mContext,
							(String) msg.obj, NewPLItem.class);
					if (vInfo != null) {
						// An isfinal of "0" means more pages exist, so pull-up is enabled;
						// otherwise only pull-down refresh is allowed.
						if (vInfo.getIsfinal().equals("0")) {
							mListView.setMode(Mode.BOTH);
						} else {
							mListView.setMode(Mode.PULL_FROM_START);
						}
						if (vInfo.getMlist() != null) {
							// page is set by onRefresh before the request: page 1 replaces the
							// list and updates the empty-state text, later pages are appended. For
							// example, after page 1 a pull-up makes page 2, and its items are
							// added after the first page.
							if (page == 1) {
								mList = vInfo.getMlist();
								if (mList.size() == 0) {
									tv_empty.setVisibility(View.VISIBLE);
								} else {
									tv_empty.setVisibility(View.GONE);
								}
							} else {
								mList.addAll(vInfo.getMlist());
							}
						}
					}
				}
				// Runs even on failure, so the list redraws with whatever mList now holds.
				myAdapter.notifyDataSetChanged();
				break;
			case 2:// 动态详情
				mItem = FindReq.GetDetailInfo(mContext, msg);
				doplview();
				break;
			case 6:// 普通评论
				if (NewsReq.getMsg(mContext, msg)) {
					// On success, reply mode is cleared and the comments are reloaded from page 1
					// so the new comment appears.
					cid = "";
					et.setText("");
					showMyToast("评论成功~", R.drawable.ic_toast_right);
					hiddeKey(et);
					et.setHint("我也来说几句");
					page = 1;
					mListView.setRefreshing();
				}
				break;
			case 8:// 动态点赞
				if (NewsReq.getMsg(mContext, msg)) {
					showToast("点赞成功~");
					img_zan.setImageResource(R.drawable.ic_liked);
					// Displays the stored count plus one without changing mItem, and it relies on
					// tv_zan having been set by doplview.
					tv_zan.setText(""
							+ (Integer.valueOf(mItem.getLikecount()) + 1));
				}
				break;

			}

		}
	};

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// rl_edit works as a back button: the first press leaves reply mode, and a press outside
		// reply mode closes the activity.
		case R.id.rl_edit:
			hiddeKey(et);
			if (!cid.equals("")) {
				cid = "";
				et.setHint("我也来说几句");
			} else {
				finish();
			}
			break;
		case R.id.rl_zan:
			if (Until.islogin(mContext)) {
				FindReq.zan(mContext, id, true, mHandler);
			}
			break;
		}
	}

	int page = 1;

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(mContext,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Pull-down resets to the first page and pull-up advances one page; mHandler's list case
		// reads page to decide whether to replace or append.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			page = 1;
		} else {
			page++;
		}
		FindReq.GetCommentList(mContext, id, page, false, mHandler);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the face panel. When the window's whole softInputMode equals
		// SOFT_INPUT_STATE_UNSPECIFIED, it hides the keyboard and consumes the key. Only otherwise
		// does the default handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (ll_face.getVisibility() == View.VISIBLE) {
				ll_face.setVisibility(View.GONE);
				return true;
			} else if (getWindow().getAttributes().softInputMode == android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
				hiddeKey(et);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	Handler mHandlerImg = new Handler() {
		public void handleMessage(android.os.Message msg) {
			ImageView img = (ImageView) ll1.findViewWithTag(msg.getData().get(
					"name"));
			if (img != null) {
				img.setImageBitmap((Bitmap) msg.obj);
			}
		};
	};

	/**
	 * Holds the header views built by doplview; MyAdapter has its own ViewHolder for comment rows.
	 */
	public final class ViewHolder {
		public TextView tv_info, tv_name, tv_time, tv_zan, tv_reply;
		public ImageView img1;
		public ImageView img;
		public GridView gridView;
	}
}

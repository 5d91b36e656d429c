/*
 * Shows a paged, pull-to-refresh list of comments for one item and lets the user post a comment,
 * reply to a comment or call Zanpl on one. onCreate reads the item id and commentType from the
 * intent, then setRefreshing makes the list call onRefresh, which picks the page and the request
 * class (VideoRequest, NewsRequests or ResearchRequest) by commentType. The list result comes back
 * through messageHandler case 1, which fills comments for CommentAdapter. Sending from the input
 * box goes through the same handler as case 6, which clears reply state and reloads page 1.
 * replyToId, pageIndex and comments are shared by the listeners, the handler and the adapter.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.ResearchRequest;
import com.quanoria.max99.http.api.VideoRequest;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewPLItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复列表
 */
public class CommentListActivity extends BaseActivity implements OnClickListener, OnRefreshListener<ListView> {

	PullToRefreshListView listView;
	RelativeLayout editLayout;
	LinearLayout headerLayout;
	EditText commentInput;

	/**
	 * Reads the outer comments field on every call, so it sees the list even after messageHandler
	 * swaps in a new one.
	 */
	CommentAdapter adapter;
	UserInfo userInfo;

	/**
	 * Holds NewPLItem objects only, because getView casts each entry to NewPLItem.
	 */
	List<Object> comments = new ArrayList<Object>();
	String newsId = "";	// 新闻ID
	/**
	 * Empty means the next send calls AddPL, and a non-empty id means it calls PL with that id. It
	 * is set by the popup's tv_reply action and cleared by a successful send or by tapping
	 * rl_edit.
	 */
	String replyToId = "";	// 回复ID，当有值为回复则，没有则为评论
	/**
	 * Page number sent by onRefresh; 1 means the result replaces the list and larger values append
	 * to it.
	 */
	int pageIndex = 1;
	/**
	 * Any value other than 0 or 1 routes every request to ResearchRequest.
	 */
	int commentType = 0;	// 0为新闻评论，1为视频评论
	CommentListActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_commentlist);
		this.activity = this;

		this.userInfo = new UserInfo(activity);
		// getStringExtra yields null when the "id" extra is absent, and that null is then passed
		// to every request.
		this.newsId = getIntent().getStringExtra("id");
		if(getIntent().hasExtra("type")){
			// Read only when the extra exists, so commentType keeps its default of 0 otherwise.
			this.commentType = getIntent().getIntExtra("type", 0);
		}

		this.editLayout = (RelativeLayout) activity.findViewById(R.id.rl_edit);
		this.editLayout.setOnClickListener(this.activity);

		this.commentInput = (EditText) activity.findViewById(R.id.et);

		//监听输入框按键
		commentInput.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Fires for the IME send action, or for an Enter key press on its down event only,
				// so one key press does not send twice.
				if(actionId == EditorInfo.IME_ACTION_SEND ||
				  (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				   && event.getAction() == KeyEvent.ACTION_DOWN)){
					// Returning false leaves the event unconsumed when the user is not logged in
					// or the text is empty. No request is sent in either case.
					if(!CommonUtils.islogin(activity))
						return false;

					if(CommonUtils.StrIsNull(commentInput.getText().toString())){
						showToast("请输入评论内容~");
						return false;
					}

					// The two-level choice is commentType for the request class, then replyToId
					// for PL versus AddPL. For example, type 0 with replyToId "42" calls
					// NewsRequests.PL with "42". The result arrives at messageHandler either way.
					if(commentType == 1){	// 视频评论
						if(!replyToId.equals("")){
							VideoRequest.PL(activity,
									newsId,
									replyToId,
									commentInput.getText().toString(),
									true, messageHandler);
						}else{
							VideoRequest.AddPL(activity, newsId, commentInput.getText().toString(), true, messageHandler);
						}
					}else if(commentType == 0){ // 新闻评论
						if(!replyToId.equals("")){
							NewsRequests.PL(activity,
									newsId,
									replyToId,
									commentInput.getText().toString(),
									true, messageHandler);
						}else{
							NewsRequests.AddPL(activity, newsId, commentInput.getText().toString(), true, messageHandler);
						}
					}else{
						if(!replyToId.equals("")){
							ResearchRequest.PL(activity,
									newsId,
									replyToId,
									commentInput.getText().toString(),
									true, messageHandler);
						}else{
							ResearchRequest.AddPL(activity, newsId, commentInput.getText().toString(), true, messageHandler);
						}
					}
					return true;
				}
				return false;
			}
		});

		listView = (PullToRefreshListView) this.findViewById(R.id.listview);
		View header = LinearLayout.inflate(activity, R.layout.view_comment, null);
		headerLayout = (LinearLayout) header.findViewById(R.id.ll);
		// Must run after headerLayout is found and before the header is added, because it fills or
		// hides that layout.
		handleBackPress();
		((ListView)listView.getRefreshableView()).addHeaderView(header);

		adapter = new CommentAdapter(activity);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		// Starts the first load: the refresh calls onRefresh, which resets pageIndex to 1 for a
		// pull from the start.
		listView.setRefreshing();

		View emptyView = LinearLayout.inflate(activity, R.layout.view_empty, null);
		listView.setEmptyView(emptyView);
	}

	/**
	 * 加载推荐的评论
	 */
	private void handleBackPress() {
		// As written, datas starts empty, so the size check fails and control goes to the else
		// branch, which hides the header layout. The loop below runs only if the list holds items.
		List<NewPLItem> datas = new ArrayList<NewPLItem>();
		if(datas.size() > 0){	// 有数据才显示
			for (int i = 0; i < datas.size(); i++) {
				final NewPLItem item = datas.get(i);
				View view = LinearLayout.inflate(activity, R.layout.item_newspl, null);
				TextView nickname = (TextView) view.findViewById(R.id.tv_title);
				TextView time = (TextView) view.findViewById(R.id.tv_time);
				TextView content = (TextView) view.findViewById(R.id.tv_info);
				final TextView likenumber = (TextView) view.findViewById(R.id.tv_zan);
				final ImageView avatar = (ImageView) view.findViewById(R.id.img1);

				time.setText(item.getAddtime());
				likenumber.setText(item.getLikecount());
				content.setText(item.getContent());

				// When the comment's uid equals the logged-in user's uid, the current profile's
				// avatar and nickname are shown instead of the ones stored on the comment.
				if(item.getUid().equals(userInfo.getUidd())){	// 设置评论用户信息
					// Each header row gets its own Handler capturing its ImageView, so the bitmap
					// goes straight to that row without a tag lookup.
					BitmapLoader.loadBitmap(activity, userInfo.getAvatar(), true, i, new Handler(){
						@Override
						public void handleMessage(Message msg) {
							avatar.setImageBitmap((Bitmap)msg.obj);
						}
					});
					nickname.setText(userInfo.getNickname());
				}else{
					BitmapLoader.loadBitmap(activity, item.getAvatar(), true, i, new Handler(){
						@Override
						public void handleMessage(Message msg) {
							avatar.setImageBitmap((Bitmap)msg.obj);
						}
					});
					nickname.setText(item.getNickname());
				}

				headerLayout.addView(view); // 添加到headerView上

				likenumber.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(CommonUtils.islogin(activity)){
							if(commentType == 1){	// 视频评论点赞
								VideoRequest.Zanpl(activity, newsId, item.getId(), true, new Handler(){
									@Override
									public void handleMessage(Message msg) {
										super.handleMessage(msg);
										if(NewsRequests.getMsg(activity, msg)){
											showToast("点赞成功~");
											// The new count is the comment's stored count plus
											// one, not the text view's value plus one. A stored
											// "12" shows "13" after each success, and a
											// non-numeric count throws NumberFormatException here.
											likenumber.setText(""+(Integer.valueOf(item.getLikecount()).intValue()+1));// 更新点赞数
										}
									}
								});
							}else if(commentType == 0){	// 新闻评论点赞
								NewsRequests.Zanpl(activity, newsId, item.getId(), true, new Handler(){
									@Override
									public void handleMessage(Message msg) {
										super.handleMessage(msg);
										if(NewsRequests.getMsg(activity, msg)){
											showToast("点赞成功~");
											likenumber.setText(""+(Integer.valueOf(item.getLikecount()).intValue()+1));// 更新点赞数
										}
									}
								});
							}else{	// 观点评论
								ResearchRequest.Zanpl(activity, newsId, item.getId(), true, new Handler(){
									@Override
									public void handleMessage(Message msg) {
										super.handleMessage(msg);
										if(NewsRequests.getMsg(activity, msg)){
											showToast("点赞成功~");
											likenumber.setText(""+(Integer.valueOf(item.getLikecount()).intValue()+1));// 更新点赞数
										}
									}
								});
							}
						}
					}
				});

				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 点击显示弹窗
						View view2 = LinearLayout.inflate(activity, R.layout.pop_reply, null);
						final PopupWindow window = new PopupWindow(view2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
						// A background drawable is set so that outside touches, enabled on the
						// next line, can dismiss the popup.
						window.setBackgroundDrawable(new BitmapDrawable());
						window.setAnimationStyle(R.style.popwin_anim_style);
						window.setOutsideTouchable(true);
						window.setFocusable(true);

						int[] localtion = new int[2];
						likenumber.getLocationOnScreen(localtion);// 确定view位置
						// Places the popup's left edge 250 px to the left of the count view's
						// right edge, at the same top. For example, a view at x=600 with width 60
						// gives x=410.
						window.showAtLocation(likenumber,  Gravity.NO_GRAVITY, localtion[0] + likenumber.getWidth() - 250, localtion[1]);

						view2.findViewById(R.id.tv_reply).setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if(CommonUtils.islogin(activity)){
									window.dismiss();
									// Switches the next send into reply mode for this comment. The
									// hint is restored when the reply is sent or cancelled.
									replyToId = item.getId();
									commentInput.setHint("回复 "+item.getNickname()+":"); // 设置评论Hint
									commentInput.setFocusable(true);
									commentInput.setFocusableInTouchMode(true);
									commentInput.requestFocus();
									// showKey runs 300 ms later on messageHandler's thread rather
									// than right after requestFocus.
									messageHandler.postDelayed(new Runnable() {

										@Override
										public void run() {
											showKey(commentInput);
										}
									}, 300);
								}
							}
						});

						view2.findViewById(R.id.tv_zan).setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								window.dismiss();

								if(CommonUtils.islogin(activity)){
									if(commentType == 1){	// 视频评论点赞
										VideoRequest.Zanpl(activity, newsId, item.getId(), true, new Handler(){
											@Override
											public void handleMessage(Message msg) {
												super.handleMessage(msg);
												if(NewsRequests.getMsg(activity, msg)){
													showToast("点赞成功~");
													likenumber.setText(""+(Integer.valueOf(item.getLikecount()).intValue()+1));// 更新点赞数
												}
											}
										});
									}else if(commentType == 0){	// 新闻评论点赞
										NewsRequests.Zanpl(activity, newsId, item.getId(), true, new Handler(){
											@Override
											public void handleMessage(Message msg) {
												super.handleMessage(msg);
												if(NewsRequests.getMsg(activity, msg)){
													showToast("点赞成功~");
													likenumber.setText(""+(Integer.valueOf(item.getLikecount()).intValue()+1));// 更新点赞数
												}
											}
										});
									}else{	// 观点评论
										ResearchRequest.Zanpl(activity, newsId, item.getId(), true, new Handler(){
											@Override
											public void handleMessage(Message msg) {
												super.handleMessage(msg);
												if(NewsRequests.getMsg(activity, msg)){
													showToast("点赞成功~");
													likenumber.setText(""+(Integer.valueOf(item.getLikecount()).intValue()+1));// 更新点赞数
												}
											}
										});
									}
								}
							}
						});
					}
				});
			}
		}else{
			headerLayout.setVisibility(View.GONE);
		}
	}

	public class CommentAdapter extends BaseAdapter {
		ViewGroup parentView;
		private Context context;

		public CommentAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the comment; callers needing the item read comments
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Kept so that thumbHandler can search this list's views by tag when a bitmap arrives.
			parentView = parent;
			ViewHolder holder = null;
			// A new row is inflated and its views are cached in a ViewHolder only when there is no
			// recycled view. Otherwise the cached holder is reused, so every field below must be
			// reset for each position.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_newspl, null);
				holder = new ViewHolder();
				holder.nickname = (TextView) convertView.findViewById(R.id.tv_title);
				holder.likenumber = (TextView) convertView.findViewById(R.id.tv_zan);
				holder.time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.content = (TextView) convertView.findViewById(R.id.tv_info);
				holder.replyContent = (TextView) convertView.findViewById(R.id.tv_replycontent);
				holder.replyName = (TextView) convertView.findViewById(R.id.tv_replyname);
				holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.ll_reply);
				holder.replySplit = (View) convertView.findViewById(R.id.view);
				holder.avatar = (CircleImageView) convertView.findViewById(R.id.img1);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Only the final row shows the split view; with 5 comments, position 4 shows it and
			// positions 0–3 hide it.
			if(position == comments.size()-1){	// 最后一条显示长的split
				holder.replySplit.setVisibility(View.VISIBLE);
			}else{
				holder.replySplit.setVisibility(View.GONE);
			}

			final NewPLItem item = (NewPLItem) comments.get(position);
			holder.nickname.setText(item.getNickname());
			holder.time.setText(item.getAddtime());
			holder.likenumber.setText(item.getLikecount());
			holder.content.setText(item.getContent());

			// The reply block is hidden when the reply name is empty per StrIsNull, and shown with
			// name and content otherwise. Both branches set visibility, so recycled rows do not
			// keep a stale state.
			if(CommonUtils.StrIsNull(item.getReplyname())){
				holder.replyLayout.setVisibility(View.GONE);
			}else{
				holder.replyContent.setText(item.getReplycontent());
				holder.replyName.setText(item.getReplyname());
				holder.replyLayout.setVisibility(View.VISIBLE);	// 有回复信息显示，否则隐藏
			}

			if(item.getUid().equals(userInfo.getUidd())){	// 设置评论用户信息
				// The tag is the avatar URL joined with the position. thumbHandler can set the
				// bitmap only on a view whose tag equals the "name" value in the loader's message,
				// so a recycled row with a new tag ignores an old image.
				holder.avatar.setTag(userInfo.getAvatar()+position);
				BitmapLoader.loadBitmap(activity, userInfo.getAvatar(), true, position, thumbHandler);
				holder.nickname.setText(userInfo.getNickname());
			}else{
				holder.avatar.setTag(item.getAvatar()+position);
				BitmapLoader.loadBitmap(activity, item.getAvatar(), true, position, thumbHandler);
				holder.nickname.setText(item.getNickname());
			}

			// A final copy lets the listeners below reach the holder. The listeners are replaced
			// on every getView call, so a recycled row acts on its current item.
			final ViewHolder holder2 = holder;
			holder.likenumber.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(CommonUtils.islogin(activity)){
						if(commentType == 1){	// 视频评论点赞
							VideoRequest.Zanpl(activity, newsId, item.getId(), true, new Handler(){
								@Override
								public void handleMessage(Message msg) {
									super.handleMessage(msg);
									if(NewsRequests.getMsg(activity, msg)){
										showToast("点赞成功~");
										holder2.likenumber.setText(""+(Integer.valueOf(item.getLikecount()).intValue()+1));// 更新点赞数
									}
								}
							});
						}else if(commentType == 0){
							NewsRequests.Zanpl(activity, newsId, item.getId(), true, new Handler(){
								@Override
								public void handleMessage(Message msg) {
									super.handleMessage(msg);
									if(NewsRequests.getMsg(activity, msg)){
										showToast("点赞成功~");
										holder2.likenumber.setText(""+(Integer.valueOf(item.getLikecount()).intValue()+1));// 更新点赞数
									}
								}
							});
						}else{
							// 观点评论
							ResearchRequest.Zanpl(activity, newsId, item.getId(), true, new Handler(){
								@Override
								public void handleMessage(Message msg) {
									super.handleMessage(msg);
									if(NewsRequests.getMsg(activity, msg)){
										showToast("点赞成功~");
										holder2.likenumber.setText(""+(Integer.valueOf(item.getLikecount()).intValue()+1));// 更新点赞数
									}
								}
							});
						}
					}
				}
			});

			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 点击显示弹窗
					View view = LinearLayout.inflate(activity, R.layout.pop_reply, null);
					final PopupWindow window = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
					window.setBackgroundDrawable(new BitmapDrawable());
					window.setAnimationStyle(R.style.popwin_anim_style);
					window.setOutsideTouchable(true);
					window.setFocusable(true);

					int[] localtion = new int[2];
					holder2.likenumber.getLocationOnScreen(localtion);// 确定view位置
					window.showAtLocation(holder2.likenumber,  Gravity.NO_GRAVITY, localtion[0] + holder2.likenumber.getWidth() - 250, localtion[1]);

					view.findViewById(R.id.tv_reply).setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if(CommonUtils.islogin(activity)){
								window.dismiss();
								replyToId = item.getId();
								commentInput.setHint("回复 "+item.getNickname()+":"); // 设置评论Hint
								commentInput.setFocusable(true);
								commentInput.setFocusableInTouchMode(true);
								commentInput.requestFocus();
								messageHandler.postDelayed(new Runnable() {

									@Override
									public void run() {
										showKey(commentInput);
									}
								}, 300);
							}
						}
					});

					view.findViewById(R.id.tv_zan).setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							window.dismiss();

							if(CommonUtils.islogin(activity)){
								if(commentType == 1){	// 视频评论点赞
									VideoRequest.Zanpl(activity, newsId, item.getId(), true, new Handler(){
										@Override
										public void handleMessage(Message msg) {
											super.handleMessage(msg);
											if(NewsRequests.getMsg(activity, msg)){
												showToast("点赞成功~");
												holder2.likenumber.setText(""+(Integer.valueOf(item.getLikecount()).intValue()+1));// 更新点赞数
											}
										}
									});
								}else if(commentType == 0){	// 新闻评论点赞
									NewsRequests.Zanpl(activity, newsId, item.getId(), true, new Handler(){
										@Override
										public void handleMessage(Message msg) {
											super.handleMessage(msg);
											if(NewsRequests.getMsg(activity, msg)){
												showToast("点赞成功~");
												holder2.likenumber.setText(""+(Integer.valueOf(item.getLikecount()).intValue()+1));// 更新点赞数
											}
										}
									});
								}else{	// 观点评论
									ResearchRequest.Zanpl(activity, newsId, item.getId(), true, new Handler(){
										@Override
										public void handleMessage(Message msg) {
											super.handleMessage(msg);
											if(NewsRequests.getMsg(activity, msg)){
												showToast("点赞成功~");
												holder2.likenumber.setText(""+(Integer.valueOf(item.getLikecount()).intValue()+1));// 更新点赞数
											}
										}
									});
								}
							}
						}
					});
				}
			});
			return convertView;
		}

		public final class ViewHolder {
			public TextView nickname;
			public TextView content;
			public TextView likenumber;
			public TextView time;
			public TextView replyName;
			public TextView replyContent;
			public LinearLayout replyLayout;
			public View replySplit;
			public ImageView avatar;
		}

		/**
		 * One handler serves all rows, so it finds the target ImageView by tag inside parentView.
		 * It does nothing if no view carries that tag, such as a row scrolled away and rebound.
		 */
		Handler thumbHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ImageView imageView = (ImageView) parentView.findViewWithTag(msg.getData().get("name"));
				if (imageView != null) {
					imageView.setImageBitmap((Bitmap) msg.obj);
				}
			};
		};
	}

	/**
	 * Runs on the thread that created the activity, so it can touch views directly. Case 1 loads
	 * list pages and case 6 handles a send result; other codes are ignored.
	 */
	Handler messageHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:		// 获取评论列表
				// Stops the refresh indicator before parsing, so it stops even when msg.obj is
				// null or parsing fails.
				listView.onRefreshComplete();
				if(msg.obj != null){
					MainInfo mainInfo = NewsRequests.getInfo(activity, (String)msg.obj, NewPLItem.class);
					if(mainInfo != null){
						// An isfinal of "0" enables BOTH, so pulling from the end loads the next
						// page. Any other value allows only pull from the start, which turns off
						// further paging.
						if(mainInfo.getIsfinal().equals("0"))	// 是否最后一页
							listView.setMode(Mode.BOTH);
						else
							listView.setMode(Mode.PULL_FROM_START);

						if(mainInfo.getMlist() != null){
							// Page 1 replaces the list reference and later pages append. For
							// example, 20 items from page 1 plus 20 from page 2 give 40 rows.
							if(pageIndex == 1){	// 第一页
								comments = mainInfo.getMlist();
							}else
								comments.addAll(mainInfo.getMlist());
						}
					}
				}
				// Called whatever the outcome, so the list redraws even when nothing was added.
				adapter.notifyDataSetChanged();
				break;

			case 6:	// 评论
				// Only a successful result, as judged by getMsg, clears the input and the reply
				// state. A failure leaves the text in place.
				if(NewsRequests.getMsg(activity, msg)){
					replyToId = "";
					commentInput.setText("");
					showToast("评论成功~");
					hiddeKey(commentInput);
					commentInput.setHint("我也来说几句");
					// Resetting pageIndex and the mode before setRefreshing makes onRefresh see
					// PULL_FROM_START and reload page 1, so the new comment appears in a fresh
					// list.
					pageIndex = 1;
					listView.setMode(Mode.PULL_FROM_START);
					listView.setRefreshing();	// 刷新，请求新的列表
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_edit:
			hiddeKey(commentInput);
			// Tapping this area first cancels an active reply and restores the default hint. It
			// closes the screen only when no reply is pending.
			if(!replyToId.equals("")){	// 当前有回复ID,则消除，不关闭界面
				replyToId = "";
				commentInput.setHint("我也来说几句");
			}else{
				finish();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
				| DateUtils.FORMAT_ABBREV_ALL);
		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// A pull from the start reloads page 1. A pull from the end advances one page, for example
		// from 2 to 3. The result is applied in messageHandler case 1.
		if(refreshView.getCurrentMode() == Mode.PULL_FROM_START){
			pageIndex = 1;
		}else{
			pageIndex++;
		}

		if(commentType == 1){	//加载视频评论列表
			VideoRequest.GetCommentList(activity, newsId, pageIndex, false, messageHandler);
		}else if(commentType == 0){	//加载新闻评论列表
			NewsRequests.GetCommentList(activity, newsId, pageIndex, false, messageHandler);
		}else{	// 加载观点评论
			ResearchRequest.GetCommentList(activity, newsId, pageIndex, false, messageHandler);
		}
	}
}

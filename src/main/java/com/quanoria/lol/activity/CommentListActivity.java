/*
 * Shows the comments on one item, identified by the "id" extra, and lets the user post a new
 * comment, reply to a comment or like one. The "type" extra picks the backend for listing, posting
 * and liking alike: 1 uses VideoReq, 0 uses NewsReq, and any other value uses ResearchReq. A
 * header built once by doplview shows comments already held in a static list on another screen.
 * Below it, the pull-to-refresh list pages through comments that onRefresh requests and mHandler's
 * case 1 parses. Replies go through the shared cid field: choosing reply on a row sets it, the
 * editor's send action reads it, and a successful post (case 6) or a click on rl_edit clears it.
 */
package com.quanoria.lol.activity;

import com.quanoria.max99.ui.activity.BaseActivity;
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
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewPLItem;
import com.quanoria.lol.data.UserInfo;
import com.quanoria.lol.fragment.VideoPLFragment;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.network.ResearchReq;
import com.quanoria.lol.network.VideoReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity implements OnClickListener , OnRefreshListener<ListView>{
	/**
	 * Same object as this; the listeners and the inner adapter use it as the Context and as the
	 * activity.
	 */
	CommentListActivity mContext;
	PullToRefreshListView mListView;
	MyAdapter myAdapter;
	/**
	 * Rows backing MyAdapter, each cast to NewPLItem when read. Page 1 replaces the whole list and
	 * later pages are appended to it.
	 */
	List<Object> mList = new ArrayList<>();
	/**
	 * Id of the item whose comments are shown, read from the intent in onCreate and passed to
	 * every request.
	 */
	String id = "";
	/**
	 * Id of the comment being replied to; the empty string means the next send is a new top-level
	 * comment.
	 */
	String cid = "";
	/**
	 * Page last requested; onRefresh resets it to 1 on a pull from the start and increments it on
	 * a pull from the end.
	 */
	int page = 1;
	EditText et;
	UserInfo mInfo;
	RelativeLayout rl_edit;
	/**
	 * Container inside the list header that holds the rows built by doplview.
	 */
	LinearLayout ll1;
	/**
	 * Selects the backend: 1 video, 0 news, anything else research. It stays 0 when the intent has
	 * no "type" extra.
	 */
	int type = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commentlist);
		
		mContext = this;
		mInfo = new UserInfo(this);
		
		id = getIntent().getStringExtra("id");
		if (getIntent().hasExtra("type"))
			type  = getIntent().getIntExtra("type", 0);
		
		rl_edit = (RelativeLayout) findViewById(R.id.rl_edit);
		rl_edit.setOnClickListener(mContext);
			
		et = (EditText) findViewById(R.id.et);
		et.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Accepts either the keyboard's send action or an Enter key event; event is null
				// for plain editor actions, hence the null check before reading the key code.
				if (actionId == EditorInfo.IME_ACTION_SEND ||
				        ( event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// Returning false when not logged in or when the text is empty sends nothing
					// and leaves the event to default handling.
					if (!Until.islogin(mContext))
						return false;
					if (Until.StrIsNull(et.getText().toString())) {
						showToast("请输入评论内容~");
						return false;
					}
					// a non-empty cid means this is a reply to an existing comment
					if (type == 1) {
						if (!cid.equals("")) {
							VideoReq.PL(mContext, id, cid, et.getText().toString(), true, mHandler);
						}else {
							VideoReq.AddPL(mContext, id, et.getText().toString(), true, mHandler);
						}
					}else if (type == 0) {
						if (!cid.equals("")) {
							NewsReq.PL(mContext, id, cid, et.getText().toString(), true, mHandler);
						}else {
							NewsReq.AddPL(mContext, id, et.getText().toString(), true, mHandler);
						}
					}else {
						if (!cid.equals("")) {
							ResearchReq.PL(mContext, id, cid, et.getText().toString(), true, mHandler);
						}else {
							ResearchReq.AddPL(mContext, id, et.getText().toString(), true, mHandler);
						}
					}
					// Returning true consumes the action once a request has been started, so the
					// field does not also run its default handling.
					return true;
				}
				return false;
			}
		});
		
		mListView = (PullToRefreshListView) findViewById(R.id.listview);
		View view = LinearLayout.inflate(mContext, R.layout.view_comment, null);
		ll1 = (LinearLayout) view.findViewById(R.id.ll);
		doplview();
		// The header is added before setAdapter is called, an order that ListView requires on
		// older Android versions.
		mListView.getRefreshableView().addHeaderView(view);
		
		myAdapter = new MyAdapter(mContext);
		mListView.setAdapter(myAdapter);
		mListView.setOnRefreshListener(this);
		// Starts the first load through onRefresh without the user pulling.
		mListView.setRefreshing();
		View empty = LinearLayout.inflate(mContext, R.layout.view_empty, null);
		mListView.setEmptyView(empty);
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so its messages are handled
	 * there and may touch views.
	 */
	Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// Stops the refresh indicator first, so it ends even when the response is null or
				// fails to parse.
				mListView.onRefreshComplete();
				if (msg.obj!=null) {
					MainInfo vInfo = NewsReq.getInfo(mContext, (String)msg.obj, NewPLItem.class);
					if (vInfo!=null) {
						// An isfinal of "0" also enables pulling from the end (BOTH), which
						// onRefresh turns into page++. Any other value leaves only pulling from
						// the start.
						if (vInfo.getIsfinal().equals("0")) {
							mListView.setMode(Mode.BOTH);
						}else {
							mListView.setMode(Mode.PULL_FROM_START);
						}
						if (vInfo.getMlist()!=null) {
							// Page 1 replaces the list reference; the adapter reads the mList
							// field on every call, so it sees the new list. A later page appends,
							// so page 2's items follow those of page 1.
							if (page == 1) {
								mList = vInfo.getMlist();
							}else {
								mList.addAll(vInfo.getMlist());
							}
						}
					}
				}
				
				// Notifies the adapter even when nothing was parsed, so it always reflects the
				// current mList.
				myAdapter.notifyDataSetChanged();
				break;
			case 6:
				// getMsg decides success; on failure the text and cid are kept, so the same
				// comment or reply can be sent again.
				if (NewsReq.getMsg(mContext, msg)) {
					cid = "";
					et.setText("");
					showToast("评论成功~");
					hiddeKey(et);
					et.setHint("我也来说几句");
					// Resetting to page 1 and refreshing reloads the list so the new comment
					// shows.
					page = 1;
					mListView.setRefreshing();
				}
				break;
			}
		};
	};
	
	/**
	 * Builds the header rows once from a static list: VideoPLFragment.mList for type 1,
	 * NewsInfoActivity.mList for every other type, including research. These rows are plain
	 * inflated views, not recycled, and they are not rebuilt when the paged list refreshes.
	 */
	private void doplview() {
		List<Object> mlist = new ArrayList<>();
		if (type == 1) {
			mlist = VideoPLFragment.mList;
		}else {
			mlist = NewsInfoActivity.mList;
		}
		if (mlist.size()>0) {
			for (int i = 0; i < mlist.size(); i++) {
				final NewPLItem vItem = (NewPLItem) mlist.get(i);
				View view = LinearLayout.inflate(mContext, R.layout.item_newspl, null);
				
				TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
				final TextView tv_zan1 = (TextView) view.findViewById(R.id.tv_zan);
				ImageView img1 = (ImageView) view.findViewById(R.id.img1);
				
				tv_time.setText(vItem.getAddtime());
				tv_zan1.setText(vItem.getLikecount());
				tv_info.setText(vItem.getContent());
				// For the signed-in user's own comments, the avatar and nickname come from the
				// local UserInfo instead of the item.
				if (vItem.getUid().equals(mInfo.getUidd())) {
					// The tag is the avatar URL with the row index appended. mHandlerImg finds the
					// ImageView inside ll1 by the "name" value in the loader's message, so the two
					// must match.
					img1.setTag(mInfo.getAvatar()+i);
					AsynImageLoader.loadBitmap(mContext, mInfo.getAvatar(), true, i, mHandlerImg);
					tv_title.setText(mInfo.getNickname());
				}else {
					img1.setTag(vItem.getAvatar()+i);
					AsynImageLoader.loadBitmap(mContext, vItem.getAvatar(), true, i, mHandlerImg);
					tv_title.setText(vItem.getNickname());
				}
				
				ll1.addView(view);
				
				// Like button: the login check guards the whole type branch, and the backend
				// follows type as in the other requests.
				tv_zan1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Until.islogin(mContext))
							if (type == 1) {
								VideoReq.Zanpl(mContext, id, vItem.getId(), true, new Handler(){
									public void handleMessage(android.os.Message msg) {
										super.handleMessage(msg);
										if (NewsReq.getMsg(mContext, msg)) {
											showToast("点赞成功~");
											// The count shown is the item's stored like count plus
											// one, so "7" becomes "8". It is computed from vItem,
											// not from the text currently on screen.
											tv_zan1.setText((Integer.valueOf(vItem.getLikecount())+1)+"");
										}
									};
								});
							}else if (type == 0) {
								NewsReq.Zanpl(mContext, id, vItem.getId(), true, new Handler(){
									public void handleMessage(android.os.Message msg) {
										super.handleMessage(msg);
										if (NewsReq.getMsg(mContext, msg)) {
											showToast("点赞成功~");
											tv_zan1.setText((Integer.valueOf(vItem.getLikecount())+1)+"");
										}
									};
								});
							}else {
								ResearchReq.Zanpl(mContext, id, vItem.getId(), true, new Handler(){
									public void handleMessage(android.os.Message msg) {
										super.handleMessage(msg);
										if (NewsReq.getMsg(mContext, msg)) {
											showToast("点赞成功~");
											tv_zan1.setText((Integer.valueOf(vItem.getLikecount())+1)+"");
										}
									};
								});
							}
					}
				});
				
				// Tapping a header row opens a popup with a reply action and a like action.
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						final View viewpop = LinearLayout.inflate(mContext, R.layout.pop_reply, null);
						final PopupWindow pop  = new PopupWindow(viewpop, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,false);
						pop.setBackgroundDrawable(new BitmapDrawable());
						pop.setAnimationStyle(R.style.popwin_anim_style);
						pop.setOutsideTouchable(true);
						pop.setFocusable(true);
						int[] location = new int[2];
						tv_zan1.getLocationOnScreen(location);
						// The popup sits on the like button's screen row, with x set 250 pixels
						// left of the button's right edge. A button at x=600 that is 80 wide gives
						// x=430.
						pop.showAtLocation(tv_zan1, Gravity.NO_GRAVITY, location[0]+tv_zan1.getWidth()-250, location[1]);
						
						viewpop.findViewById(R.id.tv_reply).setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (Until.islogin(mContext)) {
									pop.dismiss();
									// Setting cid turns the next send into a reply to this
									// comment, and the hint shows the name of the person being
									// answered.
									cid = vItem.getId();
									et.setHint("回复 "+vItem.getNickname()+":");
									et.setFocusable(true);
									et.setFocusableInTouchMode(true);
									et.requestFocus();
									// The keyboard opens 300 ms later, after the popup has closed
									// and the field has taken focus.
									mHandler.postDelayed(new Runnable(){
					
										@Override
										public void run() {
											showKey(et);
										}
									}, 300);
								}
							}
						});
						
						viewpop.findViewById(R.id.tv_zan).setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Closes the popup first, then runs the same like flow as the
								// row's like button.
								pop.dismiss();
								if (Until.islogin(mContext))
									if (type == 1) {
										VideoReq.Zanpl(mContext, id, vItem.getId(), true, new Handler(){
											public void handleMessage(android.os.Message msg) {
												super.handleMessage(msg);
												if (NewsReq.getMsg(mContext, msg)) {
													showToast("点赞成功~");
													tv_zan1.setText((Integer.valueOf(vItem.getLikecount())+1)+"");
												}
											};
										});
									}else if (type == 0) {
										NewsReq.Zanpl(mContext, id, vItem.getId(), true, new Handler(){
											public void handleMessage(android.os.Message msg) {
												super.handleMessage(msg);
												if (NewsReq.getMsg(mContext, msg)) {
													showToast("点赞成功~");
													tv_zan1.setText((Integer.valueOf(vItem.getLikecount())+1)+"");
												}
											};
										});
									}else {
										ResearchReq.Zanpl(mContext, id, vItem.getId(), true, new Handler(){
											public void handleMessage(android.os.Message msg) {
												super.handleMessage(msg);
												if (NewsReq.getMsg(mContext, msg)) {
													showToast("点赞成功~");
													tv_zan1.setText((Integer.valueOf(vItem.getLikecount())+1)+"");
												}
											};
										});
									}
							}
						});
					}
				});
			}
		}else {
			// With no prefetched comments, the header container is hidden.
			ll1.setVisibility(View.GONE);
		}
	} 
	
	@Override
	public void onClick(View v) {
		// Only rl_edit is registered with this listener.
		switch (v.getId()) {
		case R.id.rl_edit:
			hiddeKey(et);
			
			// With a reply pending, the click only cancels it and restores the default hint;
			// otherwise it closes the screen.
			if (!cid.equals("")) {
				cid = "";
				et.setHint("我也来说几句");
			}else
				finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Adapter over mList for the paged comments. It uses the same row layout as the header but
	 * also fills the replied-to name and content.
	 */
	public class MyAdapter extends BaseAdapter{
		
		private Context context;	
		public MyAdapter(Context c){
			this.context = c;		
		}
		
		@Override
		public int getCount() {
			return mList.size();
		}
	
		@Override
		public Object getItem(int position) {
			return position;
		}
	
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Parent from the latest getView call, searched by the adapter's image handler for the
		 * tagged ImageView.
		 */
		ViewGroup father;
		/**
		 * Inside MyAdapter this field hides the activity's mHandler, so getView's image loads and
		 * its delayed keyboard post both go through it.
		 */
		Handler mHandler = new Handler(){
			public void handleMessage(Message msg) {
				ImageView mImageView = (ImageView) father.findViewWithTag(msg.getData().get("name"));
				if (mImageView!=null)
					((ImageView) mImageView).setImageBitmap((Bitmap)msg.obj);
			};
		};
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			father = parent;
			final ViewHolder holder; 
			// Inflates and looks up the children once for each new view, then reuses them from the
			// tag when the view is recycled.
			if (convertView == null) {				 
				convertView = LayoutInflater.from(context).inflate(R.layout.item_newspl, null);
				
				holder = new ViewHolder();
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
				holder.tv_replycontent = (TextView) convertView.findViewById(R.id.tv_replycontent);
				holder.tv_replyname = (TextView) convertView.findViewById(R.id.tv_replyname);
				holder.ll_reply = (LinearLayout) convertView.findViewById(R.id.ll_reply);
				holder.view = convertView.findViewById(R.id.view);
				holder.img1 = (CircleImageView) convertView.findViewById(R.id.img1);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The "view" child is shown only on the last row; with 5 rows, only position 4 shows
			// it.
			if (position == mList.size()-1) {
				holder.view.setVisibility(View.VISIBLE);
			}else {
				holder.view.setVisibility(View.GONE);
			}
			final NewPLItem vItem = (NewPLItem) mList.get(position);
			holder.tv_title.setText(vItem.getNickname());
			holder.tv_time.setText(vItem.getAddtime());
			holder.tv_zan.setText(vItem.getLikecount());
			holder.tv_info.setText(vItem.getContent());
			// The reply block is shown only when the item names a replied-to user.
			if (Until.StrIsNull(vItem.getReplyname())) {
				holder.ll_reply.setVisibility(View.GONE);
			}else {
				holder.tv_replycontent.setText(vItem.getReplycontent());
				holder.tv_replyname.setText(vItem.getReplyname());
				holder.ll_reply.setVisibility(View.VISIBLE);
			}
			if (vItem.getUid().equals(mInfo.getUidd())) {
				// Appending the position gives two rows with the same avatar URL different tags,
				// so each loaded bitmap reaches only its own row.
				holder.img1.setTag(mInfo.getAvatar()+position);
				AsynImageLoader.loadBitmap(mContext, mInfo.getAvatar(), true, position, mHandler);
				holder.tv_title.setText(mInfo.getNickname());
			}else {
				holder.img1.setTag(vItem.getAvatar()+position);
				AsynImageLoader.loadBitmap(mContext, vItem.getAvatar(), true, position, mHandler);
				holder.tv_title.setText(vItem.getNickname());
			}
	
			// Listeners are set again on every bind so they capture the current vItem and holder
			// of a recycled view.
			holder.tv_zan.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Until.islogin(mContext))
						if (type == 1) {
							VideoReq.Zanpl(mContext, id, vItem.getId(), true, new Handler(){
								public void handleMessage(android.os.Message msg) {
									super.handleMessage(msg);
									if (NewsReq.getMsg(mContext, msg)) {
										showToast("点赞成功~");
										holder.tv_zan.setText((Integer.valueOf(vItem.getLikecount())+1)+"");
									}
								};
							});
						}else if (type == 0) {
							NewsReq.Zanpl(mContext, id, vItem.getId(), true, new Handler(){
								public void handleMessage(android.os.Message msg) {
									super.handleMessage(msg);
									if (NewsReq.getMsg(mContext, msg)) {
										showToast("点赞成功~");
										holder.tv_zan.setText((Integer.valueOf(vItem.getLikecount())+1)+"");
									}
								};
							});
						}else {
							ResearchReq.Zanpl(mContext, id, vItem.getId(), true, new Handler(){
								public void handleMessage(android.os.Message msg) {
									super.handleMessage(msg);
									if (NewsReq.getMsg(mContext, msg)) {
										showToast("点赞成功~");
										holder.tv_zan.setText((Integer.valueOf(vItem.getLikecount())+1)+"");
									}
								};
							});
						}
				}
			});
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					final View viewpop = LinearLayout.inflate(mContext, R.layout.pop_reply, null);
					final PopupWindow pop  = new PopupWindow(viewpop, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,false);
					pop.setBackgroundDrawable(new BitmapDrawable());
					pop.setAnimationStyle(R.style.popwin_anim_style);
					pop.setOutsideTouchable(true);
					pop.setFocusable(true);
					int[] location = new int[2];
					holder.tv_zan.getLocationOnScreen(location);
					// Uses the same 250-pixel offset from the like button as the header popup.
					pop.showAtLocation(holder.tv_zan, Gravity.NO_GRAVITY, location[0]+holder.tv_zan.getWidth()-250, location[1]);
					
					viewpop.findViewById(R.id.tv_reply).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (Until.islogin(mContext)) {
								pop.dismiss();
								// Sets the shared cid that the editor's send action reads.
								cid = vItem.getId();
								et.setHint("回复 "+vItem.getNickname()+":");
								et.setFocusable(true);
								et.setFocusableInTouchMode(true);
								et.requestFocus();
								// Here mHandler is the adapter's image handler; it only runs this
								// runnable 300 ms later.
								mHandler.postDelayed(new Runnable(){
					
									@Override
									public void run() {
										showKey(et);
									}
								}, 300);
							}
						}
					});
					
					viewpop.findViewById(R.id.tv_zan).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pop.dismiss();
							if (Until.islogin(mContext))
								if (type == 1) {
									VideoReq.Zanpl(mContext, id, vItem.getId(), true, new Handler(){
										public void handleMessage(android.os.Message msg) {
											super.handleMessage(msg);
											if (NewsReq.getMsg(mContext, msg)) {
												showToast("点赞成功~");
												holder.tv_zan.setText((Integer.valueOf(vItem.getLikecount())+1)+"");
											}
										};
									});
								}else if (type == 0) {
									NewsReq.Zanpl(mContext, id, vItem.getId(), true, new Handler(){
										public void handleMessage(android.os.Message msg) {
											super.handleMessage(msg);
											if (NewsReq.getMsg(mContext, msg)) {
												showToast("点赞成功~");
												holder.tv_zan.setText((Integer.valueOf(vItem.getLikecount())+1)+"");
											}
										};
									});
								}else {
									ResearchReq.Zanpl(mContext, id, vItem.getId(), true, new Handler(){
										public void handleMessage(android.os.Message msg) {
											super.handleMessage(msg);
											if (NewsReq.getMsg(mContext, msg)) {
												showToast("点赞成功~");
												holder.tv_zan.setText((Integer.valueOf(vItem.getLikecount())+1)+"");
											}
										};
									});
								}
						}
					});
				}
			});
			
			return convertView;
		}
		
		/**
		 * Cached child views of one row, stored as that row view's tag.
		 */
		public final class ViewHolder{
			public TextView tv_title,tv_zan,tv_info,tv_time,tv_replycontent,tv_replyname;
			public View view;
			public ImageView img1;
			public LinearLayout ll_reply;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Records the current date and time on the loading label before choosing the page.
		String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// A pull from the start reloads page 1; a pull from the end asks for the next page, so
		// after page 2 it asks for 3. The handler's page == 1 check then decides between replacing
		// and appending.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			page = 1;
		} else {
			page++;
		}
		// mHandler is passed to the request; its case 1 parses NewPLItem rows and updates mode and
		// list.
		if (type == 1) {
			VideoReq.GetCommentList(mContext, id, page, false, mHandler);
		}else if (type == 0) {
			NewsReq.GetCommentList(mContext, id, page, false, mHandler);
		}else {
			ResearchReq.GetCommentList(mContext, id, page, false, mHandler);
		}
	}
	
	/**
	 * Image handler for header rows; it searches only ll1, so it never reaches the paged list's
	 * rows.
	 */
	Handler mHandlerImg = new Handler(){
		public void handleMessage(Message msg) {
			ImageView mImageView = (ImageView) ll1.findViewWithTag(msg.getData().get("name"));
			if (mImageView!=null)
				((ImageView) mImageView).setImageBitmap((Bitmap)msg.obj);
		};
	};
}

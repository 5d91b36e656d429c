/*
 * Shows the paged comments of one news item with pull-to-refresh, an emoji-capable input bar for
 * new comments and replies, per-comment like toggling, and a popup to reply, report or delete.
 * onCreate reads the item from the intent and starts a refresh; onRefresh requests a page through
 * DynamicApi, and commentListHandler parses the response into the shared comments list that
 * MyAdapter draws. Sending goes through replyHandler, which resets the input and refreshes again.
 * Like results arrive as EventBus events, delivered only between onStart and onStop, and update
 * the matching comment in place.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.DynamicApi;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.DynamicRequest;
import com.quanoria.max99.http.LikeService;
import com.quanoria.max99.http.model.NewsData;
import com.quanoria.max99.thirdparty.face.FaceItem;
import com.quanoria.max99.thirdparty.face.FaceRelativeLayout;
import com.quanoria.max99.thirdparty.face.FaceManager;
import com.quanoria.max99.ui.model.BaseContentInfo;
import com.quanoria.max99.ui.model.HintData;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.StringUtils;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentListNewsActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
	public CommentListNewsActivity activity;
	MyAdapter adapter;
	PullToRefreshListView listView;
	ImageButton zanButton, shareButton, collectButton;
	TextView emptyView;
	UserInfo userInfo;
	String newsId;
	String newsType;
	String imageUrl;
	String newsName;
	String content;
	/**
	 * Holds the parsed comment beans in display order; every reader casts entries to the comment
	 * bean type, so only those may be added.
	 */
	List<Object> comments = new ArrayList<Object>();
	/**
	 * Page number of the latest request; 1 means the next response replaces the list instead of
	 * appending to it.
	 */
	int page = 1;
	String sourceType="";

	/**
	 * Handles the comment-list response: what 1 carries the raw response text in obj, which is
	 * parsed into MainInfo with comment beans as the list entries.
	 */
	Handler commentListHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// Stops the refresh spinner first, so it ends even when the response is missing or
				// cannot be parsed.
				listView.onRefreshComplete();
				if (msg.obj != null) {
					MainInfo info = NewsRequests.getInfo(activity,
							(String) msg.obj, NewsData.DataBean.CommentListBean.ListBean.class);
					if (info != null) {
						if (page == 1) {
							comments.clear();
						}
						// An isfinal of "0" means more pages exist, so pulling from the end is
						// enabled for load-more; any other value allows only pull-from-start.
						if (info.getIsfinal().equals("0")) {
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						} else {
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
						if (info.getMlist() != null) {
							comments.addAll(info.getMlist());
							// Checked after appending, so the empty notice shows only when a first
							// page arrives with no comments; a null list leaves the notice as it
							// was.
							if (comments.size() == 0) {
								emptyView.setVisibility(View.VISIBLE);
							} else {
								emptyView.setVisibility(View.GONE);
							}
						}
					}
				}
				// Runs for every what-1 message, even with a null response, so the list redraws
				// after each refresh.
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	private LinearLayout inputLayout;
	private FaceRelativeLayout faceLayout;
	private ImageView emojiButton;
	private EditText commentEdit;
	private TextView sendButton;
	private boolean flag = false;
	/**
	 * Picking a face inserts its name text at the cursor of the comment box; the delete callback
	 * does nothing.
	 */
	private void initEmoji() {
		faceLayout = (FaceRelativeLayout) findViewById(R.id.layout_emoji);
		faceLayout.setOnCorpusSelectedListener(new FaceRelativeLayout.CorpusSelectedListener() {

			@Override
			public void onCorpusSelected(FaceItem item) {
				Editable editable = commentEdit.getText();
				int start = commentEdit.getSelectionStart();
				editable.insert(start, item.getFaceName());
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
			// Opening the panel hides the keyboard first and shows the panel 100 ms later through
			// commentListHandler; closing it swaps the icon back and shows the keyboard.
			if (faceLayout.getVisibility() == View.GONE) {
				hiddeKey(commentEdit);
				
				commentListHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						faceLayout.setVisibility(View.VISIBLE);
						emojiButton.setImageResource(R.drawable.ic_keyboard);
					}
				}, 100);
			} else {
				faceLayout.setVisibility(View.GONE);
				emojiButton.setImageResource(R.drawable.ic_fb_face);
				showKey(commentEdit);
			}
			break;
		// An empty replyToId sends a top-level comment; otherwise the text goes as a reply to that
		// comment. Both results land in replyHandler.
		case R.id.tv_send_comment:
			// This local shadows the content field taken from the intent.
			String content = commentEdit.getText().toString();
			if (!StringUtils.isEmpty(content)) {
				if (replyToId.equals("")) {
					DynamicRequest.AddPl(activity, newsId, content,
							newsType, true, replyHandler);
				} else {
					DynamicRequest.AddPlReply(activity, newsId,
							replyToId, content, newsType, true, replyHandler);
				}
			} else {
				Toast.makeText(activity, R.string.news_comment_empty,
						Toast.LENGTH_SHORT).show();
			}
			break;
		// Only for a logged-in user: closes the emoji panel if it is open, restores the face icon
		// and opens the keyboard.
		case R.id.et_comment:
			if (CommonUtils.islogin(activity)) {
				if (faceLayout.getVisibility() == View.VISIBLE) {
					faceLayout.setVisibility(View.GONE);
					emojiButton
							.setImageResource(R.drawable.ic_fb_face);
				}
				showKey(commentEdit);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commentlistnews);
		activity = this;
		userInfo=new UserInfo(activity);
		this.newsId = getIntent().getStringExtra("id");
		this.newsType = getIntent().getStringExtra("type");
		this.imageUrl = getIntent().getStringExtra("img");
		this.newsName = getIntent().getStringExtra("name");
		this.content = getIntent().getStringExtra("content");
		
		// Map the comment type to the source type used for likes and reports
		if(newsType.equals("2")){
			// Each listed type maps to twice its value (2→4, 3→6 … 6→12); any other type keeps
			// sourceType as the empty string it starts with.
			sourceType="4";
		}else if (newsType.equals("3")) {
			sourceType="6";
		}else if(newsType.equals("4")){
			sourceType="8";
		}else if(newsType.equals("5")){
			sourceType="10";
		}else if(newsType.equals("6")){
			sourceType="12";
		}
		
	
		emptyView = (TextView) findViewById(R.id.tv_empty);
		zanButton = (ImageButton) findViewById(R.id.img_zan);
		shareButton = (ImageButton) findViewById(R.id.img_zf);
		collectButton = (ImageButton) findViewById(R.id.img_coll);
		
		
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		findViewById(R.id.tv_more).setVisibility(View.GONE);
		
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		
		inputLayout = (LinearLayout) findViewById(R.id.layout_comment_input);
		inputLayout.setOnClickListener(this);
		commentEdit = (EditText) findViewById(R.id.et_comment);
		commentEdit.setOnClickListener(this);
		sendButton = (TextView) findViewById(R.id.tv_send_comment);
		sendButton.setOnClickListener(this);
		initEmoji();
		
		// The adapter reads the comments field directly, so every change to that list must be
		// followed by notifyDataSetChanged.
		adapter = new MyAdapter(activity);
		
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// The list counts a header row before the comments, so position 1 is comment 0;
				// the header itself opens nothing.
				if(position>=1){
					showpopsex(position-1);
				}
			}
		});

		// Starts the first load, which reaches onRefresh.
		listView.setRefreshing();
	}
	/**
	 * Empty means the next send is a new comment; otherwise it holds the id of the comment being
	 * replied to, set by the popup's reply option.
	 */
	private String replyToId = "";
	/**
	 * On a successful send, clears the reply target, hint and text, closes the keyboard and emoji
	 * panel, and starts a list refresh.
	 */
	Handler replyHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (DynamicRequest.getMsg(activity, msg)) {
					showToast("回复成功");
					replyToId = "";
					commentEdit.setHint("");
					commentEdit.setText("");
					hiddeKey(commentEdit);
					emojiButton.setImageResource(R.drawable.ic_fb_face);
					faceLayout.setVisibility(View.GONE);
					listView.setRefreshing();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * EventBus callback for like results: action 1000 marks the first comment with the matching id
	 * as liked ("1"), 1001 as not liked ("0"); other actions change nothing. The loop stops at the
	 * first match.
	 */
	public void onEvent(BaseContentInfo info) {
		String s_id = info.getObjectId();
		if (info.getActionType() == 1000) {
			for (int i = 0; i < comments.size(); i++) {
				NewsData.DataBean.CommentListBean.ListBean temp = (NewsData.DataBean.CommentListBean.ListBean) comments.get(i);

				if (s_id.equals(temp.getId())) {
					showToast("点赞成功");
					temp.setIsLike("1");
					adapter.notifyDataSetChanged();
					break;
				}
			}
		} else if (info.getActionType() == 1001) {
			for (int i = 0; i < comments.size(); i++) {
				NewsData.DataBean.CommentListBean.ListBean temp = (NewsData.DataBean.CommentListBean.ListBean) comments.get(i);

				if (s_id.equals(temp.getId())) {
					showToast("取消点赞成功");
					temp.setIsLike("0");
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}

	}

	/**
	 * Focuses the comment box, opens the keyboard and shows the given hint; the popup's reply
	 * option also calls this directly.
	 */
	public void onEvent(HintData hintData) {
		commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager)commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentEdit, 0);
		commentEdit.setHint(hintData.getHint());
	}

	/**
	 * Draws one row per entry of comments; getItem returns the position itself, not the bean.
	 */
	public class MyAdapter extends BaseAdapter {
		private Context context;

		public MyAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = new ViewHolder(LayoutInflater.from(context) .inflate(R.layout.item_new_pl, null));
			
			if (convertView == null) {
				convertView = LayoutInflater.from(context) .inflate(R.layout.item_new_pl, null);
				convertView.setTag(holder);
			}
			// The holder is bound to convertView, reused or newly inflated, and fills it from
			// comments at this position.
			ViewHolder viewHolder= new ViewHolder(convertView);
			viewHolder.bindData(position);
				
		    // Row taps pass the adapter position straight to showpopsex, without the header offset
		    // used by the list's item listener.
		    convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showpopsex(position);
				}
			});
			return convertView;
		}

		public final class ViewHolder {
			@Bind(R.id.img)
			ImageView img;
			@Bind(R.id.img_v)
			ImageView imgV;
			@Bind(R.id.tv_title)
			TextView tvTitle;
			@Bind(R.id.tv_time)
			TextView tvTime;
			@Bind(R.id.tv_zan)
			TextView tvZan;
			@Bind(R.id.tv_info)
			TextView tvInfo;
			@Bind(R.id.tv_replyname)
			TextView tvReplyname;
			@Bind(R.id.tv_replycontent)
			TextView tvReplycontent;
			@Bind(R.id.ll_reply)
			LinearLayout llReply;
			@Bind(R.id.view)
			View view;
			@Bind(R.id.img_tag)
			ImageView imgTag;

			ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

			private void bindData(final int position){
				
				
				// The tag image is shown only on the first row; every row sets its visibility
				// explicitly because rows can be reused.
				if(position==0){
					imgTag.setVisibility(View.VISIBLE);
				}else{
					imgTag.setVisibility(View.GONE);
				}
				
				final NewsData.DataBean.CommentListBean.ListBean bean = (NewsData.DataBean.CommentListBean.ListBean) comments.get(position);
				
				tvTitle.setText(bean.getNickname());
				tvTime.setText(bean.getCreatetime());
				tvZan.setText(bean.getLikecount());
				
                FaceManager.getInstace().dealExpression(activity,bean.getContent(),tvInfo);
				
				// isLike "0" shows the plain like icon, any other value the liked icon.
				// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
				// to its minimum size first.
				if (bean.getIsLike().equals("0")) {
					Drawable drawable = activity.getResources().getDrawable(
							R.drawable.ic_zan);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					tvZan.setCompoundDrawables(drawable, null, null, null);
				} else {
					Drawable drawable = activity.getResources().getDrawable(
							R.drawable.ic_zaned);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					tvZan.setCompoundDrawables(drawable, null, null, null);
				}

				// The reply block shows only when the comment names a replied-to user, with that
				// comment's text rendered with faces.
				if (CommonUtils.StrIsNull(bean.getBenickname())) {
					llReply.setVisibility(View.GONE);
				} else {
					FaceManager.getInstace().dealExpression(activity, bean.getBeconment(), tvReplycontent);
					tvReplyname.setText(bean.getBenickname());
					llReply.setVisibility(View.VISIBLE);
				}
				
				tvTitle.setText(bean.getNickname());
					// The avatar loads with 45 dp rounded corners, the identity badge without
					// rounding.
					ImageLoader
							.getInstance()
							.displayImage(
									bean.getAvatar(),
									img,
									ImageOptions.getImageOptionswithRoundedDp(45));
					ImageLoader
							.getInstance()
							.displayImage(
									bean.getIdentityUrl(),
									imgV,
									ImageOptions.getImageOptionswithRoundedDp(0));


				// Sends a like or unlike based on the bean's current isLike; the bean and icon
				// change later in onEvent(BaseContentInfo), not here.
				tvZan.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (bean.getIsLike().equals("0")) {
							new LikeService().postLike(new UserInfo(activity)
									.getUidd(), bean.getId(),sourceType);
						} else {
							new LikeService().cancelLike(new UserInfo(activity)
									.getUidd(), bean.getId(),sourceType);
						}
					}
				});
			
			}
		}

	}

	/**
	 * Pull from start resets page to 1 and asks from id "0"; pulling from the end increments page
	 * and passes the last loaded comment's id as the cursor, so it needs a non-empty list.
	 * Example: if the last loaded comment has id "12" and page is 1, load-more sends "12" with
	 * page becoming 2.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		String id;
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			page = 1;
			id = "0";
			DynamicApi.GetCommentList(activity, newsId,
					id, newsType, false,
					commentListHandler);
		} else {
			page++;
			id = ((NewsData.DataBean.CommentListBean.ListBean) comments
					.get(comments.size() - 1)).getId();
			DynamicApi.GetCommentList(activity, newsId,
					id, newsType, false,
					commentListHandler);
		}
		
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registered only while started, so like results and hints posted while stopped are not
		// delivered here.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}
	
	
	/**
	 * Opens a full-screen popup for the comment at this index of comments: reply, then report or
	 * delete, then cancel. The background drawable together with outside-touchable lets taps
	 * outside close it.
	 */
	public void showpopsex(final int position) {
		final NewsData.DataBean.CommentListBean.ListBean bean = (NewsData.DataBean.CommentListBean.ListBean) comments.get(position);
		View popView = LayoutInflater.from(this).inflate(R.layout.pop_camear,
				null);
		final PopupWindow popup = new PopupWindow(popView, -1, -1, false);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);

		TextView tv1 = (TextView) popView.findViewById(R.id.tv1);
		TextView tv2 = (TextView) popView.findViewById(R.id.tv2);
		tv1.setText("回复");
		tv2.setText("举报");
		// The second action becomes delete when the comment's uid matches the current user's or
		// the user's identity is "4"; the same test in its click handler picks the request.
		if(bean.getUid().equals(userInfo.getUidd())|| "4".equals(userInfo.getIdentity())){
			tv2.setText("删除");
		}
		// Reply requires login; it records the comment id as reply target and focuses the input
		// with a "回复:" plus nickname hint.
		tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
				if (CommonUtils.islogin(activity)) {
					replyToId = bean.getId();
					onEvent(new HintData("回复:"+bean.getNickname()));
				}
			}
		});
		tv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(bean.getUid().equals(userInfo.getUidd())|| "4".equals(userInfo.getIdentity())){
					// A successful delete resets page to 1 and refreshes, so the removed comment
					// drops out.
					DynamicApi.Delpl(activity, newsId,bean.getId(),newsType, true, new Handler(){
						@Override
						public void handleMessage(Message msg) {
							if(DynamicApi.getMsg(activity, msg)){
								Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
								page = 1;
								listView.setRefreshing();
							}
						}
					});
				}else{
					// Reports use the sourceType derived from the news type in onCreate.
					DynamicRequest.Jubao(activity, bean.getId(),sourceType,true, new Handler(){
						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							if(DynamicApi.getMsg(activity, msg)){
								Toast.makeText(activity, "提交成功", Toast.LENGTH_LONG).show();
							}
						}
						
					});
				}
				popup.dismiss();
			}
		});
		popView.findViewById(R.id.tv3).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popup.dismiss();
					}
				});
		popup.setAnimationStyle(R.style.pop_camear);
		popup.showAsDropDown(popView);
	}
}

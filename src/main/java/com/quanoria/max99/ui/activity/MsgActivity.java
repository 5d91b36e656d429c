package com.quanoria.max99.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.http.api.HuanxinApi;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.thirdparty.chat.ChatHelper;
import com.quanoria.max99.ui.model.UserItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.OnFinishClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message centre: a header with four category entries (comments, mentions, praise, notices) above
 * the chat conversation list. Pull-to-refresh and the NEW_MSG_BROADCAST broadcast both reload the
 * conversations.
 */
public class MsgActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener<ListView> {

	MsgActivity activity;
	RelativeLayout atMeLayout;
	RelativeLayout commentLayout;
	RelativeLayout praiseLayout;
	RelativeLayout noticeLayout;

	PullToRefreshListView listView;
	ConversationAdapter adapter;
	Hashtable<String, EMConversation> conversationMap;
	List<EMConversation> conversationList = new ArrayList<EMConversation>();
	List<UserItem> userItems = new ArrayList<UserItem>();
	TextView titleView;

	ImageView msgPointView;
	ImageView praisePointView;
	ImageView atMePointView;
	ImageView commentPointView;

	/**
	 * Puts the conversation whose last message is newer first. A conversation without a last
	 * message sorts after those that have one.
	 */
	Comparator conversationComparator = new Comparator() {
		public int compare(Object arg0, Object arg1) {
			EMConversation a = (EMConversation) arg0;
			EMConversation b = (EMConversation) arg1;
			long ta = a.getLastMessage() == null ? 0 : a.getLastMessage().getMsgTime();
			long tb = b.getLastMessage() == null ? 0 : b.getLastMessage().getMsgTime();
			return ta > tb ? -1 : (ta < tb ? 1 : 0);
		}
	};

	/**
	 * Rebuilds conversationList and userItems from the chat manager, redraws at once, then
	 * requests nicknames and avatars for all peers. For example, peers "a" and "b" build ids
	 * "a,b," and the request is sent with "a,b".
	 */
	public void getinfo() {
		conversationList.clear();
		// Cleared together with the conversations, so rows show no names or avatars until the user
		// info response (what 3) arrives.
		userItems.clear();
		conversationMap = EMChatManager.getInstance().getAllConversations();
		String ids = "";
		for (EMConversation conversation : conversationMap.values()) {
			conversationList.add(conversation);
			ids += conversation.getUserName() + ",";
		}
		// 排序
		Collections.sort(conversationList, conversationComparator);
		// Stops the refresh spinner and redraws with the sorted list before the user info request
		// returns.
		messageHandler.sendEmptyMessage(1);
		// With no conversations ids stays empty, and substring(0, -1) would throw, so the request
		// is skipped.
		if (!ids.equals("")) {
			HuanxinApi.getUserInfos(activity,
					ids.substring(0, ids.length() - 1), false, messageHandler);
		}
	}

	/**
	 * what 0 only ends the refresh, what 1 ends it and redraws, and what 3 carries the user info
	 * response as a JSON string.
	 */
	Handler messageHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				listView.onRefreshComplete();
				break;
			case 1:
				listView.onRefreshComplete();
				adapter.notifyDataSetChanged();
				break;
			case 3:
				if (msg.obj != null) {
					try {
						JSONObject obj = new JSONObject((String) msg.obj);
						int status = obj.getInt("status");
						// "res" is read before status is checked, so a missing array throws. The
						// exception is only printed, and the adapter is still notified.
						JSONArray json = obj.getJSONArray("res");
						if (status > 0) {
							for (int i = 0; i < json.length(); i++) {
								// Each entry is kept for the adapter and also saved as a chat
								// contact with its avatar and nickname.
								UserItem userItem = (UserItem) BaseRequest.Reflect(json.getJSONObject(i), UserItem.class);
								EaseUser easeUser = new EaseUser(userItem.getId());
								userItems.add(userItem);
								easeUser.setAvatar(userItem.getAvatar());
								easeUser.setNick(userItem.getNickname());
								ChatHelper.getInstance().saveContact(easeUser);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					adapter.notifyDataSetChanged();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Rows come from conversationList in sorted order. Name, avatar and badge come from the
	 * UserItem whose id equals the conversation's user name.
	 */
	public class ConversationAdapter extends BaseAdapter {

		private Context context;

		public ConversationAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Bitmaps arrive asynchronously. The target view is looked up by tag in the last parent
		 * given to getView, so an image is applied only if some visible view still carries that
		 * tag.
		 */
		Handler imageHandler = new Handler() {
			public void handleMessage(Message msg) {
				ImageView imageView = (ImageView) parentView.findViewWithTag(msg.getData().get("name"));
				if (imageView != null) {
					imageView.setImageBitmap((Bitmap) msg.obj);
				}
			}
		};

		@Override
		public int getCount() {
			return conversationList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the conversation.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private ViewGroup parentView;

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ConversationViewHolder holder;
			// Kept so imageHandler can search the list for tagged views.
			parentView = parent;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_conversation, null);
				holder = new ConversationViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.infoView = (TextView) convertView.findViewById(R.id.tv_info);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				holder.countView = (TextView) convertView.findViewById(R.id.tv_count);
				holder.avatarView = (CircleImageView) convertView.findViewById(R.id.img_user);
				holder.verifyView = (ImageView) convertView.findViewById(R.id.img_v);
				convertView.setTag(holder);
			} else {
				holder = (ConversationViewHolder) convertView.getTag();
			}
			final EMConversation conversation = conversationList.get(position);
			// Name, avatar and badge are set only when a matching UserItem exists.
			for (int i = 0; i < userItems.size(); i++) {
				UserItem userItem = userItems.get(i);
				if (conversation.getUserName().equals(userItem.getId())) {
					// The tag combines URL and position so rows sharing one avatar URL get
					// distinct tags.
					holder.avatarView.setTag(userItem.getAvatar()+position);
					BitmapLoader.loadBitmap(context, userItem.getAvatar(), true, position, imageHandler);
					holder.nameView.setText(userItem.getNickname());
					// The verification badge shows only when the identity URL is non-empty. Its
					// tag gets a "user" suffix so it differs from the avatar tag.
					if (CommonUtils.StrIsNull(userItem.getIdentityUrl())) {
						holder.verifyView.setVisibility(View.GONE);
					} else {
						holder.verifyView.setVisibility(View.VISIBLE);
						holder.verifyView.setTag(userItem.getIdentityUrl()+position+"user");
						BitmapLoader.loadBitmap(context, userItem.getIdentityUrl(), "user", position, imageHandler);
					}
					break;
				}
			}
			String msg = "";
			// The digest and time stay empty when there is no last message.
			if (conversation.getLastMessage() != null) {
				msg = EaseCommonUtils.getMessageDigest(conversation.getLastMessage(), context);
			}
			holder.infoView.setText(msg);
			holder.timeView.setText(conversation.getLastMessage() == null ? "" : com.easemob.util.DateUtils.getTimestampString(new Date(conversation.getLastMessage().getMsgTime())));
			if (conversation.getUnreadMsgCount() == 0) {
				holder.countView.setVisibility(View.GONE);
			} else {
				holder.countView.setVisibility(View.VISIBLE);
				holder.countView.setText(conversation.getUnreadMsgCount()+"");
			}
			// Long press asks before clearing. Confirming clears the history in the chat manager
			// and removes the row at the position this view was last bound to.
			convertView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View paramView) {
					CommonUtils.createDoubleButtonDialog(activity, "提示", "确定删除于该人的聊天记录？", "确定", "取消", new OnFinishClickListener() {
						@Override
						public void onFinishClick() {
							EMChatManager.getInstance().clearConversation(conversationList.get(position).getUserName());
							conversationList.remove(position);
							ConversationAdapter.this.notifyDataSetChanged();
						}
					}, new OnFinishClickListener() {
						@Override
						public void onFinishClick() {
						}
					});
					return true;
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EMConversation conversation = conversationList.get(position);
					// Unread count is reset before opening the chat, so the badge is gone when the
					// list redraws.
					conversation.resetUnreadMsgCount();
					activity.startActivity(new Intent(activity,
							ChatActivity.class).putExtra("userId", conversation.getUserName()));
					adapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}
		
		public final class ConversationViewHolder {
	        public CircleImageView avatarView;
	        public TextView nameView;
	        public TextView infoView;
	        public TextView timeView;
	        public TextView countView;
	        public ImageView verifyView;
	    }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymsg);
		activity = this;
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("消息");
		View topView = LinearLayout.inflate(activity, R.layout.view_msg_top, null);
		
		commentLayout = (RelativeLayout) topView.findViewById(R.id.rl_1);
		atMeLayout = (RelativeLayout) topView.findViewById(R.id.rl_2);
		praiseLayout = (RelativeLayout) topView.findViewById(R.id.rl_3);
		noticeLayout = (RelativeLayout) topView.findViewById(R.id.rl_4);
		commentLayout.setOnClickListener(this);
		atMeLayout.setOnClickListener(this);
		praiseLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		
		msgPointView = (ImageView) topView.findViewById(R.id.img_point_msg);
		atMePointView = (ImageView) topView.findViewById(R.id.img_point_aitewo);
		commentPointView = (ImageView) topView.findViewById(R.id.img_point_comment);
		praisePointView = (ImageView) topView.findViewById(R.id.img_point_zan);
		msgPointView.setVisibility(View.GONE);
		praisePointView.setVisibility(View.GONE);
		commentPointView.setVisibility(View.GONE);
		atMePointView.setVisibility(View.GONE);

		listView = (PullToRefreshListView) findViewById(R.id.listview);
		((ListView) listView.getRefreshableView()).addHeaderView(topView);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		adapter = new ConversationAdapter(this);
		listView.setAdapter(adapter);
		// Starts the first load through onRefresh.
		listView.setRefreshing();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> paramAdapterView,
					View paramView, int position, long paramLong) {
				// Position 0 is the pull-to-refresh header and 1 is the category header, so
				// conversations start at 2.
				if (position >= 2) {
					EMConversation conversation = conversationList
							.get(position-2);
					conversation.resetUnreadMsgCount();
					activity.startActivity(new Intent(activity,
							ChatActivity.class).putExtra("userId",
							conversation.getUserName()));
					adapter.notifyDataSetChanged();
				}
			}
		});
		
		// Registered here and unregistered in onDestroy; the two must stay paired.
		IntentFilter intentFilter = new IntentFilter(
				"NEW_MSG_BROADCAST");
		this.registerReceiver(this.refreshReceiver, intentFilter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

	public BroadcastReceiver refreshReceiver = new MsgRefreshReceiver(this);

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(this,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		getinfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each entry zeroes its counter in AppConfig and hides its dot. onResume only ever shows
		// dots, so this is what clears them.
		case R.id.rl_1:
			AppConfig.commentCount = 0;
			commentPointView.setVisibility(View.GONE);
			startActivity(new Intent(activity, MyCommentActivity.class));
			MobclickAgent.onEvent(activity, "MessageCategoryClick", "我的评论");
			break;
			
		case R.id.rl_2:
			AppConfig.atMeCount = 0;
			atMePointView.setVisibility(View.GONE);
			// Set before the activity starts, so they are in place when it opens.
			AppConfig.dtId = "-1";
			AppConfig.dtName = "提到我的";
			startActivity(new Intent(activity, DtListActivity.class));
			MobclickAgent.onEvent(activity, "MessageCategoryClick", "提到我的");
			break;
			
		case R.id.rl_3:
			AppConfig.praiseCount = 0;
			praisePointView.setVisibility(View.GONE);
			// Same activity as rl_1, told apart by the extra type "1".
			Intent intent = new Intent(activity, MyCommentActivity.class);
			intent.putExtra("type", "1");
			startActivity(intent);
			MobclickAgent.onEvent(activity, "MessageCategoryClick", "踩赞");
			break;
			
		case R.id.rl_4:
			AppConfig.noticeCount = 0;
			// The notice entry pairs with msgPointView, not a point view of its own name.
			msgPointView.setVisibility(View.GONE);
			startActivity(new Intent(activity, NoticeListActivity.class));
			MobclickAgent.onEvent(activity, "MessageCategoryClick", "公告");
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Shows a dot for each counter above zero. Dots are never hidden here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (AppConfig.noticeCount > 0) {
			msgPointView.setVisibility(View.VISIBLE);
		}
		if (AppConfig.commentCount > 0) {
			commentPointView.setVisibility(View.VISIBLE);
		}
		if (AppConfig.atMeCount > 0) {
			atMePointView.setVisibility(View.VISIBLE);
		}
		if (AppConfig.praiseCount > 0) {
			praisePointView.setVisibility(View.VISIBLE);
		}
	}
}

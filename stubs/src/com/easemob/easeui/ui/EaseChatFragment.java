/*
 * Small working replacement for the EaseUI chat screen of the Easemob SDK (not served by any
 * registry): a title bar, the signed-in user's messages with the "userId" argument's user, and a text
 * box that sends through the in-process chat replacement. Its views are built in code.
 */
package com.easemob.easeui.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment implements EMEventListener {
	protected String toChatUsername;
	protected View titleBar;
	protected TextView titleView;
	protected ImageView rightView;
	protected ListView listView;
	protected EditText inputView;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private final MessageAdapter adapter = new MessageAdapter();
	private int rightImage;
	private View.OnClickListener rightListener;
	private boolean titleHidden;

	/**
	 * Builds a bare title bar, message list and text box in code; the real fragment inflates the
	 * kit's layout with voice, picture and face input, none of which exists here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = inflater.getContext();
		// Only the "userId" argument is read; the real fragment also reads a chat type for group
		// and chat-room chats, so every chat here is one to one.
		toChatUsername = getArguments() == null ? null : getArguments().getString("userId");
		int pad = dp(8);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);

		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
		TextView back = label(context, "<", Color.WHITE);
		back.setPadding(pad * 2, pad, pad * 2, pad);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		titleView = label(context, title(), Color.WHITE);
		titleView.setGravity(Gravity.CENTER);
		rightView = new ImageView(context);
		rightView.setPadding(pad, pad, pad, pad);
		bar.addView(back, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp(48)));
		bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		bar.addView(rightView, new LinearLayout.LayoutParams(dp(48), dp(48)));
		titleBar = bar;
		root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		listView = new ListView(context);
		listView.setDivider(null);
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		listView.setAdapter(adapter);
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

		LinearLayout inputBar = new LinearLayout(context);
		inputBar.setPadding(pad, pad, pad, pad);
		inputView = new EditText(context);
		inputView.setHint("输入消息");
		Button send = new Button(context);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendTextMessage(inputView.getText().toString());
			}
		});
		inputBar.addView(inputView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		inputBar.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		root.addView(inputBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		applyTitleBar();
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		EMChatManager.getInstance().registerEventListener(this);
		refresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		EMChatManager.getInstance().unregisterEventListener(this);
	}

	/**
	 * Reloads the list on any event, including command and offline ones and messages from other
	 * users; the real fragment refreshes only for messages of this conversation and passes the
	 * others to the notifier.
	 */
	@Override
	public void onEvent(EMNotifierEvent event) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					refresh();
				}
			});
		}
	}

	/** Reloads the conversation, which also marks it read while it is shown. */
	protected void refresh() {
		if (listView == null || toChatUsername == null) {
			return;
		}
		EMConversation conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		conversation.resetUnreadMsgCount();
		messages.clear();
		messages.addAll(conversation.getAllMessages());
		adapter.notifyDataSetChanged();
	}

	protected void sendTextMessage(String content) {
		if (content.trim().length() == 0 || toChatUsername == null) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		message.setReceipt(toChatUsername);
		EMChatManager.getInstance().sendMessage(message, null);
		inputView.setText("");
		refresh();
	}

	public void setTitleBarRighe(int resId) {
		rightImage = resId;
		applyTitleBar();
	}

	public void setRightOnclic(View.OnClickListener listener) {
		rightListener = listener;
		applyTitleBar();
	}

	public void hideTitleBar() {
		titleHidden = true;
		applyTitleBar();
	}

	public void hideKeyboard() {
		if (getActivity() != null && getActivity().getCurrentFocus() != null) {
			((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
		}
	}

	public void onBackPressed() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	private void applyTitleBar() {
		if (titleBar == null) {
			return;
		}
		titleBar.setVisibility(titleHidden ? View.GONE : View.VISIBLE);
		if (rightImage != 0) {
			rightView.setImageResource(rightImage);
		}
		rightView.setOnClickListener(rightListener);
	}

	private String nick(String username) {
		EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
		EaseUser user = provider == null || username == null ? null : provider.getUser(username);
		return user != null && user.getNick() != null ? user.getNick() : username;
	}

	private String title() {
		return toChatUsername == null ? "" : nick(toChatUsername);
	}

	private TextView label(Context context, String text, int color) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(color);
		view.setTextSize(16);
		return view;
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density);
	}

	/** One row per message: the sender's nick and the text, sent ones on the right. */
	private class MessageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = convertView instanceof TextView ? (TextView) convertView
					: label(parent.getContext(), "", Color.BLACK);
			EMMessage message = messages.get(position);
			boolean sent = message.direct() == EMMessage.Direct.SEND;
			row.setPadding(dp(12), dp(6), dp(12), dp(6));
			row.setGravity(sent ? Gravity.RIGHT : Gravity.LEFT);
			row.setText(nick(message.getFrom()) + "\n" + EaseCommonUtils.getMessageDigest(message, parent.getContext()));
			return row;
		}
	}
}

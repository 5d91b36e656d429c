/*
 * Binds MsgActivity's conversationList to a list view, one row per chat conversation. For each row
 * it looks in activity.userItems for the UserItem whose id equals the conversation's user name,
 * and shows that user's avatar, nickname and optional identity badge. It then shows the last
 * message digest, its time and the unread count. Images load asynchronously, and MsgImageHandler
 * places each one by its view tag in parentView. Each bind attaches new click and long-click
 * listeners that carry the row position.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.util.DateUtils;
import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.UserItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageCache;

import java.util.Date;

public class ConversationAdapter extends BaseAdapter  {

	final MsgActivity activity;
	/**
	 * Holds the last parent passed to getView; MsgImageHandler searches it for image views by tag.
	 */
	ViewGroup parentView ;
	Handler imageHandler = new MsgImageHandler(this);
	private Context context ;

	public ConversationAdapter(MsgActivity activity ,Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.conversationList.size() ;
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
		parentView = parent ;
		ConversationViewHolder holder ;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_conversation, null) ;
			holder = new ConversationViewHolder(this) ;
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_conv_name);
			holder.messageText = (TextView) convertView.findViewById(R.id.tv_conv_msg);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.unreadText = (TextView) convertView.findViewById(R.id.msg_number);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_conv_avatar);
			holder.identityView = (ImageView) convertView.findViewById(R.id.iv_conv_lev);
			convertView.setTag(holder);
		} else {
			holder = (ConversationViewHolder) convertView.getTag();
		}

		EMConversation conversation = activity.conversationList.get(position);

		// Find the user of this conversation and show avatar, nickname and identity badge
		for(int i = 0; i < activity.userItems.size(); i++){
			UserItem userItem = activity.userItems.get(i);
			// A linear search over userItems. If no user matches, this bind leaves the avatar,
			// name and badge views untouched.
			if(conversation.getUserName().equals(userItem.getId())) {
				// The avatar tag is the url plus the position, e.g. "u.png" and 2 give "u.png2".
				holder.avatarView.setTag(userItem.getAvatar() +  position);
				ImageCache.loadBitmap(context, userItem.getAvatar(), true, position, imageHandler);
				holder.nameText.setText(userItem.getNickname());
				if(CommonUtils.StrIsNull(userItem.getIdentityUrl())) {
					holder.identityView.setVisibility(View.GONE);
				} else {
					holder.identityView.setVisibility(View.VISIBLE);
					// The "user" suffix keeps the badge tag apart from the avatar tag for the same
					// position, e.g. "b.png2user" versus "u.png2".
					holder.identityView.setTag(userItem.getIdentityUrl() + position + "user");
					ImageCache.loadBitmap(context, userItem.getIdentityUrl(), "user", position, imageHandler);
				}
				// Stops at the first matching user.
				break;
			}
		}

		// The text stays empty when there is no last message, and the time below is cleared in
		// that case too.
		String message = "";
		if(conversation.getLastMessage() != null) {
			message = EaseCommonUtils.getMessageDigest(conversation.getLastMessage(), context);
		}

		holder.messageText.setText(message);
		if (conversation.getLastMessage() != null) {
			holder.timeText.setText(DateUtils.getTimestampString(new Date(conversation.getLastMessage().getMsgTime())));
		} else {
			holder.timeText.setText("");
		}

		// A count of zero hides the unread badge. Otherwise the count is shown as text, e.g. 5
		// becomes "5".
		if (conversation.getUnreadMsgCount() == 0) {
			holder.unreadText.setVisibility(View.GONE);
		} else {
			holder.unreadText.setVisibility(View.VISIBLE);
			holder.unreadText.setText(conversation.getUnreadMsgCount() + "");
		}

		// Both listeners capture the position at bind time and later use it to index
		// conversationList.
		convertView.setOnLongClickListener(new ConversationLongClickListener(this, position)); 
		convertView.setOnClickListener(new ConversationClickListener(this, position));
		return convertView;
	}

}

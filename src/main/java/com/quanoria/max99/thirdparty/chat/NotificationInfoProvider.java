/*
 * Supplies the text and tap target for chat notifications. The text is the SDK message digest,
 * prefixed by the sender's nick from ChatHelper.getUser, or by the raw sender name when no profile
 * is found. The latest-text line reuses the same text, and tapping opens ChatActivity with the
 * sender as userId and chatType 1.
 */
package com.quanoria.max99.thirdparty.chat;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.model.EaseNotifier;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.quanoria.max99.ui.activity.ChatActivity;

class NotificationInfoProvider implements EaseNotifier.EaseNotificationInfoProvider {

	final ChatHelper chatHelper;

	NotificationInfoProvider(ChatHelper chatHelper) {
		this.chatHelper = chatHelper;
	}

	@Override
	public String getDisplayedText(EMMessage message) {
		String ticker = EaseCommonUtils.getMessageDigest(message, chatHelper.context);
		if (message.getType() == EMMessage.Type.TXT) {
			// Bracketed tokens of two or three characters, as "[ab]" or "[abc]", become one fixed
			// label, in text messages only.
			ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
		}

		// A sender with a profile takes the first branch even when its nick is unset.
		return chatHelper.getUser(message.getFrom()) != null ? chatHelper.getUser(message
				.getFrom()).getNick() + ": " + ticker : message.getFrom() + ": "
				+ ticker;
	}

	@Override
	public String getLatestText(EMMessage message, int fromUsersNum,
			int messageNum) {
		return getDisplayedText(message);
	}

	@Override
	public Intent getLaunchIntent(EMMessage message) {
		Intent intent = new Intent(chatHelper.context, ChatActivity.class);
		intent.putExtra("userId", message.getFrom());
		intent.putExtra("chatType", 1);
		return intent;
	}

	@Override
	public int getSmallIcon(EMMessage message) {
		return 0;
	}

	@Override
	public String getTitle(EMMessage message) {
		return null;
	}

}

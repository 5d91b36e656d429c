/*
 * Small working replacement for the Easemob chat SDK (not served by any registry), kept in the app's
 * process: conversations and messages live in EMChatManager; the chat server is not rebuilt.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	private final String userName;
	final List<EMMessage> messages = new ArrayList<EMMessage>();
	int unread;

	EMConversation(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	public synchronized int getUnreadMsgCount() {
		return unread;
	}

	public void resetUnreadMsgCount() {
		synchronized (this) {
			unread = 0;
		}
		EMChatManager.getInstance().unreadChanged();
	}

	synchronized void add(EMMessage message) {
		messages.add(message);
		if (message.direct == EMMessage.Direct.RECEIVE) {
			unread++;
		}
	}
}

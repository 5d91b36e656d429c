/*
 * Small working replacement for the Easemob chat SDK (not served by any registry), kept in the app's
 * process: conversations and messages live in EMChatManager; the chat server is not rebuilt.
 */
package com.easemob.chat;

public class TextMessageBody extends MessageBody {
	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}

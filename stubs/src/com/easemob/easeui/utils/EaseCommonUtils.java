/*
 * Small working replacement for the EaseUI chat screen kit of the Easemob SDK (not served by any
 * registry), over the in-process chat replacement in com.easemob.chat.
 */
package com.easemob.easeui.utils;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

public class EaseCommonUtils {
	/** One line about a message for lists and notifications: a text message's text, else nothing. */
	public static String getMessageDigest(EMMessage message, Context context) {
		return message.getType() == EMMessage.Type.TXT ? ((TextMessageBody) message.getBody()).getMessage() : "";
	}
}

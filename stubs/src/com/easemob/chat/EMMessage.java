/*
 * Small working replacement for the Easemob chat SDK (not served by any registry), kept in the app's
 * process: conversations and messages live in EMChatManager; the chat server is not rebuilt.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class EMMessage {
	public enum Type {
		TXT, CMD
	}

	public enum Direct {
		SEND, RECEIVE
	}

	private final Type type;
	Direct direct = Direct.SEND;
	String msgId = UUID.randomUUID().toString();
	String from, to;
	long msgTime = System.currentTimeMillis();
	private MessageBody body;
	private boolean delivered, acked;
	/** A received message not yet handed to its receiver, who gets it as an offline message at login. */
	boolean pending;

	EMMessage(Type type) {
		this.type = type;
	}

	/** A message from the signed-in user; setReceipt names the other side. */
	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage(type);
		message.from = EMChatManager.getInstance().getCurrentUser();
		return message;
	}

	/** The copy that the receiving side keeps. */
	EMMessage receivedCopy() {
		EMMessage copy = new EMMessage(type);
		copy.direct = Direct.RECEIVE;
		copy.msgId = msgId;
		copy.from = from;
		copy.to = to;
		copy.msgTime = msgTime;
		copy.body = body;
		return copy;
	}

	JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject().put("type", type.name()).put("direct", direct.name()).put("id", msgId)
				.put("from", from).put("to", to).put("time", msgTime).put("pending", pending);
		if (body instanceof TextMessageBody) {
			json.put("text", ((TextMessageBody) body).getMessage());
		} else if (body instanceof CmdMessageBody) {
			json.put("action", ((CmdMessageBody) body).action);
		}
		return json;
	}

	static EMMessage fromJson(JSONObject json) throws JSONException {
		EMMessage message = new EMMessage(Type.valueOf(json.getString("type")));
		message.direct = Direct.valueOf(json.getString("direct"));
		message.msgId = json.getString("id");
		message.from = json.optString("from", null);
		message.to = json.optString("to", null);
		message.msgTime = json.getLong("time");
		message.pending = json.optBoolean("pending");
		if (json.has("text")) {
			message.body = new TextMessageBody(json.getString("text"));
		} else if (json.has("action")) {
			message.body = new CmdMessageBody(json.getString("action"));
		}
		return message;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public Type getType() {
		return type;
	}

	public Direct direct() {
		return direct;
	}

	public void setReceipt(String username) {
		to = username;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getFrom() {
		return from;
	}

	/** The other side of the conversation. */
	public String getUserName() {
		return direct == Direct.SEND ? to : from;
	}

	public long getMsgTime() {
		return msgTime;
	}

	/** No message of this replacement carries extension attributes (they come from the chat server). */
	public String getStringAttribute(String name) throws EaseMobException {
		throw new EaseMobException("attribute " + name + " not found");
	}

	public void setDelivered(boolean delivered) {
		this.delivered = delivered;
	}

	public void setAcked(boolean acked) {
		this.acked = acked;
	}
}

/*
 * Small working replacement for the Easemob chat SDK (not served by any registry), kept in the app's
 * process: conversations and messages live in EMChatManager; the chat server is not rebuilt.
 */
package com.easemob.chat;

import android.content.Context;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps each user's conversations (by the other side's name) and the signed-in user, in a file of the
 * app's own. Sending stores the message in the sender's conversation and a received copy in the
 * receiver's; a receiver who is signed in gets it as a new-message event, one who is not gets it as an
 * offline message at the next login.
 */
public class EMChatManager {
	private static final String TAG = "EMChatManager";
	private static final EMChatManager instance = new EMChatManager();
	private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<String, Map<String, EMConversation>>();
	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
	private final List<EMEventListener> eventListeners = new CopyOnWriteArrayList<EMEventListener>();
	private String currentUser;
	private File storeFile;

	public static EMChatManager getInstance() {
		return instance;
	}

	/** Called once per app start (by EaseUI.init): reads the kept conversations and signed-in user. */
	public synchronized void loadFrom(Context context) {
		conversationsByUser.clear();
		connectionListeners.clear();
		eventListeners.clear();
		currentUser = null;
		storeFile = new File(context.getFilesDir(), "easemob_chat.json");
		if (!storeFile.exists()) {
			return;
		}
		try {
			byte[] data = new byte[(int) storeFile.length()];
			FileInputStream in = new FileInputStream(storeFile);
			try {
				int read = 0;
				while (read < data.length) {
					int n = in.read(data, read, data.length - read);
					if (n < 0) {
						break;
					}
					read += n;
				}
			} finally {
				in.close();
			}
			JSONObject json = new JSONObject(new String(data, "UTF-8"));
			currentUser = json.optString("currentUser", null);
			JSONObject users = json.getJSONObject("users");
			for (Iterator<String> u = users.keys(); u.hasNext();) {
				String user = u.next();
				JSONObject peers = users.getJSONObject(user);
				for (Iterator<String> p = peers.keys(); p.hasNext();) {
					String peer = p.next();
					JSONObject saved = peers.getJSONObject(peer);
					EMConversation conversation = conversation(user, peer);
					JSONArray messages = saved.getJSONArray("messages");
					for (int i = 0; i < messages.length(); i++) {
						conversation.messages.add(EMMessage.fromJson(messages.getJSONObject(i)));
					}
					conversation.unread = saved.getInt("unread");
				}
			}
		} catch (IOException | JSONException e) {
			Log.w(TAG, "chat store unreadable, starting empty", e);
			conversationsByUser.clear();
		}
	}

	private void save() {
		if (storeFile == null) {
			return;
		}
		try {
			JSONObject users = new JSONObject();
			for (Map.Entry<String, Map<String, EMConversation>> user : conversationsByUser.entrySet()) {
				JSONObject peers = new JSONObject();
				for (EMConversation conversation : user.getValue().values()) {
					JSONArray messages = new JSONArray();
					for (EMMessage message : conversation.getAllMessages()) {
						messages.put(message.toJson());
					}
					peers.put(conversation.getUserName(),
							new JSONObject().put("unread", conversation.getUnreadMsgCount()).put("messages", messages));
				}
				users.put(user.getKey(), peers);
			}
			FileOutputStream out = new FileOutputStream(storeFile);
			try {
				out.write(new JSONObject().put("currentUser", currentUser).put("users", users).toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException | JSONException e) {
			Log.w(TAG, "chat store not written", e);
		}
	}

	synchronized String getCurrentUser() {
		return currentUser;
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public void registerEventListener(EMEventListener listener) {
		eventListeners.add(listener);
	}

	public void unregisterEventListener(EMEventListener listener) {
		eventListeners.remove(listener);
	}

	/** Any name with a non-empty password signs in: the chat server that checks it is not rebuilt. */
	public void login(String username, String password, EMCallBack callback) {
		if (username == null || username.length() == 0 || password == null || password.length() == 0) {
			callback.onError(-1005, "invalid user name or password");
			return;
		}
		List<EMMessage> pending = new ArrayList<EMMessage>();
		synchronized (this) {
			currentUser = username;
			for (EMConversation conversation : conversationsOf(username).values()) {
				for (EMMessage message : conversation.messages) {
					if (message.pending) {
						message.pending = false;
						pending.add(message);
					}
				}
			}
			save();
		}
		callback.onSuccess();
		for (EMConnectionListener listener : connectionListeners) {
			listener.onConnected();
		}
		if (!pending.isEmpty()) {
			fire(new EMNotifierEvent(EMNotifierEvent.Event.EventOfflineMessage, pending));
		}
	}

	public synchronized void logout() {
		currentUser = null;
		save();
	}

	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		logout();
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/** There are no voice or video calls in this replacement, so there is none to end. */
	public void endCall() {
	}

	private Map<String, EMConversation> conversationsOf(String user) {
		Map<String, EMConversation> map = conversationsByUser.get(user);
		if (map == null) {
			map = new HashMap<String, EMConversation>();
			conversationsByUser.put(user, map);
		}
		return map;
	}

	private EMConversation conversation(String user, String peer) {
		Map<String, EMConversation> map = conversationsOf(user);
		EMConversation conversation = map.get(peer);
		if (conversation == null) {
			conversation = new EMConversation(peer);
			map.put(peer, conversation);
		}
		return conversation;
	}

	/** The signed-in user's conversation with username (empty if none yet). */
	public synchronized EMConversation getConversation(String username) {
		return currentUser == null ? new EMConversation(username) : conversation(currentUser, username);
	}

	/** The signed-in user's conversations that hold messages, by the other side's name. */
	public synchronized Hashtable<String, EMConversation> getAllConversations() {
		Hashtable<String, EMConversation> all = new Hashtable<String, EMConversation>();
		if (currentUser != null) {
			for (EMConversation conversation : conversationsOf(currentUser).values()) {
				if (conversation.getLastMessage() != null) {
					all.put(conversation.getUserName(), conversation);
				}
			}
		}
		return all;
	}

	public synchronized boolean clearConversation(String username) {
		boolean cleared = currentUser != null && conversationsOf(currentUser).remove(username) != null;
		save();
		return cleared;
	}

	public synchronized int getUnreadMsgsCount() {
		int count = 0;
		if (currentUser != null) {
			for (EMConversation conversation : conversationsOf(currentUser).values()) {
				count += conversation.getUnreadMsgCount();
			}
		}
		return count;
	}

	/** Keeps a conversation's cleared unread count. */
	synchronized void unreadChanged() {
		save();
	}

	public void sendMessage(EMMessage message, EMCallBack callback) {
		EMMessage received;
		boolean online;
		synchronized (this) {
			if (currentUser == null || message.to == null) {
				if (callback != null) {
					callback.onError(-1001, "not logged in or no receiver");
				}
				return;
			}
			message.from = currentUser;
			message.msgTime = System.currentTimeMillis();
			conversation(currentUser, message.to).add(message);
			online = message.to.equals(currentUser);
			received = message.receivedCopy();
			if (!online) {
				received.pending = true;
				conversation(message.to, currentUser).add(received);
			}
			save();
		}
		if (callback != null) {
			callback.onSuccess();
		}
		if (online) {
			fire(new EMNotifierEvent(message.getType() == EMMessage.Type.CMD ? EMNotifierEvent.Event.EventNewCMDMessage
					: EMNotifierEvent.Event.EventNewMessage, received));
		}
	}

	private void fire(EMNotifierEvent event) {
		for (EMEventListener listener : eventListeners) {
			listener.onEvent(event);
		}
	}
}

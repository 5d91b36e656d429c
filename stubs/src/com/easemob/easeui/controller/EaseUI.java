/*
 * Small working replacement for the EaseUI chat screen kit of the Easemob SDK (not served by any
 * registry), over the in-process chat replacement in com.easemob.chat.
 */
package com.easemob.easeui.controller;

import android.app.Activity;
import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {
	public interface EaseUserProfileProvider {
		EaseUser getUser(String username);
	}

	private static final EaseUI instance = new EaseUI();
	private final List<Activity> activities = new ArrayList<Activity>();
	private EaseUserProfileProvider userProvider;
	private EaseNotifier notifier;

	public static EaseUI getInstance() {
		return instance;
	}

	/**
	 * Always returns true and, on every call, rereads the local chat store, which also clears
	 * registered chat listeners; the real kit initialises the Easemob chat SDK here instead.
	 */
	public synchronized boolean init(Context context) {
		notifier = new EaseNotifier(context.getApplicationContext());
		activities.clear();
		EMChatManager.getInstance().loadFrom(context.getApplicationContext());
		return true;
	}

	public EaseNotifier getNotifier() {
		return notifier;
	}

	public void setUserProfileProvider(EaseUserProfileProvider provider) {
		userProvider = provider;
	}

	public EaseUserProfileProvider getUserProfileProvider() {
		return userProvider;
	}

	public synchronized boolean hasForegroundActivies() {
		return !activities.isEmpty();
	}

	public synchronized void pushActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(0, activity);
		}
	}

	public synchronized void popActivity(Activity activity) {
		activities.remove(activity);
	}
}

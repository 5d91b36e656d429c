/*
 * Small working replacement for the EaseUI chat screen kit of the Easemob SDK (not served by any
 * registry), over the in-process chat replacement in com.easemob.chat.
 */
package com.easemob.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.easemob.chat.EMMessage;

import java.util.List;

/** Shows the newest message of a new-message event as a system notification, with the app's texts. */
public class EaseNotifier {
	public interface EaseNotificationInfoProvider {
		String getDisplayedText(EMMessage message);

		String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

		String getTitle(EMMessage message);

		int getSmallIcon(EMMessage message);

		Intent getLaunchIntent(EMMessage message);
	}

	private static final int NOTIFY_ID = 0x0365;
	private static final String CHANNEL = "chat";
	private final Context context;
	private EaseNotificationInfoProvider provider;

	public EaseNotifier(Context context) {
		this.context = context;
	}

	public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
		this.provider = provider;
	}

	/**
	 * Posts a system notification on every call, even with the app in front, and plays no tone or
	 * vibration; the real notifier checks its notify settings and whether the app is in front, and
	 * may only sound or vibrate.
	 */
	public void onNewMsg(EMMessage message) {
		notify(message, 1, 1);
	}

	public void onNewMesg(List<EMMessage> messages) {
		if (!messages.isEmpty()) {
			java.util.Set<String> senders = new java.util.HashSet<String>();
			for (EMMessage message : messages) {
				senders.add(message.getFrom());
			}
			notify(messages.get(messages.size() - 1), senders.size(), messages.size());
		}
	}

	@SuppressWarnings("deprecation")
	private void notify(EMMessage message, int fromUsers, int count) {
		String text = count + "条新消息";
		String title = null;
		int icon = 0;
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (provider != null) {
			text = count == 1 ? provider.getDisplayedText(message) : provider.getLatestText(message, fromUsers, count);
			title = provider.getTitle(message);
			icon = provider.getSmallIcon(message);
			if (provider.getLaunchIntent(message) != null) {
				intent = provider.getLaunchIntent(message);
			}
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, "chat", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
				: android.R.drawable.stat_notify_chat)
				.setContentTitle(title != null ? title : context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(text).setTicker(text).setAutoCancel(true);
		if (intent != null) {
			builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0)));
		}
		manager.notify(NOTIFY_ID, builder.build());
	}
}

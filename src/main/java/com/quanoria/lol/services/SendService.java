/*
 * Runs a started service that polls for push messages and shows them as a system notification. The
 * first onCreate in the process creates the static Timer, which fires at once and then every
 * period; each tick posts message 2 to the handler, which calls TuisongReq with the stored
 * "tuisongid" when the "issend" preference is "1". A JSON reply handled as message 1 with positive
 * status saves the new id, copies object id and type into the static fields, and calls sendnotyfy.
 */
package com.quanoria.lol.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.quanoria.lol.activity.TuiSongActivity;
import com.quanoria.lol.network.TuisongReq;
import com.quanoria.lol.until.PreferencesHelper;
import com.quanoria.max99.R;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SendService extends Service {

	/**
	 * Static so a later service instance skips scheduling; the TimerTask belongs to the instance
	 * that created the timer, so polls keep going through that instance's handler.
	 */
	static Timer vTimer;
	PreferencesHelper mHelper;

	/**
	 * Hold the last pushed object id and type; the notification intent itself carries no extras.
	 */
	public static String sobjectid = "", sobjecttype = "";

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mHelper = new PreferencesHelper(this);
		if (vTimer == null) {
			vTimer = new Timer();
			// poll for new push messages every 30 minutes
			vTimer.schedule(task, 0, 1000 * 60 * 30);
		}
	}

	TimerTask task = new TimerTask() {

		@Override
		public void run() {
			// Runs on the Timer's own thread; the message hands the poll over to the handler's
			// thread, the one that constructed the service.
			handler.sendEmptyMessage(2);

		}
	};

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			JSONObject vJsonObject;
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					try {
						vJsonObject = new JSONObject((String) msg.obj);
						int vStatus = vJsonObject.getInt("status");
						if (vStatus > 0) {
							JSONObject vObject = vJsonObject
									.getJSONObject("res");
							String id = vObject.getString("id");
							String title = vObject.getString("title");
							String content = vObject.getString("content");
							String objectid = vObject.getString("objectid");
							String objecttype = vObject
									.getString("objecttype");
							sobjectid = objectid;
							sobjecttype = objecttype;
							// Saving the id makes the next poll send it instead of the default
							// "0".
							mHelper.setValue("tuisongid", id);
							sendnotyfy(title, content, objectid, objecttype);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				break;
			case 2:
				// A missing "issend" key counts as "1", so polling is on until another value is
				// stored.
				if (mHelper.getValue("issend", "1").equals("1")) {
					TuisongReq.Get(getApplicationContext(),
							mHelper.getValue("tuisongid", "0"), false, handler);
				}

				break;
			default:
				break;
			}
		};
	};

	public void sendnotyfy(String pTitle, String pContent, String pObjectid,
			String pObjecttype) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

		int icon = R.drawable.ic_logo;
		CharSequence tickerText = "熊爪";
		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, tickerText, when);
		// Auto-cancel removes the notification when tapped, and only the default sound plays.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_SOUND;
		Context context = getApplicationContext();
		CharSequence contentTitle = pTitle;
		CharSequence contentText = pContent;

		Intent notificationIntent = new Intent(this, TuiSongActivity.class);

		// Request code 0 and flags 0 give the same plain intent to TuiSongActivity for every push.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);

		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);

		// The fixed id 1 makes each new push replace the previous notification instead of adding
		// another.
		mNotificationManager.notify(1, notification);
	}

}

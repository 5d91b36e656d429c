/*
 * Builds the parameters for the event list, event detail, collect-and-like status and collection
 * calls, and hands each to the inherited GetJson with the path segments Home and Event plus an
 * action name. GetDetailInfo turns a handler Message that carries the JSON reply into an
 * EventItem. Every request value except uid goes through DesCipher.DesEncrypt before it is sent.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.model.EventItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EventRequest extends BaseRequest {

	
	public static void GetInfo(final Context context, String gameid, int page,boolean is,
			final Handler handler) {
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		// The page number becomes text through page + "" before encryption, so page 3 is sent as
		// the encrypted form of "3".
		pairs.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(page + "")));
		pairs.add(new BasicNameValuePair("gameid", DesCipher.DesEncrypt(gameid)));
		GetJson(context, "Home", "Event", "newEventList", 2, pairs, is, "0", false,handler);
	}
	
	public static EventItem GetDetailInfo(Context context, Message msg) {
		EventItem event = new EventItem();
		// A null msg, a status of zero or below, or a null res all leave the empty EventItem as
		// the result. msg.obj must hold the reply as a String, because a ClassCastException from
		// the cast is not caught here.
		if (msg != null) {
			try {
				JSONObject json = new JSONObject((String) msg.obj);
				int status = json.getInt("status");
				if (status > 0 && !json.isNull("res")) {
					JSONObject res = json.getJSONObject("res");
					event = (EventItem) Reflect(res, EventItem.class);
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return event;
	}
	public static void GetDetail(final Context context, String eventid,String distance,
			boolean is, final Handler handler) {
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("eventid", DesCipher.DesEncrypt(eventid)));
		// uid is added exactly as UserInfo.getId returns it, without DesEncrypt, unlike eventid
		// and distance.
		pairs.add(new BasicNameValuePair("uid", new UserInfo(context)
				.getId()));
		pairs.add(new BasicNameValuePair("distance",DesCipher.DesEncrypt(distance)));
		GetJson(context, "Home", "Event", "eventDetail", 1, pairs, is, "0", false,handler);
	}
	public static void GetDetailSai(final Context context, String eid,
			boolean is, final Handler handler) {
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("eventid", DesCipher.DesEncrypt(eid)));
		pairs.add(new BasicNameValuePair("uid", new UserInfo(context)
				.getId()));
		GetJson(context, "Home", "Event", "isCollLike", 1, pairs, is, "0", false,
				handler);
	}
	public static void coll(final Context context, String eid,
			boolean is, final Handler handler) {
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		// coll sends the event id under the key eid, while GetDetail and GetDetailSai send it as
		// eventid.
		pairs.add(new BasicNameValuePair("eid", DesCipher.DesEncrypt(eid)));
		pairs.add(new BasicNameValuePair("uid", new UserInfo(context)
				.getId()));
		GetJson(context, "Home", "Event", "eventCollection", 8, pairs, is, "0", false,
				handler);
	}
}

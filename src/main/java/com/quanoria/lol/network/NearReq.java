/*
 * Builds the request parameters for event lists, event details and event collection, and turns an
 * event-detail JSON reply into an EventItem. Each request method fills a new list of name-value
 * pairs and passes every value except uid through DES.DesEncrypt. It then hands the list to the
 * inherited GetJson with fixed strings and flags, plus the caller's dialog flag and Handler.
 * GetDetailInfo sends nothing; it only parses a Message whose obj is a JSON string.
 */
package com.quanoria.lol.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.model.EventItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.lol.until.DES;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NearReq extends ConnectionUntil {

	
	public static void GetInfo(Context pContext,String gameid,int p, 
			boolean pIsShowDialog,Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// The page number is turned into text first, so page 3 reaches DesEncrypt as "3".
		vMap.add(new BasicNameValuePair("p",DES.DesEncrypt(String.valueOf(p))));
		vMap.add(new BasicNameValuePair("gameid",DES.DesEncrypt(gameid)));
		GetJson(pContext, "Home", "Event", "eventList", 2, 
				vMap,pIsShowDialog, "0",false, pHandler);
	}
	
	public static void GetDetail(Context pContext,String id, String dis, 
			boolean pIsShowDialog,Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("eid",DES.DesEncrypt(id)));
		// uid is sent exactly as UserInfo.getId() returns it, without DesEncrypt.
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		vMap.add(new BasicNameValuePair("distance",DES.DesEncrypt(dis)));
		GetJson(pContext, "Home", "Event", "eventDetail", 1, 
				vMap,pIsShowDialog, "0",false, pHandler);
	}
	
	public static void coll(Context pContext, String id, boolean pIsShowDialog,
			Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("eid",DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Event", "eventCollection", 8, vMap, pIsShowDialog, "0", false,
				pHandler);
	}
	
	public static EventItem GetDetailInfo(Context pContext, Message msg) {
		EventItem vItem = new EventItem();

		// Returns the new empty EventItem when msg or obj is null, when status is 0 or less, when
		// res is missing or null, or when parsing throws JSONException. A non-String obj raises
		// ClassCastException, which is not caught here.
		if (msg != null && msg.obj != null) {
			try {
				JSONObject vDate = new JSONObject((String) msg.obj);
				int vStatus = vDate.getInt("status");
				if (vStatus > 0 && !vDate.isNull("res")) {
					JSONObject vDateItem = vDate.getJSONObject("res");
					vItem = (EventItem) Reflect(vDateItem, EventItem.class);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return vItem;
	}
	
}

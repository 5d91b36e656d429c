/*
 * Builds follow, fan, mutual-follow, liker and event-participant list requests, and parses their
 * list replies into UserItem objects. Each request method encrypts the page number and any object
 * id with DesCipher.DesEncrypt, adds the current user's id from UserInfo, and passes them to the
 * inherited GetJson together with the caller's Handler. getList then turns the reply string into
 * UserItems, accepting it only when "status" is above zero and "res" is non-null.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.model.UserItem;
import com.quanoria.max99.util.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * フォロー/ファン系統
 * 
 */
public class UserFansApi extends BaseRequest {

	/**
	 * フォロー
	 * 
	 * @param context
	 * @param p
	 * @param showprogress
	 * @param handler
	 */
	public static void GetGz(Context context, int p, boolean showprogress,
			Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// The int page is turned into text before encryption; for example, page 2 is encrypted as
		// "2".
		nameValuePairs.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String
				.valueOf(p))));
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		GetJson(context, "Home", "UserFans", "getMyAttention", 2,
				nameValuePairs, showprogress, "0", false, handler);

	}

	/**
	 * 全フォロー
	 * 
	 * @param context
	 * @param showprogress
	 * @param handler
	 */
	public static void GetGzAll(Context context, boolean showprogress,
			Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		// Sends no page number, so the whole follow list is requested in one call.
		GetJson(context, "Home", "UserFans", "getMyAttentionAll", 1,
				nameValuePairs, showprogress, "0", false, handler);

	}

	/**
	 * ファン
	 * 
	 * @param context
	 * @param p
	 * @param showprogress
	 * @param handler
	 */
	public static void GetInfoFans(Context context, int p,
			boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String
				.valueOf(p))));
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		// Sends the same pair layout as GetGz, with an encrypted "p" followed by a plain "uid".
		GetJson(context, "Home", "UserFans", "getMyFans", 2, nameValuePairs,
				showprogress, "0", false, handler);

	}

	/**
	 * 相互フォロー
	 * 
	 * @param context
	 * @param p
	 * @param showprogress
	 * @param handler
	 */
	public static void GetInfoFriend(Context context, int p,
			boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String
				.valueOf(p))));

		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		GetJson(context, "Home", "UserFans", "getEachOtherAttention", 2,
				nameValuePairs, showprogress, "0", false, handler);

	}

	/**
	 * 
	 * いいねを押した一覧
	 * 
	 * @param context
	 * @param objectid
	 * @param p
	 * @param showprogress
	 * @param handler
	 */
	public static void GetZanList(Context context, String objectid,
			String p, boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();

		// p is already a String here. String.valueOf turns a null into the text "null", so a null
		// page or objectid is sent as an encrypted "null" rather than failing at this point.
		nameValuePairs.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String
				.valueOf(p))));
		nameValuePairs.add(new BasicNameValuePair("objectid", DesCipher.DesEncrypt(String
				.valueOf(objectid))));
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		GetJson(context, "Home", "Like", "dynamiclikeList", 2, nameValuePairs,
				showprogress, "0", false, handler);

	}

	/**
	 * イベント参加者一覧
	 * 
	 * @param context
	 * @param objectid
	 * @param p
	 * @param showprogress
	 * @param handler
	 */
	public static void getPayerList(Context context, String objectid,
			String p, boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String
				.valueOf(p))));
		// The same null handling applies here: a null objectid becomes the text "null" before
		// encryption.
		nameValuePairs.add(new BasicNameValuePair("objectid", DesCipher.DesEncrypt(String
				.valueOf(objectid))));
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		GetJson(context, "Home", "Max99Event", "playerList", 2, nameValuePairs,
				showprogress, "0", false, handler);

	}

	/**
	 * フォロー/ファン用
	 * 
	 * @param context
	 * @param result
	 * @return
	 */
	public static List<UserItem> getList(Context context, String result) {
		// Returns an empty list rather than null for a null or empty reply, a missing or
		// non-positive status, or a null "res".
		List<UserItem> list = new ArrayList<UserItem>();
		if (result != null && result.length() > 0) {

			try {
				JSONObject json = new JSONObject(result);
				if (json.getInt("status") > 0) {
					if (!json.isNull("res")) {
						JSONObject res = json.getJSONObject("res");
						JSONArray jsonarr = res.getJSONArray("list");
						for (int i = 0; i < jsonarr.length(); i++) {
							// Each array element is mapped into a new UserItem by Reflect, one per
							// element in array order.
							UserItem item = (UserItem) Reflect(jsonarr.getJSONObject(i), UserItem.class);
							list.add(item);
						}
					}

				}
			} catch (JSONException e) {
				// A JSONException part way through leaves the items already added in the list, so
				// a partial result can be returned.
				e.printStackTrace();
			}

		}
		return list;
	}

}

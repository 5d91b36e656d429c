/*
 * Builds and sends the app's feed, comment, like, trample, collection and tag requests, and turns
 * their JSON replies into DtItem objects. Each request method collects BasicNameValuePair
 * parameters, passes most values through DesCipher.DesEncrypt, adds the current user's id from
 * UserInfo, and hands everything to the inherited GetJson together with the Handler that will
 * receive the reply. getStatus and GetDetailInfo are the parsing half: a caller takes the reply
 * text its Handler received and feeds it to them. Both accept a reply only when its integer
 * "status" is above zero and its "res" entry is non-null.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and keeps no state of its own, so each call reads the user id and
 * stored preferences afresh through a new UserInfo or PrefsHelper built from the given Context.
 */
public class DynamicApi extends BaseRequest {
	/**
	 * Requests the feed near the location last saved in preferences. notids and distance are
	 * encrypted exactly as given, so the caller must pass them already formatted as text.
	 */
	public static void Get1(Context context, String notids, String distance,
			boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("notids", DesCipher.DesEncrypt(notids)));
		// When no "lat" or "lon" has been saved, getValue falls back to the text "0", so the
		// request still goes out with a position of 0,0 instead of failing.
		nameValuePairs.add(new BasicNameValuePair("lat", DesCipher.DesEncrypt(new PrefsHelper(context).getValue("lat", "0"))));
		nameValuePairs.add(new BasicNameValuePair("lon", DesCipher.DesEncrypt(new PrefsHelper(context).getValue("lon", "0"))));
		nameValuePairs.add(new BasicNameValuePair("distance", DesCipher.DesEncrypt(distance)));
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		// uid is added exactly as UserInfo.getId() returns it and is not passed through
		// DesEncrypt, unlike the other values here. The same holds in every method of this class
		// except getOtherDynamic and getTagList.
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		// Every list and detail request in this class passes "0" as the trailing string to
		// GetJson, while every like, trample, collection and delete request passes "1". Keep the
		// matching value when adding a request of either kind.
		GetJson(context, "Home", "Dynamic", "nearbyDynamicList", 1,
				nameValuePairs, showprogress, "0", false, handler);
	}

	/**
	 * Pages the hot feed with both a lastid cursor and a page number "p". Both values go through
	 * DesEncrypt, so they must be strings, for example "1" for the first page.
	 */
	public static void Get2(Context context, String lastid, String page,
			boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		nameValuePairs.add(new BasicNameValuePair("lastid", DesCipher.DesEncrypt(lastid)));
		nameValuePairs.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(page)));
		GetJson(context, "Home", "Dynamic", "hotDynamicList", 1, nameValuePairs,
				showprogress, "0", false, handler);
	}

	/**
	 * Sends the same style of hot-feed request as Get2, but to hotDynamicList2 and paged only by
	 * "p", with no lastid.
	 */
	public static void Get2_1(Context context, String page, boolean showprogress,
			Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		nameValuePairs.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(page)));
		GetJson(context, "Home", "Dynamic", "hotDynamicList2", 1,
				nameValuePairs, showprogress, "0", false, handler);
	}

	/**
	 * Pages this feed only by the lastid cursor, with no page number.
	 */
	public static void Get3(Context context, String lastid, boolean showprogress,
			Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		nameValuePairs.add(new BasicNameValuePair("lastid", DesCipher.DesEncrypt(lastid)));
		GetJson(context, "Home", "Dynamic", "attentionDynamicList", 1,
				nameValuePairs, showprogress, "0", false, handler);
	}

	/**
	 * Turns a list reply such as {"status":1,"res":{"list":[{..},{..}]}} into DtItems, one per
	 * array element in array order. Any reply it cannot use yields an empty list, so the caller
	 * never has to check for null.
	 */
	public static List<DtItem> getStatus(Context context, String datas) {
		List<DtItem> list = new ArrayList<DtItem>();
		 
		// A null or empty reply skips parsing and returns the empty list directly.
		if (datas != null && datas.length() > 0) {

			try {
				JSONObject json = new JSONObject(datas);
				// getInt throws JSONException when "status" is missing or not numeric, and the
				// catch below then returns the empty list. A status of 0 or below is treated the
				// same way as a missing "res".
				if (json.getInt("status") > 0) {

					if (!json.isNull("res")) {
						JSONObject temp = json.getJSONObject("res");
						// getJSONArray throws when "res" has no "list" array, which also ends in
						// an empty result.
						JSONArray jsonarr = temp.getJSONArray("list");
						// Example trace: a "list" of three objects runs the loop for i = 0, 1 and
						// 2 and returns three items. An empty array returns an empty list.
						for (int i = 0; i < jsonarr.length(); i++) {
							DtItem persons = new DtItem();
							// Reflect fills a new DtItem from the fields of one JSON element, and
							// the result is cast back to DtItem.
							persons = (DtItem) Reflect(jsonarr.getJSONObject(i),
									DtItem.class);
							list.add(persons);
						}
					}

				}
			} catch (JSONException e) {
				// When an element fails partway through the loop, the items added before it stay
				// in the list, so a shorter list than the reply held can come back.
				e.printStackTrace();

			}

		}

		return list;
	}

	/**
	 * Parses a single-object reply carried in a Handler Message and returns the DtItem found under
	 * "res". It returns null for a null Message, a non-positive status, a null "res" or unparsable
	 * JSON.
	 */
	public static DtItem GetDetailInfo(Context context, Message msg) {

		if (msg != null) {
			// msg.obj must hold the reply text as a String. An object of any other type throws
			// ClassCastException, and that exception is not caught here.
			String json = (String) msg.obj;
			JSONObject obj;

			try {

				obj = new JSONObject(json);

				// When status is above zero but "res" is null, the method falls through and
				// returns null without showing any message.
				if (obj.getInt("status") > 0) {
					if (!obj.isNull("res")) {
						DtItem item = (DtItem) Reflect(obj.getJSONObject("res"), DtItem.class);
						return item;
					}
				} else {
					// For a status of 0 or below, the server's "error" text is shown as a long
					// Toast. Toast must be created on a thread with a Looper, such as the
					// Handler's own thread. If "error" is absent, getString throws, the exception
					// is caught, and null is returned with no toast.
					Toast.makeText(context, obj.getString("error"),
							Toast.LENGTH_LONG).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Likes an object.
	 * 
	 * @param context
	 * @param objectid
	 * @param objecttype
	 * @param showprogress
	 * @param handler
	 */
	public static void AddZan(Context context, String objectid,
			String objecttype, boolean showprogress, Handler handler) {
		// Identifies the liked object by encrypted objectid and objecttype.
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		nameValuePairs.add(new BasicNameValuePair("objectid", DesCipher.DesEncrypt(objectid)));
		nameValuePairs.add(new BasicNameValuePair("objecttype", DesCipher.DesEncrypt(objecttype)));
		// Pairs with DelZan, which sends the same three parameters to cancelLike. The two methods
		// differ only in the action string.
		GetJson(context, "Home", "Like", "like", 8, nameValuePairs,
				showprogress, "1", false, handler);
	}

	/**
	 * Cancels a like.
	 * 
	 * @param context
	 * @param objectid
	 * @param objecttype
	 * @param showprogress
	 * @param handler
	 */
	public static void DelZan(Context context, String objectid,
			String objecttype, boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		nameValuePairs.add(new BasicNameValuePair("objectid", DesCipher.DesEncrypt(objectid)));
		nameValuePairs.add(new BasicNameValuePair("objecttype", DesCipher.DesEncrypt(objecttype)));
		GetJson(context, "Home", "Like", "cancelLike", 8, nameValuePairs,
				showprogress, "1", false, handler);
	}

	/**
	 * Adds an object to the collection.
	 * 
	 * @param context
	 * @param obejectid
	 * @param objecttype
	 * @param showprogress
	 * @param handler
	 */
	public static void AddColl(Context context, String obejectid,
			String objecttype, boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		nameValuePairs.add(new BasicNameValuePair("objectid", DesCipher.DesEncrypt(obejectid)));
		nameValuePairs.add(new BasicNameValuePair("objecttype", DesCipher.DesEncrypt(objecttype)));
		// Logs the plain ids; only the encrypted forms go into the request parameters.
		CommonUtils.Log("objectid = " + obejectid + ", objecttype = "
				+ objecttype);
		// Shares the collection endpoint with AddCollSai, which sends an encrypted "thumb" in
		// addition to these values.
		GetJson(context, "Home", "Collection", "collection", 6, nameValuePairs,
				showprogress, "1", false, handler);
	}

	/**
	 * Adds an object with a thumbnail to the collection.
	 * 
	 * @param context
	 * @param obejectid
	 * @param objecttype
	 * @param thumb
	 * @param showprogress
	 * @param handler
	 */
	public static void AddCollSai(Context context, String obejectid,
			String objecttype, String thumb, boolean showprogress,
			Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		// thumb is encrypted like the ids. The server receives it alongside objectid and
		// objecttype under the same collection action.
		nameValuePairs.add(new BasicNameValuePair("thumb", DesCipher.DesEncrypt(thumb)));
		nameValuePairs.add(new BasicNameValuePair("objectid", DesCipher.DesEncrypt(obejectid)));
		nameValuePairs.add(new BasicNameValuePair("objecttype", DesCipher.DesEncrypt(objecttype)));
		GetJson(context, "Home", "Collection", "collection", 6, nameValuePairs,
				showprogress, "1", false, handler);
	}

	/**
	 * Removes an object from the collection.
	 * 
	 * @param context
	 * @param obejectid
	 * @param objecttype
	 * @param showprogress
	 * @param handler
	 */
	public static void DelColl(Context context, String obejectid,
			String objecttype, boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		nameValuePairs.add(new BasicNameValuePair("objectid", DesCipher.DesEncrypt(obejectid)));
		nameValuePairs.add(new BasicNameValuePair("objecttype", DesCipher.DesEncrypt(objecttype)));
		GetJson(context, "Home", "Collection", "cancelCollection", 6,
				nameValuePairs, showprogress, "1", false, handler);
		// Unlike AddColl, this method logs the ids after GetJson has been called rather than
		// before it.
		CommonUtils.Log("objectid = " + obejectid + ", objecttype = "
				+ objecttype);
	}

	/**
	 * Deletes a collection entry by its id.
	 * 
	 * @param context
	 * @param id
	 * @param showprogress
	 * @param handler
	 */
	public static void DelCollAll(Context context, String id,
			boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		// Removes a collection entry by its own "id", rather than by the objectid and objecttype
		// pair that DelColl sends.
		nameValuePairs.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		GetJson(context, "Home", "Collection", "delCollection", 6,
				nameValuePairs, showprogress, "1", false, handler);
	}

	/**
	 * Tramples a comment.
	 * 
	 * @param context
	 */
	public static void AddCai(Context context, String commentid,
			String objecttype, boolean showprogress, Handler handler) {

		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		// Targets the comment through "commentid" rather than "objectid", although the request
		// goes to the Like controller.
		nameValuePairs.add(new BasicNameValuePair("commentid", DesCipher.DesEncrypt(commentid)));
		nameValuePairs.add(new BasicNameValuePair("objecttype", DesCipher.DesEncrypt(objecttype)));

		GetJson(context, "Home", "Like", "trampleUserPraise", 1, nameValuePairs,
				showprogress, "1", false, handler);
	}

	/**
	 * Cancels a trample on a comment.
	 * 
	 * @param context
	 */
	public static void DelCai(Context context, String commentid,
			String objecttype, boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		nameValuePairs.add(new BasicNameValuePair("commentid", DesCipher.DesEncrypt(commentid)));
		nameValuePairs.add(new BasicNameValuePair("objecttype", DesCipher.DesEncrypt(objecttype)));

		// Sends the same parameters as AddCai, only to the cancelling action.
		GetJson(context, "Home", "Like", "cancelTrampleUserPraise", 1,
				nameValuePairs, showprogress, "1", false, handler);
	}

	/**
	 * Deletes a comment.
	 * 
	 * @param context
	 * @param objectid
	 * @param commentid
	 * @param objecttype
	 * @param showprogress
	 * @param handler
	 */
	public static void Delpl(Context context, String objectid,
			String commentid, String objecttype, boolean showprogress,
			Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		// Sends both the comment id and the id of the object the comment belongs to, each
		// encrypted.
		nameValuePairs.add(new BasicNameValuePair("commentid", DesCipher.DesEncrypt(commentid)));
		nameValuePairs.add(new BasicNameValuePair("objectid", DesCipher.DesEncrypt(objectid)));
		nameValuePairs.add(new BasicNameValuePair("objecttype", DesCipher.DesEncrypt(objecttype)));
		GetJson(context, "Home", "Comments", "delComments", 1, nameValuePairs,
				showprogress, "1", false, handler);
	}

	/**
	 * Lists comments on one object. The id parameter is sent under the key "objectid", and the
	 * list is paged by the lastid cursor.
	 */
	public static void GetCommentList(Context context, String id,
			String lastid, String objecttype, boolean showprogress,
			Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("lastid", DesCipher.DesEncrypt(lastid)));
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		nameValuePairs.add(new BasicNameValuePair("objectid", DesCipher.DesEncrypt(id)));
		nameValuePairs.add(new BasicNameValuePair("objecttype", DesCipher.DesEncrypt(objecttype)));
		LogUtils.debug("lastid = " + "");
		GetJson(context, "Home", "comments", "commentsList", 1,
				nameValuePairs, showprogress, "0", false, handler);
	}

	/**
	 * Deletes a dynamic.
	 * 
	 * @param context
	 * @param id
	 * @param showprogress
	 * @param handler
	 */
	public static void deleteDynamic(Context context, String id,
			boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		// The dynamic to delete is sent as "id", the same key getDetail uses.
		nameValuePairs.add(new BasicNameValuePair("id", DesCipher
				.DesEncrypt(id)));
		GetJson(context, "Home", "Dynamic", "deleteDynamic", 2, nameValuePairs,
				showprogress, "1", false, handler);

	}

	/**
	 * Dynamics of another user.
	 * 
	 * @param context
	 * @param id
	 * @param lastid
	 * @param showprogress
	 * @param handler
	 */
	public static void getOtherDynamic(Context context, String id,
			String lastid, boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		UserInfo info = new UserInfo(context);
		// Here the viewer's own id goes under "selfid" without encryption. "uid" carries the
		// encrypted id of the user whose dynamics are listed, the reverse of the other methods,
		// where "uid" is the current user.
		nameValuePairs.add(new BasicNameValuePair("selfid", info.getId()));
		nameValuePairs.add(new BasicNameValuePair("lastid", DesCipher.DesEncrypt(lastid)));
		nameValuePairs.add(new BasicNameValuePair("uid", DesCipher.DesEncrypt(id)));
		GetJson(context, "Home", "Dynamic", "getPeopleDynamic", 1,
				nameValuePairs, showprogress, "0", false, handler);

	}

	/**
	 * Out-wall dynamic list.
	 * 
	 * @param context
	 * @param lastid
	 * @param dynamicid
	 * @param showprogress
	 * @param handler
	 */
	public static void getOutWall(Context context, String lastid,
			String dynamicid, boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		UserInfo info = new UserInfo(context);
		nameValuePairs.add(new BasicNameValuePair("uid", info.getId()));
		nameValuePairs.add(new BasicNameValuePair("lastid", DesCipher.DesEncrypt(lastid)));
		// Sends the dynamic id together with the lastid cursor, so each page is fetched relative
		// to that dynamic.
		nameValuePairs.add(new BasicNameValuePair("dynamicid", DesCipher.DesEncrypt(dynamicid)));
		GetJson(context, "Home", "Dynamic", "outWallDynamicList", 1,
				nameValuePairs, showprogress, "0", false, handler);

	}

	/**
	 * Tags of a user.
	 */
	public static void getTagList(Context context, String id,
			boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// Sends only the encrypted id argument as "uid"; no UserInfo is read and no current-user
		// id is sent.
		nameValuePairs.add(new BasicNameValuePair("uid", DesCipher.DesEncrypt(id)));
		GetJson(context, "Home", "tag", "userTagList", 1, nameValuePairs,
				showprogress, "0", false, handler);
	}

	/**
	 * Dynamics under a tag.
	 */
	public static void getTagDynamic(Context context, String tagid,
			String lastid, boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		UserInfo info = new UserInfo(context);
		nameValuePairs.add(new BasicNameValuePair("uid", info.getId()));
		nameValuePairs.add(new BasicNameValuePair("tagid", DesCipher.DesEncrypt(tagid)));
		// Pages the dynamics under one tag by the lastid cursor.
		nameValuePairs.add(new BasicNameValuePair("lastid", DesCipher.DesEncrypt(lastid)));
		GetJson(context, "Home", "Dynamic", "getTagDynamic", 1,
				nameValuePairs, showprogress, "0", false, handler);
	}

	/**
	 * Deletes a tag of the current user.
	 */
	public static void deleteUserTag(Context context, String tagid,
			boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		// Sends the current user's plain id together with the encrypted tag id to remove.
		nameValuePairs.add(new BasicNameValuePair("tagid", DesCipher.DesEncrypt(tagid)));
		GetJson(context, "Home", "tag", "deleteUserTag", 2, nameValuePairs,
				showprogress, "1", false, handler);
	}

	/**
	 * Comments received by the current user.
	 * 
	 * @param context
	 * @param page
	 * @param showprogress
	 * @param handler
	 */
	public static void getReceivedCommentList(Context context, String page,
			boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		// page is sent as "p" after encryption, so it must already be text such as "1".
		nameValuePairs.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(page)));
		GetJson(context, "Home", "User", "newGetCommentList", 2, nameValuePairs,
				showprogress, "0", false, handler);
	}

	/**
	 * Comments sent by the current user.
	 * 
	 * @param context
	 * @param page
	 * @param showprogress
	 * @param handler
	 */
	public static void getSentCommentList(Context context, String page,
			boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		nameValuePairs.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(page)));
		// Sends the same parameters as getReceivedCommentList; only the action string differs.
		GetJson(context, "Home", "User", "newCommentList", 2, nameValuePairs,
				showprogress, "0", false, handler);
	}

	/**
	 * Likes given by the current user.
	 * 
	 * @param context
	 * @param page
	 * @param showprogress
	 * @param handler
	 */
	public static void getZanList(Context context, String page,
			boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		nameValuePairs.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(page)));
		GetJson(context, "Home", "like", "likeList", 2, nameValuePairs,
				showprogress, "0", false, handler);
	}

	/**
	 * Likes received by the current user.
	 * 
	 * @param context
	 * @param page
	 * @param showprogress
	 * @param handler
	 */
	public static void getZanList1(Context context, String page,
			boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		nameValuePairs.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(page)));
		// Sends the same parameters as getZanList, but to beLikeList instead of likeList.
		GetJson(context, "Home", "like", "beLikeList", 2, nameValuePairs,
				showprogress, "0", false, handler);
	}

	/**
	 * Mentions of the current user.
	 * 
	 * @param context
	 * @param lastid
	 * @param showprogress
	 * @param handler
	 */
	public static void getATWo(Context context, String lastid,
			boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		UserInfo info = new UserInfo(context);
		// uid
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		// Pages the results by the lastid cursor rather than by a page number.
		nameValuePairs.add(new BasicNameValuePair("lastid", DesCipher.DesEncrypt(lastid)));
		GetJson(context, "Home", "User", "atUser", 1, nameValuePairs,
				showprogress, "0", false, handler);
	}

	/**
	 * Dynamics of the current user.
	 * 
	 * @param context
	 * @param lastid
	 * @param showprogress
	 * @param handler
	 */
	public static void getMyDynamic(Context context, String lastid,
			boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		nameValuePairs.add(new BasicNameValuePair("lastid", DesCipher.DesEncrypt(lastid)));
		// Pages the current user's own dynamics by lastid, with uid taken from UserInfo.
		GetJson(context, "Home", "Dynamic", "getMyDynamic", 1, nameValuePairs,
				showprogress, "0", false, handler);
	}

	/**
	 * Details of a dynamic.
	 * 
	 * @param context
	 * @param id
	 * @param showprogress
	 * @param handler
	 */
	public static void getDetail(Context context, String id,
			boolean showprogress, Handler handler) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// uid
		UserInfo info = new UserInfo(context);
		String uid = info.getId();
		nameValuePairs.add(new BasicNameValuePair("uid", uid));
		nameValuePairs.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		// Requests a single dynamic by its encrypted id, with the current user's plain uid
		// alongside.
		GetJson(context, "Home", "Dynamic", "DynamicDetail", 1, nameValuePairs,
				showprogress, "0", false, handler);
	}

}

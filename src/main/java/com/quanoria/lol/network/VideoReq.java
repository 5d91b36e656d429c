/*
 * Builds form parameters for video-related server actions and hands them to the inherited GetJson,
 * along with a "Home"/"Video" path, an action name, a numeric code, the caller's dialog flag, a
 * "0" or "1" string and the caller's Handler. Each request method fills a fresh list of name/value
 * pairs, passing most values through DES.DesEncrypt first, and returns nothing itself. Two static
 * parsers turn reply JSON text into model objects: one for a single video detail and one for
 * videos grouped by game. Both treat a positive "status" as success and fall back to empty objects
 * otherwise.
 */
package com.quanoria.lol.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.model.GridNewItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.model.VideoItem;
import com.quanoria.lol.until.DES;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoReq extends ConnectionUntil {

	/**
	 * Requests the banner for one game; gameid is encrypted and sent as "gid".
	 */
	public static void GetBanner (Context pContext,
			String gameid,
			boolean pIsShowDialog , Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("gid", DES.DesEncrypt(gameid)));
		GetJson(pContext, "Home", "Video", "videoBannerByGid", 1, vMap,
				pIsShowDialog, "0",false,pHandler);
	}
	
	/**
	 * Pages the video list of a game; p is turned into a string before encryption, so page 3 is
	 * sent as the encrypted text "3".
	 */
	public static void GetInfo (Context pContext,
			String gameid,int p,
			boolean pIsShowDialog , Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("p", DES.DesEncrypt(String.valueOf(p))));
		vMap.add(new BasicNameValuePair("gid", DES.DesEncrypt(gameid)));
		GetJson(pContext, "Home", "Video", "videoListByGId", 2, vMap,
				pIsShowDialog, "0",false,pHandler);
	}
	
	/**
	 * Calls the same action and code as GetInfo but sends no "p" pair at all.
	 */
	public static void GetInfoNew (Context pContext,
			String gameid,
			boolean pIsShowDialog , Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("gid", DES.DesEncrypt(gameid)));
		GetJson(pContext, "Home", "Video", "videoListByGId", 2, vMap,
				pIsShowDialog, "0",false,pHandler);
	}
	
	/**
	 * Pages videos by sid through the "staridByVideoDetail" action, adding "p" before the id as
	 * GetInfo does.
	 */
	public static void GetMore (Context pContext,
			String sid,int p,
			boolean pIsShowDialog , Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("p", DES.DesEncrypt(String.valueOf(p))));
		vMap.add(new BasicNameValuePair("sid", DES.DesEncrypt(sid)));
		GetJson(pContext, "Home", "Video", "staridByVideoDetail", 2, vMap,
				pIsShowDialog, "0",false,pHandler);
	}
	
	
	public static void GetHotPL (Context pContext,String id,
			boolean pIsShowDialog , Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("vid", DES.DesEncrypt(id)));
		GetJson(pContext, "Home", "Video", "videoHotComments", 1, vMap,
				pIsShowDialog, "0",false,pHandler);
	}
	
	/**
	 * Fetches one page of comments for video id; unlike GetInfo, "vid" is added before "p".
	 */
	public static void GetCommentList (Context pContext,String id,int p,
			boolean pIsShowDialog , Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("vid", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("p", DES.DesEncrypt(String.valueOf(p))));
		GetJson(pContext, "Home", "Video", "videoCommentsList", 1, vMap,
				pIsShowDialog, "0",false,pHandler);
	}
	
	public static void GetDetail (Context pContext,String id,
			boolean pIsShowDialog , Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("vid", DES.DesEncrypt(id)));
		// The user id comes from a new UserInfo built on the context and is added as returned,
		// without DesEncrypt, here and in every later request that sends "uid".
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		// Quality is fixed at the encrypted string "2"; callers cannot choose it.
		vMap.add(new BasicNameValuePair("quality", DES.DesEncrypt("2")));
		GetJson(pContext, "Home", "Video", "videoDetailById", 1, vMap,
				pIsShowDialog, "0",false,pHandler);
	}
	
	
	/**
	 * Zan and coll differ only in action name and numeric code; both pass "1" where the read
	 * requests above pass "0".
	 */
	public static void Zan (Context pContext,String id, 
			boolean pIsShowDialog , Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("vid", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Video", "videoLike", 7, vMap,
				pIsShowDialog, "1",false,pHandler);
	}
	
	public static void coll (Context pContext,String id, 
			boolean pIsShowDialog , Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("vid", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Video", "videoCollection", 8, vMap,
				pIsShowDialog, "1",false,pHandler);
	}
	
	/**
	 * Replies to comment cid on video vid; the content text is encrypted just like the ids.
	 */
	public static void PL (Context pContext,String vid,
			String cid,String content,
			boolean pIsShowDialog , Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("vid", DES.DesEncrypt(vid)));
		vMap.add(new BasicNameValuePair("cid", DES.DesEncrypt(cid)));
		vMap.add(new BasicNameValuePair("content", DES.DesEncrypt(content)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Video", "replyCommentsByCid", 6, vMap,
				pIsShowDialog, "1",false,pHandler);
	}
	
	public static void AddPL (Context pContext,String id,
			String content,
			boolean pIsShowDialog , Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("vid", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("content", DES.DesEncrypt(content)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Video", "addVideoCommentsById", 6, vMap,
				pIsShowDialog, "1",false,pHandler);
	}
	
	/**
	 * The first id argument goes out under the name "vid" and the second under "id", so argument
	 * order matters.
	 */
	public static void Zanpl (Context pContext,String nid,
			String id,
			boolean pIsShowDialog , Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("vid", DES.DesEncrypt(nid)));
		vMap.add(new BasicNameValuePair("id", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Video", "videoCommentsLikecount", 5, vMap,
				pIsShowDialog, "1",false,pHandler);
	}
	
	/**
	 * Returns a new empty VideoItem unless msg holds a JSON string whose status is above 0 and
	 * whose "res" is not null; a JSONException is printed and also leaves the empty item.
	 */
	public static VideoItem GetDetailInfo(Context pContext , Message msg) {
		VideoItem vItem = new VideoItem();
		if (msg != null && msg.obj != null) {
			try {
				JSONObject vDate = new JSONObject((String) msg.obj);
				int vStatus = vDate.getInt("status");
				// For example {"status":1,"res":{...}} maps "res" onto VideoItem through Reflect,
				// while {"status":0} or "res":null keeps the empty item.
				if (vStatus > 0  && !vDate.isNull("res"))
				  vItem = (VideoItem) ConnectionUntil.Reflect(
						vDate.getJSONObject("res"), VideoItem.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return vItem;
	}
	
	/**
	 * Each element of "res" becomes a GridNewItem with id from "gameid", name from "gamename", and
	 * its "list" entries reflected into VideoItems. For
	 * {"status":1,"res":[{"gameid":"5","gamename":"A","list":[{},{}]}]} the result is one item
	 * with id "5" holding two videos.
	 */
	public static List<GridNewItem> getInfoGrid(Context pContext,
			String pJsonString) {
		List<GridNewItem> mList = new ArrayList<GridNewItem>();
		if (pJsonString != null && pJsonString.length() > 0) {
			try {
				JSONObject vDate = new JSONObject(pJsonString);
				int vStatus = vDate.getInt("status");
				// "res" is read before status is checked, so a reply without a "res" array throws
				// into the catch and yields an empty list whatever the status.
				JSONArray varray = vDate.getJSONArray("res");
				if (vStatus > 0 ) {
					// A missing field in a later element throws after earlier games were added, so
					// the list returned below can hold only part of the reply.
					for (int i = 0; i < varray.length(); i++) {
						GridNewItem vItem = new GridNewItem();
						vDate = varray.getJSONObject(i);
						vItem.setId(vDate.getString("gameid"));
						vItem.setName(vDate.getString("gamename"));
						JSONArray vArray = vDate.getJSONArray("list");
						List<VideoItem> mList1 = new ArrayList<VideoItem>();
						for (int j = 0; j < vArray.length(); j++) {
							mList1.add((VideoItem) ConnectionUntil.Reflect(
									vArray.getJSONObject(j), VideoItem.class));
						}
						vItem.setmList(mList1);
						mList.add(vItem);
					}
					return mList;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Reached for null or empty input, a status of zero or less, or any JSONException; in the
		// last case the list keeps games parsed before the failure.
		return mList;
	}
	
}

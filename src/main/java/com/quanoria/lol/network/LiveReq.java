/*
 * Builds encrypted parameter lists for the live video section (banners, lists, details and
 * comments) and passes each to the inherited GetJson under module "Home" and controller "Live".
 * The read actions pass "0" in the slot where posting a comment passes "1". Two parsers turn reply
 * text back into models: GetDetailInfo yields one LiveItem, and getInfoGrid yields a list of
 * games, each holding its own LiveItem list. GetDetailInfo falls back to an empty item on bad
 * input. getInfoGrid can return an empty or partly filled list instead of throwing.
 */
package com.quanoria.lol.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.model.LiveItem;
import com.quanoria.max99.ui.model.LiveNewItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.lol.until.DES;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveReq extends ConnectionUntil {

	/**
	 * 得到视频对应的banner
	 * 
	 * @param pContext
	 * @param gameid
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void GetBanner(Context pContext, String gameid,
			boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("gid", DES.DesEncrypt(gameid)));
		GetJson(pContext, "Home", "Live", "liveBannerByGId",
				1, vMap, pIsShowDialog, "0", false, pHandler);
	}

	public static void test(Context pContext,boolean pIsShowDialog,
			Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		GetJson(pContext, "Home", "Live", "test",
				10, vMap, pIsShowDialog, "0", false, pHandler);
	}
	
	/**
	 * 得到视频列表
	 * 
	 * @param pContext
	 * @param gameid
	 * @param p
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void GetInfo(Context pContext, String gameid, int p,
			boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("p", DES.DesEncrypt(String.valueOf(p))));
		vMap.add(new BasicNameValuePair("gid", DES.DesEncrypt(gameid)));
		GetJson(pContext, "Home", "Live", "liveListByGId", 2,
				vMap, pIsShowDialog, "0", false, pHandler);
	}

	/**
	 * 得到视频列表
	 * 
	 * @param pContext
	 * @param gameid
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void GetInfoNew(Context pContext, String gameid,
			boolean pIsShowDialog, Handler pHandler) {
		// Same action and code as GetInfo but without the p parameter, so no page number is sent.
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("gid", DES.DesEncrypt(gameid)));
		GetJson(pContext, "Home", "Live", "liveListByGId", 2,
				vMap, pIsShowDialog, "0", false, pHandler);
	}

	/**
	 * 得到视频评论列表
	 * 
	 * @param pContext
	 * @param id
	 * @param pid
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void GetCommentList(Context pContext, String id, String pid,
			boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("lid", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("pid", DES.DesEncrypt(pid)));
		GetJson(pContext, "Home", "Live", "liveCommentsList",
				2, vMap, pIsShowDialog, "0", false, pHandler);
	}

	/**
	 * 得到视频详情信息
	 * 
	 * @param pContext
	 * @param id
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void GetDetail(Context pContext, String id,
			boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("lid", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		// A fixed extra parameter, also named liveDetail, carries the encrypted text "2" alongside
		// the video and user ids.
		vMap.add(new BasicNameValuePair("liveDetail", DES.DesEncrypt("2")));
		GetJson(pContext, "Home", "Live", "liveDetail", 1,
				vMap, pIsShowDialog, "0", false, pHandler);
	}

	/**
	 * 评论
	 * 
	 * @param pContext
	 * @param vid
	 * @param content
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void PL(Context pContext, String vid, String content,
			boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// vid is sent under the key "lid", the same key the read actions use for the video id.
		// Callback code 6 matches the comment posts in FindReq.
		vMap.add(new BasicNameValuePair("lid", DES.DesEncrypt(vid)));
		vMap.add(new BasicNameValuePair("content", DES.DesEncrypt(content)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Live", "addLiveCommentsById",
				6, vMap, pIsShowDialog, "1", false, pHandler);
	}

	/**
	 * Returns an empty LiveItem unless msg.obj is JSON text with a positive status and a non-null
	 * res, in which case the result of Reflect on res is returned. Parse errors are printed and
	 * also give the empty item.
	 */
	public static LiveItem GetDetailInfo(Context pContext, Message msg) {
		LiveItem vItem = new LiveItem();
		if (msg != null && msg.obj != null) {
			try {
				JSONObject vDate = new JSONObject((String) msg.obj);
				int vStatus = vDate.getInt("status");
				if (vStatus > 0) {
					if (!vDate.isNull("res")) {
						vItem = (LiveItem) Reflect(vDate.getJSONObject("res"),
								LiveItem.class);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return vItem;
	}
	/**
	 * Expects res to be an array of games, each with gameid, gamename and a list of live entries.
	 * For example, one game whose list has two entries yields one LiveNewItem holding two
	 * LiveItems.
	 */
	public static List<LiveNewItem> getInfoGrid(Context pContext, String pJsonString) {
		List<LiveNewItem> mList = new ArrayList<LiveNewItem>();
		if (pJsonString != null && pJsonString.length() > 0) {
			try {
				JSONObject vDate = new JSONObject(pJsonString);
				int vStatus = vDate.getInt("status");
				// res is read before the status check, so a reply without a res array lands in the
				// catch and gives the empty list, whatever its status.
				JSONArray varray = vDate.getJSONArray("res");
				if (vStatus > 0) {
					for (int i = 0; i < varray.length(); i++) {
						LiveNewItem vItem = new LiveNewItem();
						JSONObject vDate1 = varray.getJSONObject(i);
						vItem.setId(vDate1.getString("gameid"));
						vItem.setName(vDate1.getString("gamename"));
						// A missing key inside any game jumps to the catch; games already added
						// stay in mList, so the caller gets a partial list.
						JSONArray vArray = vDate1.getJSONArray("list");
						List<LiveItem> mList1 = new ArrayList<LiveItem>();
						for (int j = 0; j < vArray.length(); j++) {
							mList1.add((LiveItem) Reflect(vArray.getJSONObject(j),LiveItem.class));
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
		return mList;
	}

}

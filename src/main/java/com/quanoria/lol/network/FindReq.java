/*
 * Builds request parameter lists for the explore feed, its details, likes and comments, and hands
 * each list to the inherited GetJson with module "Home", a controller, an action name and a
 * numeric code passed along with the caller's Handler. Each caller-supplied value goes through
 * DES.DesEncrypt before it is added. Where the current user is needed, the id is read from
 * UserInfo on each call. The read actions pass "0" and the like and comment actions pass "1" in
 * the same argument slot. GetDetailInfo does the parsing: it turns the reply text carried in a
 * Handler message into a DongTaiItem.
 */
package com.quanoria.lol.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.model.DongTaiItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.lol.until.DES;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FindReq extends ConnectionUntil {

	/**
	 * 得到发现信息
	 * 
	 * @param pContext
	 * @param p
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void GetInfo(Context pContext, int p, boolean pIsShowDialog,
			Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// The page number is turned into its decimal text before encryption, so page 2 is sent as
		// the encrypted form of "2".
		vMap.add(new BasicNameValuePair("p", DES.DesEncrypt(String.valueOf(p))));
		GetJson(pContext, "Home", "Explore", "exploreList", 2,
				vMap, pIsShowDialog, "0", false, pHandler);
	}

	public static void GetInfoUser(Context pContext, int p,
			boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("p", DES.DesEncrypt(String.valueOf(p))));
		// The stored user id is added as getId returns it, with no DesEncrypt call in this method.
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "User", "userCenterList",
				2, vMap, pIsShowDialog, "0", false, pHandler);
	}
	/**
	 * Same action and code as GetInfoUser, but the uid is the caller's id passed through
	 * DES.DesEncrypt, not the stored user's id.
	 */
	public static void GetInfoother(Context pContext, int p,String id,
			boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("p", DES.DesEncrypt(String.valueOf(p))));
		vMap.add(new BasicNameValuePair("uid", DES.DesEncrypt(id)));
		GetJson(pContext, "Home", "User", "userCenterList",
				2, vMap, pIsShowDialog, "0", false, pHandler);
	}

	/**
	 * 得到某条发现详情地址信息
	 * 
	 * @param pContext
	 * @param id
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void GetDetail(Context pContext, String id,
			boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("eid", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Explore", "exploreDetail",
				2, vMap, pIsShowDialog, "0", false, pHandler);
	}

	/**
	 * 赞
	 * 
	 * @param pContext
	 * @param id
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void zan(Context pContext, String id, boolean pIsShowDialog,
			Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("eid", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Explore", "exploreLike",
				8, vMap, pIsShowDialog, "1", false, pHandler);
	}

	/**
	 * 评论赞
	 * 
	 * @param pContext
	 * @param id
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void Zanpl(Context pContext, String eid, String id,
			boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("eid", DES.DesEncrypt(eid)));
		vMap.add(new BasicNameValuePair("id", DES.DesEncrypt(id)));
		// A comment like sends the entry id and the comment id, each encrypted on its own, plus
		// the stored user id.
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Explore", "exploreCommentsLike",
				5, vMap, pIsShowDialog, "1", false, pHandler);
	}

	/**
	 * 得到评论列表
	 * 
	 * @param pContext
	 * @param id
	 * @param p
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void GetCommentList(Context pContext, String id, int p,
			boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("eid", DES.DesEncrypt(id)));
		// Callback code 1 here, while the other list reads in this class use 2.
		vMap.add(new BasicNameValuePair("p", DES.DesEncrypt(String.valueOf(p))));
		GetJson(pContext, "Home", "Explore", "exploreCommentsList",
				1, vMap, pIsShowDialog, "0", false, pHandler);
	}

	/**
	 * 发表评论
	 * 
	 * @param pContext
	 * @param vid
	 * @param cid
	 * @param content
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void PL(Context pContext, String vid, String cid,
			String content, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// The vid argument travels under the key "eid", the same key AddPL uses for its id; PL
		// differs from AddPL by also sending cid and by calling replyComments.
		vMap.add(new BasicNameValuePair("eid", DES.DesEncrypt(vid)));
		vMap.add(new BasicNameValuePair("cid", DES.DesEncrypt(cid)));
		vMap.add(new BasicNameValuePair("content", DES.DesEncrypt(content)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Explore", "replyComments",
				6, vMap, pIsShowDialog, "1", false, pHandler);
	}

	/**
	 * 发表评论
	 * 
	 * @param pContext
	 * @param content
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void AddPL(Context pContext, String id, String content,
			boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("eid", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("content", DES.DesEncrypt(content)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Explore", "addExploreComments",
				6, vMap, pIsShowDialog, "1", false, pHandler);
	}

	/**
	 * Always returns a DongTaiItem. Only a positive status with a non-null res yields the item
	 * that Reflect builds from res. A null msg or obj, a status of 0 or below, a missing res or
	 * unparsable JSON all give a fresh empty item.
	 */
	public static DongTaiItem GetDetailInfo(Context pContext, Message msg) {
		DongTaiItem vItem = new DongTaiItem();
		if (msg != null && msg.obj != null) {
			try {
				// msg.obj must hold the JSON reply text as a String.
				JSONObject vDate = new JSONObject((String) msg.obj);
				int vStatus = vDate.getInt("status");
				if (vStatus > 0) {
					if (!vDate.isNull("res")) {
						vItem = (DongTaiItem) Reflect(vDate.getJSONObject("res"),
								DongTaiItem.class);
					}
				}

			} catch (JSONException e) {
				// A parse failure is only printed and vItem keeps its empty default, so callers
				// can't tell it apart from a status of 0.
				e.printStackTrace();
			}
		}
		return vItem;
	}

}

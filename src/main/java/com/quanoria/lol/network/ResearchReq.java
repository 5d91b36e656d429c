/*
 * Builds the request parameters for research lists, research details, comments, likes and
 * collections, and parses a research-detail reply into a ResearchItem. The methods follow the same
 * pattern as NewsReq: they fill a new list of pairs, pass each value except uid through
 * DES.DesEncrypt, and call the inherited GetJson. Every request keys the research item as rid,
 * where news requests use nid or id. Read-only calls pass "0" to GetJson, and Zan, coll, PL, AddPL
 * and Zanpl pass "1".
 */
package com.quanoria.lol.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.model.ResearchItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.lol.until.DES;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ResearchReq extends ConnectionUntil {

	public static void GetInfo(Context pContext, int p, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// This list takes only a page number and no game id, unlike the news and event lists.
		vMap.add(new BasicNameValuePair("p", DES.DesEncrypt(String.valueOf(p))));
		GetJson(pContext, "Home", "Research", "researchList", 2, vMap, pIsShowDialog, "0", false,
				pHandler);
	}

	public static void GetHotPL(Context pContext, String id, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("rid", DES.DesEncrypt(id)));
		GetJson(pContext, "Home", "Research", "researchHotComments", 1, vMap, pIsShowDialog, "0",
				false, pHandler);
	}

	public static void GetCommentList(Context pContext, String id, int p, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("rid", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("p", DES.DesEncrypt(String.valueOf(p))));
		GetJson(pContext, "Home", "Research", "researchCommentsList", 1, vMap, pIsShowDialog, "0", false,
				pHandler);
	}

	public static void GetDetail(Context pContext, String id, boolean pIsShowDialog, Handler pHandler) {
		UserInfo vInfo = new UserInfo(pContext);
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// GetDetail sends the id under rid, together with the current user's uid.
		vMap.add(new BasicNameValuePair("rid", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("uid", vInfo.getId()));
		GetJson(pContext, "Home", "Research", "researchDetail", 2, vMap, pIsShowDialog, "0",
				false, pHandler);
	}

	public static void Zan(Context pContext, String id, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// Zan and coll send identical keys, rid and uid, so only the action name and the number
		// passed to GetJson set them apart.
		vMap.add(new BasicNameValuePair("rid", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Research", "researchLike", 7, vMap, pIsShowDialog, "1", false,
				pHandler);
	}

	public static void coll(Context pContext, String id, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("rid", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Research", "researchCollection", 8, vMap, pIsShowDialog, "1",
				false, pHandler);
	}

	/**
	 * The parameter is named nid, but its value is sent under the key rid.
	 */
	public static void PL(Context pContext, String nid, String cid, String content, boolean pIsShowDialog,
			Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("rid", DES.DesEncrypt(nid)));
		vMap.add(new BasicNameValuePair("cid", DES.DesEncrypt(cid)));
		vMap.add(new BasicNameValuePair("content", DES.DesEncrypt(content)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		// The action is replyComments, while AddPL uses addResearchComments; only PL sends cid.
		GetJson(pContext, "Home", "Research", "replyComments", 6, vMap, pIsShowDialog, "1",
				false, pHandler);
	}

	public static void AddPL(Context pContext, String id, String content, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("rid", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("content", DES.DesEncrypt(content)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Research", "addResearchComments", 6, vMap, pIsShowDialog, "1",
				false, pHandler);
	}

	public static void Zanpl(Context pContext, String rid, String id, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// The research id and the comment id are sent as two separately encrypted values, rid and
		// id.
		vMap.add(new BasicNameValuePair("rid", DES.DesEncrypt(rid)));
		vMap.add(new BasicNameValuePair("id", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Research", "researchCommentsLike", 5, vMap, pIsShowDialog, "1",
				false, pHandler);
	}

	public static ResearchItem GetDetailInfo(Context pContext, Message msg) {
		ResearchItem vItem = new ResearchItem();

		// The result is the empty ResearchItem unless status is above 0 and res is present and
		// non-null. For example, {"status":1,"res":{...}} goes through Reflect. A JSONException is
		// printed and the empty item is returned. A non-String obj throws ClassCastException,
		// which is not caught.
		if (msg != null && msg.obj != null) {
			try {
				JSONObject vDate = new JSONObject((String) msg.obj);
				int vStatus = vDate.getInt("status");
				if (vStatus > 0 && !vDate.isNull("res")) {
					JSONObject vDateItem = vDate.getJSONObject("res");
					vItem = (ResearchItem) Reflect(vDateItem, ResearchItem.class);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return vItem;
	}

}

/*
 * Builds the request parameters for news banners, news lists, news details, comments, likes and
 * collections, and parses a news-detail reply into a NewItem. Every method puts its arguments into
 * a new list of name-value pairs and passes each value except uid through DES.DesEncrypt. The list
 * then goes to the inherited GetJson with the action name, a number and flags. Methods that only
 * read data pass "0" as the string argument to GetJson. Zan, coll, PL, AddPL and Zanpl pass "1"
 * instead. GetDetailInfo sends no request and only reads the JSON string carried in a Message.
 */
package com.quanoria.lol.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.lol.until.DES;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsReq extends ConnectionUntil {

	public static void GetBanner(Context pContext, String gameid, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// The game id is sent under the key gid here, while NearReq sends it under gameid.
		vMap.add(new BasicNameValuePair("gid", DES.DesEncrypt(gameid)));
		GetJson(pContext, "Home", "News", "newsBannerByGId", 1, vMap, pIsShowDialog, "0", false,
				pHandler);
	}

	public static void GetInfo(Context pContext, String gameid, int p, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// p is converted with String.valueOf before encryption, so page 2 is encrypted as "2".
		vMap.add(new BasicNameValuePair("p", DES.DesEncrypt(String.valueOf(p))));
		vMap.add(new BasicNameValuePair("gid", DES.DesEncrypt(gameid)));
		GetJson(pContext, "Home", "News", "newsListByGId", 2, vMap, pIsShowDialog, "0", false, pHandler);
	}

	public static void GetInfoNew(Context pContext, String gameid, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// Unlike GetInfo, this method sends no page value. Its action name is spelled
		// newsListByGid, which differs in case from GetInfo's newsListByGId.
		vMap.add(new BasicNameValuePair("gid", DES.DesEncrypt(gameid)));
		GetJson(pContext, "Home", "News", "newsListByGid", 2, vMap, pIsShowDialog, "0", false,
				pHandler);
	}

	public static void GetHotPL(Context pContext, String id, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("nid", DES.DesEncrypt(id)));
		GetJson(pContext, "Home", "News", "newsHotComments", 1, vMap, pIsShowDialog, "0", false,
				pHandler);
	}

	public static void GetCommentList(Context pContext, String id, int p, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("nid", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("p", DES.DesEncrypt(String.valueOf(p))));
		GetJson(pContext, "Home", "News", "newsCommentsList", 1, vMap, pIsShowDialog, "0", false,
				pHandler);
	}

	public static void GetDetail(Context pContext, String id, boolean pIsShowDialog, Handler pHandler) {
		// The UserInfo is created here only to read its id. That id is added without DesEncrypt,
		// as in the other methods that send uid.
		UserInfo vInfo = new UserInfo(pContext);
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("id", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("uid", vInfo.getId()));
		GetJson(pContext, "Home", "News", "newsDetail", 2, vMap, pIsShowDialog, "0", false,
				pHandler);
	}

	public static void Zan(Context pContext, String id, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("id", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		// Zan and coll send the same two keys, id and uid, and differ only in the action name, the
		// number and the string passed to GetJson.
		GetJson(pContext, "Home", "News", "newsLike", 7, vMap, pIsShowDialog, "1", false,
				pHandler);
	}

	public static void coll(Context pContext, String id, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("id", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "News", "newsCollection", 8, vMap, pIsShowDialog, "1", false,
				pHandler);
	}

	/**
	 * PL sends cid along with nid, while AddPL sends only nid. This is how a reply to a comment
	 * (action replyCommentsByCid) differs from a new top-level comment (addNewsCommentsById).
	 */
	public static void PL(Context pContext, String nid, String cid, String content, boolean pIsShowDialog,
			Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("nid", DES.DesEncrypt(nid)));
		vMap.add(new BasicNameValuePair("cid", DES.DesEncrypt(cid)));
		vMap.add(new BasicNameValuePair("content", DES.DesEncrypt(content)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "News", "replyCommentsByCid", 6, vMap, pIsShowDialog, "1", false,
				pHandler);
	}

	public static void AddPL(Context pContext, String id, String content, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("nid", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("content", DES.DesEncrypt(content)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "News", "addNewsCommentsById", 6, vMap, pIsShowDialog, "1", false,
				pHandler);
	}

	public static void Zanpl(Context pContext, String nid, String id, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// Both the news id (nid) and the comment id (id) are sent, each encrypted separately.
		vMap.add(new BasicNameValuePair("nid", DES.DesEncrypt(nid)));
		vMap.add(new BasicNameValuePair("id", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "News", "newsCommentsLikeCount", 5, vMap, pIsShowDialog, "1", false,
				pHandler);
	}

	public static NewItem GetDetailInfo(Context pContext, Message msg) {
		NewItem vItem = new NewItem();

		// Follows the same steps as the other GetDetailInfo methods. For example,
		// {"status":1,"res":{...}} gives whatever Reflect builds from res. {"status":0} or
		// {"status":1,"res":null} returns the empty NewItem created above. A missing status key
		// throws JSONException, which is printed, and the empty item is still returned.
		if (msg != null && msg.obj != null) {
			try {
				JSONObject vDate = new JSONObject((String) msg.obj);
				int vStatus = vDate.getInt("status");
				if (vStatus > 0 && !vDate.isNull("res")) {
					JSONObject vDateItem = vDate.getJSONObject("res");
					vItem = (NewItem) Reflect(vDateItem, NewItem.class);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return vItem;
	}

}

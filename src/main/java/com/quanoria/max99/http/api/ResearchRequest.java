/*
 * Builds parameter lists for listing, viewing, liking, collecting and commenting on research
 * items, and parses the detail response into a ResearchItem. Request methods pass their values
 * through DesCipher.DesEncrypt, add the user id unchanged where needed, and call the inherited
 * GetJson with a "Research" action and the caller's Handler. GetDetailInfo is meant to be called
 * with the Message that a detail request later delivers to that Handler. It turns the JSON "res"
 * object into a ResearchItem through the inherited Reflect.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.model.ResearchItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ResearchRequest extends BaseRequest {

	/**
	 * 获取调研列表
	 * 
	 * @param orign
	 * @param p
	 *            页码
	 */
	public static void GetInfo(Context orign, int p,
			boolean isProgressDialog, Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		// The int page is turned into text before encryption; for example, p = 3 becomes "3" and
		// then goes through DesEncrypt.
		paramsList.add(new BasicNameValuePair("p",
				DesCipher.DesEncrypt(String.valueOf(p))));
		GetJson(orign, "Home", "Research", "researchList", 2, paramsList,
				isProgressDialog, "0", false, handler);
	}

	/**
	 * 点赞
	 * 
	 * @param orign
	 * @param rid
	 *            调研id
	 */
	public static void Zan(Context orign, String rid,
			boolean isProgressDialog, Handler handler) {
		UserInfo info = new UserInfo(orign);
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		paramsList.add(new BasicNameValuePair("rid", DesCipher.DesEncrypt(rid)));
		paramsList.add(new BasicNameValuePair("uid", info.getId()));
		GetJson(orign, "Home", "Research", "researchLike", 7, paramsList,
				isProgressDialog, "1", false, handler);
	}

	/**
	 * 收藏
	 * 
	 * @param orign
	 * @param id
	 *            调研id
	 */
	public static void coll(Context orign, String id,
			boolean isProgressDialog, Handler handler) {
		UserInfo info = new UserInfo(orign);
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		// The parameter named id is sent under the key "rid", the same key Zan uses.
		paramsList.add(new BasicNameValuePair("rid", DesCipher.DesEncrypt(id)));
		paramsList.add(new BasicNameValuePair("uid", info.getId()));
		GetJson(orign, "Home", "Research", "researchCollection", 8,
				paramsList, isProgressDialog, "1", false, handler);
	}

	/**
	 * 解析调研详情
	 * 
	 * @param messageToUser
	 * @return
	 */
	public static ResearchItem GetDetailInfo(Context orign, Message messageToUser) {
		// The result starts as an empty ResearchItem and is returned unchanged on every path
		// except a successful parse. A null message, a status of 0 or below, a missing or null
		// "res", or a JSONException all yield this empty item.
		ResearchItem GoodInfo = new ResearchItem();
		if (messageToUser != null) {
			try {

				// messageToUser.obj must hold the response text as a String. The cast is outside
				// the JSONException catch, so any other type throws here.
				JSONObject json = new JSONObject((String) messageToUser.obj);
				// A missing "status" makes getInt throw JSONException, which the catch below
				// absorbs. For example, {"status":1,"res":{...}} is mapped, while {"status":0}
				// returns the empty item.
				int status = json.getInt("status");
				if (status > 0) {
					if(!json.isNull("res")){
						JSONObject list = json.getJSONObject("res");
						GoodInfo = (ResearchItem) Reflect(list, ResearchItem.class);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return GoodInfo;
	}

	/**
	 * 获取评论列表
	 * 
	 * @param orign
	 * @param rid
	 *            调研id
	 * @param p
	 *            页码
	 */
	public static void GetCommentList(Context orign, String rid, int p,
			boolean isProgressDialog, Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		// Comment pages need the research id as well as the page; the hot-comment call below sends
		// only the id.
		paramsList.add(new BasicNameValuePair("rid", DesCipher.DesEncrypt(rid)));
		paramsList.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String
				.valueOf(p))));
		GetJson(orign, "Home", "Research", "researchCommentsList", 1,
				paramsList, isProgressDialog, "0", false, handler);
	}

	/**
	 * 获取热评列表
	 * 
	 * @param orign
	 * @param rid
	 *            调研id
	 */
	public static void GetHotPL(Context orign, String rid,
			boolean isProgressDialog, Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		paramsList.add(new BasicNameValuePair("rid", DesCipher.DesEncrypt(rid)));
		GetJson(orign, "Home", "Research", "researchHotComments", 1,
				paramsList, isProgressDialog, "0", false, handler);
	}


	/**
	 * 获取详细页面信息
	 * 
	 * @param orign
	 * @param id
	 *            调研id
	 */
	public static void GetDetail(Context orign, String id, boolean isProgressDialog,
			Handler handler) {
		UserInfo info = new UserInfo(orign);
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		paramsList.add(new BasicNameValuePair("rid", DesCipher.DesEncrypt(id)));
		// The detail request adds uid, while the list and comment-list requests do not.
		paramsList.add(new BasicNameValuePair("uid",info.getId()));
		GetJson(orign, "Home", "Research", "researchDetail", 2, paramsList,
				isProgressDialog, "0", false, handler);
	}

	/**
	 * 评论
	 * 
	 * @param orign
	 * @param rid
	 *            调研id
	 * @param content
	 */
	public static void AddPL(Context orign, String rid, String content,
			boolean isProgressDialog, Handler handler) {
		UserInfo info = new UserInfo(orign);
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		paramsList.add(new BasicNameValuePair("rid", DesCipher.DesEncrypt(rid)));
		paramsList.add(new BasicNameValuePair("content", DesCipher
				.DesEncrypt(content)));
		paramsList.add(new BasicNameValuePair("uid", info.getId()));
		GetJson(orign, "Home", "Research", "addResearchComments", 6,
				paramsList, isProgressDialog, "1", false, handler);
	}

	/**
	 * 回复
	 * 
	 * @param orign
	 * @param rid
	 * @param cid
	 * @param content
	 * @param isProgressDialog
	 * @param handler
	 */
	public static void PL(Context orign, String rid, String cid,
			String content, boolean isProgressDialog, Handler handler) {
		UserInfo info = new UserInfo(orign);
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		paramsList.add(new BasicNameValuePair("rid", DesCipher.DesEncrypt(rid)));
		// A reply adds cid to the same rid, content and uid fields that AddPL sends, and uses the
		// "replyComments" action.
		paramsList.add(new BasicNameValuePair("cid", DesCipher.DesEncrypt(cid)));
		paramsList.add(new BasicNameValuePair("content", DesCipher
				.DesEncrypt(content)));
		paramsList.add(new BasicNameValuePair("uid", info.getId()));
		GetJson(orign, "Home", "Research", "replyComments", 6, paramsList,
				isProgressDialog, "1", false, handler);
	}

	/**
	 * 评论点赞
	 * 
	 * @param orign
	 * @param rid
	 * @param id
	 * @param isProgressDialog
	 * @param handler
	 */
	public static void Zanpl(Context orign, String rid, String id,
			boolean isProgressDialog, Handler handler) {
		UserInfo info = new UserInfo(orign);
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		paramsList.add(new BasicNameValuePair("rid", DesCipher.DesEncrypt(rid)));
		// The liked comment is identified by "id" next to its research "rid".
		paramsList.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		paramsList.add(new BasicNameValuePair("uid", info.getId()));
		GetJson(orign, "Home", "Research", "researchCommentsLike", 5,
				paramsList, isProgressDialog, "1", false, handler);
	}
}

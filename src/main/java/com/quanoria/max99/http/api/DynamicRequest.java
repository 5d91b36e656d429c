/*
 * Builds the request parameters for publishing, forwarding, commenting, reporting, image upload,
 * content checks and tag calls, and hands each list to the inherited GetJson along with "Home", a
 * section name, an action name and the caller's Handler. Each static method builds a fresh list of
 * BasicNameValuePair and runs most values through DesCipher.DesEncrypt. Where the user id is
 * added, it comes from a new UserInfo and is added unchanged. No state is kept between calls, but
 * publishing and forwarding read location and device values that PrefsHelper must already hold.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class DynamicRequest extends BaseRequest {

	/**
	 * 发表动态
	 * 
	 * @param orign
	 * @param content
	 * @param imgs
	 * @param addr
	 * @param relevanceUid
	 * @param tagnames
	 * @param type
	 * @param isProgressDialog
	 * @param handler
	 */
	public static void AddDongtai(Context orign, String content, String imgs,
			String addr,String relevanceUid,String tagnames,String type,  boolean isProgressDialog,
			Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();

		// The uid is added exactly as UserInfo.getId returns it, without DesCipher.DesEncrypt,
		// unlike every other value in this request.
		paramsList.add(new BasicNameValuePair("uid", new UserInfo(orign).getId()));
		// When CommonUtils.StrIsNull reports addr as empty, the "address" key is left out entirely
		// rather than sent blank.
		if(!CommonUtils.StrIsNull(addr))
		paramsList.add(new BasicNameValuePair("address", DesCipher.DesEncrypt(addr)));
		// Latitude and longitude come from PrefsHelper under "lat" and "lon". If nothing is stored
		// there, the string "0" is what goes through DesEncrypt, so an unset location still
		// produces both keys.
		paramsList.add(new BasicNameValuePair("lat", DesCipher.DesEncrypt(new PrefsHelper(orign).getValue("lat", "0"))));
		paramsList.add(new BasicNameValuePair("lon", DesCipher.DesEncrypt(new PrefsHelper(orign).getValue("lon", "0"))));
		paramsList.add(new BasicNameValuePair("content", DesCipher
				.DesEncrypt(content)));
		paramsList.add(new BasicNameValuePair("contentimgs", DesCipher
				.DesEncrypt(imgs)));
		paramsList.add(new BasicNameValuePair("relevanceuid", DesCipher
				.DesEncrypt(relevanceUid)));
		paramsList.add(new BasicNameValuePair("tagnames", DesCipher
				.DesEncrypt(tagnames)));
		// The device type uses the "dev" preference unless that preference is absent or holds
		// "-1". For example, with no "dev" stored the default "-1" matches, so Build.MODEL is
		// sent; with "dev" set to "X1", "X1" is sent. A stored "-1" is handled exactly like an
		// absent value.
		if(new PrefsHelper(orign).getValue("dev", "-1").equals("-1"))
		paramsList.add(new BasicNameValuePair("devicetype", DesCipher
				.DesEncrypt(android.os.Build.MODEL)));
		else
			paramsList.add(new BasicNameValuePair("devicetype", DesCipher
					.DesEncrypt(new PrefsHelper(orign).getValue("dev", ""))));

		// Publishing passes "1" and false in the same trailing positions as the forward, comment,
		// check, tag-add and report calls, while the tag-list reads pass "0".
		GetJson(orign, "Home", "Dynamic", "publishDynamic", 1, paramsList, isProgressDialog, "1", false, handler);
	}

	/**
	 * 转发
	 * 
	 * @param orign
	 * @param content
	 * @param isProgressDialog
	 * @param handler
	 */
	public static void ZhuanFa(Context orign, String transmitid, String content,
			boolean isProgressDialog, Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();

		// Forwarding sends only transmitid, content, uid and devicetype. No location, image or tag
		// keys are added.
		paramsList.add(new BasicNameValuePair("transmitid", DesCipher
				.DesEncrypt(transmitid)));
		paramsList.add(new BasicNameValuePair("content", DesCipher
				.DesEncrypt(content)));
		paramsList.add(new BasicNameValuePair("uid", new UserInfo(orign).getId()));
		// The device type rule is the same as in AddDongtai: Build.MODEL unless the "dev"
		// preference holds something other than "-1".
		if(new PrefsHelper(orign).getValue("dev", "-1").equals("-1"))
			paramsList.add(new BasicNameValuePair("devicetype", DesCipher
					.DesEncrypt(android.os.Build.MODEL)));
			else
				paramsList.add(new BasicNameValuePair("devicetype", DesCipher
						.DesEncrypt(new PrefsHelper(orign).getValue("dev", ""))));
		GetJson(orign, "Home", "Dynamic", "transmitDynamic", 1, paramsList, isProgressDialog, "1", false, handler);
	}

	/**
	 * 添加评论
	 * 
	 * @param orign
	 * @param objectid
	 * @param content
	 * @param isProgressDialog
	 * @param handler
	 */
	public static void AddPl(Context orign, String objectid, String content,
			String objecttype, boolean isProgressDialog, Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		paramsList.add(new BasicNameValuePair("objectid", DesCipher
				.DesEncrypt(objectid)));

		paramsList.add(new BasicNameValuePair("objecttype", DesCipher
				.DesEncrypt(objecttype)));
		paramsList.add(new BasicNameValuePair("content", DesCipher
				.DesEncrypt(content)));
		paramsList.add(new BasicNameValuePair("uid", new UserInfo(orign)
				.getId()));
		

		// AddPl and AddPlReply share the "Comments" section and build the same pairs, except that
		// a reply also sends commentid and uses the "replyComments" action.
		GetJson(orign, "Home", "Comments", "postComments", 1, paramsList, isProgressDialog, "1", false, handler);
	}

	/**
	 * 回复留言
	 * 
	 * @param orign
	 * @param objectid
	 * @param content
	 * @param isProgressDialog
	 * @param handler
	 */
	public static void AddPlReply(Context orign,String objectid, String commentid,
			 String content, String objecttype, boolean isProgressDialog,
			Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		paramsList.add(new BasicNameValuePair("commentid", DesCipher
				.DesEncrypt(commentid)));
		paramsList.add(new BasicNameValuePair("objectid", DesCipher
				.DesEncrypt(objectid)));

		paramsList.add(new BasicNameValuePair("objecttype", DesCipher
				.DesEncrypt(objecttype)));
		paramsList.add(new BasicNameValuePair("content", DesCipher
				.DesEncrypt(content)));
		paramsList.add(new BasicNameValuePair("uid", new UserInfo(orign)
		.getId()));

		GetJson(orign, "Home", "Comments", "replyComments", 1, paramsList,
				isProgressDialog, "1", false, handler);
	}

	/**
	 * 添加图片
	 * 
	 * @param orign
	 * @param imgsrc
	 * @param isProgressDialog
	 * @param handler
	 */
	public static void AddImgae(Context orign, String imgsrc,
			boolean isProgressDialog, Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		// Only imgsrc is sent, with no uid, so the request carries nothing about the user.
		paramsList.add(new BasicNameValuePair("imgsrc", DesCipher
				.DesEncrypt(imgsrc)));

		GetJson(orign, "Home", "Dynamic", "uploadImages", 2, paramsList, isProgressDialog, "1", false, handler);
	}

	/**
	 * 图片 文字检查
	 * 
	 * @param orign
	 * @param content
	 * @param isProgressDialog
	 * @param handler
	 */
	public static void Check(Context orign, String content,
			boolean isProgressDialog, Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		paramsList.add(new BasicNameValuePair("content", DesCipher
				.DesEncrypt(content)));
		paramsList.add(new BasicNameValuePair("uid", new UserInfo(orign)
		.getId()));
		

		// The content check sends content and uid, and uses the same "Dynamic" section as
		// publishing.
		GetJson(orign, "Home", "Dynamic", "contentCheck", 3, paramsList, isProgressDialog, "1", false, handler);
	}

	/**
	 * 标签添加
	 * 
	 * @param orign
	 * @param ids
	 * @param name
	 * @param isProgressDialog
	 * @param handler
	 */
	public static void addtag(Context orign, String ids, String name,
			boolean isProgressDialog, Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		paramsList
				.add(new BasicNameValuePair("ids", DesCipher.DesEncrypt(ids)));
		paramsList.add(new BasicNameValuePair("name", DesCipher
				.DesEncrypt(name)));
		paramsList.add(new BasicNameValuePair("uid", new UserInfo(orign)
				.getId()));

		GetJson(orign, "Home", "Tag", "attentionTags", 2, paramsList, isProgressDialog, "1", false, handler);
	}

	/**
	 * 获得热门标签搜索
	 * 
	 * @param orign
	 * @param isProgressDialog
	 * @param handler
	 */
	public static void hotTagList(Context orign, String p,
			boolean isProgressDialog, Handler handler) {
 
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		// The page value p is a String and is encrypted exactly as given, with no numeric
		// conversion, unlike the int page numbers in the other request classes.
		paramsList.add(new BasicNameValuePair("p", DesCipher
				.DesEncrypt(p)));
		

		GetJson(orign, "Home", "Tag", "hotTagList", 3, paramsList, isProgressDialog, "0", false, handler);
	}

	/**
	 * 获得引导标签列表
	 * 
	 * @param orign
	 * @param isProgressDialog
	 * @param handler
	 */
	public static void hotTagList1(Context orign, 
			boolean isProgressDialog, Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();

		// The list is empty, so GetJson is called with no parameters at all.
		GetJson(orign, "Home", "Tag", "getGuideTagList", 3, paramsList, isProgressDialog, "0", false, handler);
	}

	/**
	 * 举报，仅在已登录时发送
	 */
	public static void Jubao(Context orign, String objectid, String objecttype,
			boolean isProgressDialog, Handler handler) {
		// When CommonUtils.islogin returns false, the method returns without building or sending
		// anything, and the handler gets no message from this call.
		if (CommonUtils.islogin(orign)) {
			List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
			paramsList.add(new BasicNameValuePair("objectid", DesCipher
					.DesEncrypt(objectid)));
			paramsList.add(new BasicNameValuePair("objecttype", DesCipher
					.DesEncrypt(objecttype)));
			paramsList.add(new BasicNameValuePair("uid", new UserInfo(orign)
			.getId()));

			GetJson(orign, "Home", "User", "addUserReport", 1, paramsList, isProgressDialog, "1", false, handler);
		}
	}
}

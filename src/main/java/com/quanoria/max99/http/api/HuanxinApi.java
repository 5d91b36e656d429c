/*
 * Sends the chat-user requests to the Huanxin controller through the inherited GetJson helper,
 * each with a reply handler and "0" as the request-type argument.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HuanxinApi extends BaseRequest {

	/**
	 * Looks up the single user given by uid.
	 */
	public static void getUserInfo(Context context, String uid, boolean showDialog, Handler handler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("uid",
				DesCipher.DesEncrypt(uid)));
		GetJson(context, "Home", "Huanxin",
				"getUserInfo", 1, params, showDialog, "0",
				false, handler);

	}
	
	/**
	 * Looks up several users in one request. uids is encrypted as a single string, so its format
	 * is whatever the caller builds.
	 */
	public static void getUserInfos(Context context, String uids, boolean showDialog, Handler handler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("uids",
				DesCipher.DesEncrypt(uids)));
		GetJson(context, "Home", "Huanxin",
				"getUserInfos", 3, params, showDialog, "0",
				false, handler);

	}
	
	/**
	 * Registers the current user. The id is sent as stored while the nickname is encrypted, and
	 * each is read from its own UserInfo instance on the same context.
	 */
	public static void regist(Context context, boolean showDialog, Handler handler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));
		params.add(new BasicNameValuePair("nickname",
				DesCipher.DesEncrypt(new UserInfo(context).getNickname())));
		GetJson(context, "Home", "Huanxin",
				"regist", 1, params, showDialog, "0",
				false, handler);

	}

}

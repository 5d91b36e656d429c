/*
 * Builds parameter lists for three "Redpacket" actions and hands each one, with the caller's
 * Handler, to the inherited GetJson. Each method reads the user id once from a new UserInfo and
 * adds it unchanged. The other values go through DesCipher.DesEncrypt first.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RedpacketRequest extends BaseRequest {
	/**
	 * 获取可领取的红包列表
	 * 
	 * @param orign
	 * @param money
	 * @param type
	 * @param p
	 */
	public static void getRedpacketList(Context orign, String money,
			String type, String p, boolean isProgressDialog, Handler handler) {
		UserInfo info = new UserInfo(orign);
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		// money and type are Strings and are encrypted as given. The page p follows them, and uid
		// is added last.
		paramsList.add(new BasicNameValuePair("money", DesCipher
				.DesEncrypt(money)));
		paramsList.add(new BasicNameValuePair("type", DesCipher
				.DesEncrypt(type)));
		paramsList.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(p)));
		paramsList.add(new BasicNameValuePair("uid", info.getId()));
		GetJson(orign, "Home", "Redpacket", "getRedpacketList", 1, paramsList,
				isProgressDialog, "0", false, handler);
	}

	/**
	 * 获取已领取红包列表
	 * 
	 * @param orign
	 * @param p
	 */
	public static void getTotalRedpacketList(Context orign, String p,
			boolean isProgressDialog, Handler handler) {
		UserInfo info = new UserInfo(orign);
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		// Only the page and the uid are sent here; there are no money or type filters.
		paramsList.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(p)));
		paramsList.add(new BasicNameValuePair("uid", info.getId()));
		GetJson(orign, "Home", "Redpacket", "getTotalRedpacketList", 1,
				paramsList, isProgressDialog, "0", false, handler);
	}
	
	/**
	 * 拆取红包
	 * 
	 * @param orign
	 * @param id
	 *            作为 money 参数发送
	 */
	public static void redpacketCount(Context orign, String id,
			boolean isProgressDialog, Handler handler) {
		UserInfo info = new UserInfo(orign);
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		// The caller's id goes under the same "money" key that getRedpacketList uses for its
		// filter. The server therefore tells the two apart only by the action name.
		paramsList.add(new BasicNameValuePair("money", DesCipher.DesEncrypt(id)));
		paramsList.add(new BasicNameValuePair("uid", info.getId()));
		GetJson(orign, "Home", "Redpacket", "redpacketCount", 2,
				paramsList, isProgressDialog, "0", false, handler);
	}
}

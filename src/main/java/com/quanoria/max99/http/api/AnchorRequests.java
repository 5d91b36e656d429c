/*
 * Builds the parameter lists for the anchor list, login, logout and login-check actions and hands
 * each list to the inherited GetJson helper. GetJson also receives a module, controller, action,
 * integer code, string flag and the caller's Handler. Caller-supplied values go through
 * DesCipher.DesEncrypt, while the current user's id comes from a new UserInfo.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AnchorRequests extends BaseRequest {
	public static void GetList(Context context, String gameid, String gender,
			boolean showLoading, Handler handler) {

		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("lastid", DesCipher.DesEncrypt(gameid)));
		list.add(new BasicNameValuePair("uid", DesCipher.DesEncrypt(gender)));

		// The request uses action anchorListByFemale with code 1 and flag "0".
		GetJson(context, "Home", "Anchor", "anchorListByFemale", 1, list,
				showLoading, "0", false, handler);

	}

	public static void GetList1(Context context, String gameid,
			boolean showLoading, Handler handler) {

		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// GetList1 sends only the lastid pair, with no uid, and differs from GetList in its action
		// name, anchorListByMale.
		list.add(new BasicNameValuePair("lastid", DesCipher.DesEncrypt(gameid)));

		GetJson(context, "Home", "Anchor", "anchorListByMale", 1, list,
				showLoading, "0", false, handler);

	}

	public static void anchorLogin(Context context, boolean showLoading,
			Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// The uid is read from UserInfo and added without DesEncrypt, unlike the caller-supplied
		// values in the list methods above.
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));
		// anchorLogin, anchorLoginOut and checkAnchorIsLogin all send this single uid field. They
		// differ only in action name, integer code (2, 3, 1) and string flag ("1", "1", "0").
		GetJson(context, "Home", "Anchor", "anchorLogin", 2, list, showLoading,
				"1", false, handler);
	}

	public static void anchorLoginOut(Context context, boolean showLoading,
			Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));
		GetJson(context, "Home", "Anchor", "anchorLoginOut", 3, list,
				showLoading, "1", false, handler);

	}

	public static void checkAnchorIsLogin(Context context, boolean showLoading,
			Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));
		GetJson(context, "Home", "Anchor", "checkAnchorIsLogin", 1, list,
				showLoading, "0", false, handler);
	}

}

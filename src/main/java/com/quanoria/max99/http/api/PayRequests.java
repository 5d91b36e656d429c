/*
 * Sends a createPayOrder request to the Home/Pay module through the inherited GetJson helper. The
 * current user's id is taken unencrypted from UserInfo, and the three caller-supplied strings are
 * run through DesCipher.DesEncrypt.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PayRequests extends BaseRequest {
	public static void createPayOrder(Context context, String type,
			String game, String money, boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
		list.add(new BasicNameValuePair("type", DesCipher.DesEncrypt(type)));
		list.add(new BasicNameValuePair("money", DesCipher.DesEncrypt(game)));
		list.add(new BasicNameValuePair("cash", DesCipher.DesEncrypt(money)));

		// Passes code 1 and flag "1", the same pair the order-placing call addAnchorOrder uses.
		GetJson(context, "Home", "Pay", "createPayOrder", 1, list, showLoading,
				"1", false, handler);

	}

}

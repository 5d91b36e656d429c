/*
 * Calls two collection endpoints under Home/User: one deletes an entry by id and one fetches a
 * page of the user's collection. Each sends the unencrypted uid plus encrypted arguments to the
 * inherited GetJson.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class CollectionApi extends JsonMapper {

	public static void del(Context context, String id, boolean load,
			Handler mh) {
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		UserInfo info = new UserInfo(context);
		parameters.add(new BasicNameValuePair("uid", info.getId()));
		GetJson(context, "Home", "User", "delCollection", 6, parameters, load,
				"1", false, mh);
	}

	public static void GetInfo(Context context, int page, boolean load,
			Handler mh) {
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		// The page number is turned into text before encryption, so page 3 is sent as the
		// encrypted string "3".
		parameters.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String
				.valueOf(page))));
		UserInfo info = new UserInfo(context);
		parameters.add(new BasicNameValuePair("uid", info.getId()));
		GetJson(context, "Home", "User", "collectionList", 1, parameters, load,
				"0", false, mh);
	}

}

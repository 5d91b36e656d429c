/*
 * Requests the current user's account record: the uid read through UserInfo is the only parameter
 * and is passed, with the handler, to the inherited GetJson.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AccountApi extends JsonMapper {

    public static void GetInfo(Context context, boolean load, Handler mh) {
	List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
	UserInfo info = new UserInfo(context);
	parameters.add(new BasicNameValuePair("uid", info.getId()));
	GetJson(context, "Home", "Account", "getUserAccount", 3, parameters,
		load, "0", false, mh);
    }

}

/*
 * Fetches static content and ranking data. The about-us and help requests go to Home/Cms with no
 * parameters, while the rank detail goes to Home/User with the current uid, all through the
 * inherited GetJson.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HomeInfoApi extends JsonMapper {

    public static void Get(Context context, boolean load, Handler mh) {
	List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
	GetJson(context, "Home", "Cms", "aboutus", 1, parameters, load,
		"0", false, mh);
    }

    public static void Gethelp(Context context, boolean load, Handler mh) {
	List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
	GetJson(context, "Home", "Cms", "help", 1, parameters, load,
		"0", false, mh);
    }

    public static void GetrankDetail(Context context, boolean load, Handler mh) {
	List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
	UserInfo info = new UserInfo(context);
	parameters.add(new BasicNameValuePair("uid",info.getId()));
	// Only this request is tied to the user: the uid is read from UserInfo and sent without
	// encryption.
	GetJson(context, "Home", "User", "rankDetail", 1, parameters, load,
		"0", false, mh);
    }
}

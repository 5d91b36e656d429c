/*
 * Fetches static pages and rank details with request code 1 and caching off. The about-us and help
 * calls send an empty list to the Cms controller. The rank call sends the stored uid to the User
 * controller.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MiscRequest extends BaseRequest {
	//关于我们
	public static void Get(Context mContext, boolean ShowDialog, Handler mHandler) {
		GetJson(mContext, "Home", "Cms", "aboutus",1,  new ArrayList<BasicNameValuePair>(),  ShowDialog,"0", false, mHandler);
	}
	
	public static void Gethelp(Context mContext, boolean ShowDialog, Handler mHandler) {
		GetJson(mContext, "Home", "Cms", "help",1,  new ArrayList<BasicNameValuePair>(),  ShowDialog,"0", false, mHandler);
	}
	
	public static void GetrankDetail(Context mContext, boolean ShowDialog, Handler mHandler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// uid comes from UserInfo and is sent unencrypted, matching isencrypt "0".
			params.add(new BasicNameValuePair("uid",new UserInfo(mContext).getId()));	
			
		GetJson(mContext, "Home", "User", "rankDetail",1,  params,  ShowDialog,"0", false, mHandler);
	}
	
}

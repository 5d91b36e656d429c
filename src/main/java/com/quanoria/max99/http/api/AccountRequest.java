/*
 * Builds the account requests: each method sends the stored user id as uid, plus the type and page
 * for the detail list, to BaseRequest.GetJson under module Home and controller Account, with
 * caching off and isencrypt "0".
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AccountRequest extends BaseRequest {
	/**
	 * Fetches the account summary with only uid and uses request code 3, distinct from the code 1
	 * used by the detail list.
	 */
	public static void GetInfo(Context mContext, boolean ShowDialog, Handler mHandler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("uid",new UserInfo(mContext).getId()));
		GetJson(mContext, "Home", "Account", "getUserAccount", 3,  params,  ShowDialog,"0", false, mHandler);
	}

	/** 账户明细, one page (reply what 1: isfinal and list). */
	public static void getAccountList(Context mContext, String type, int page, boolean ShowDialog, Handler mHandler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("uid",new UserInfo(mContext).getId()));
		params.add(new BasicNameValuePair("type", type));
		// The page number is sent as decimal text, so page 2 goes out as "2".
		params.add(new BasicNameValuePair("p", page + ""));
		GetJson(mContext, "Home", "Account", "getAccountList", 1,  params,  ShowDialog,"0", false, mHandler);
	}
}

package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AccountRequest extends BaseRequest {
	public static void GetInfo(Context mContext, boolean ShowDialog, Handler mHandler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("uid",new UserInfo(mContext).getId()));
		GetJson(mContext, "Home", "Account", "getUserAccount", 3,  params,  ShowDialog,"0", false, mHandler);
	}

}

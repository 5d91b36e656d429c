/*
 * Builds the collection requests for the Home module's User controller; each sends the stored uid
 * plus one argument through GetJson with caching off.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class CollectionRequest extends BaseRequest {
	public static void GetInfo(Context mContext,int islist, boolean ShowDialog, Handler mHandler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// islist is sent as the page value p, turned into text and then encrypted; uid stays
		// plain.
		params.add(new BasicNameValuePair("p",DesCipher.DesEncrypt(String.valueOf(islist))));
		params.add(new BasicNameValuePair("uid",new UserInfo(mContext).getId()));
		GetJson(mContext, "Home", "User", "collectionList",1,  params,  ShowDialog,"0", false, mHandler);
	}
	
	
	public static void del(Context mContext,String id, boolean ShowDialog, Handler mHandler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("id",DesCipher.DesEncrypt(id)));
		params.add(new BasicNameValuePair("uid",new UserInfo(mContext).getId()));
		// Uses request code 6 and isencrypt "1"; the id is encrypted and uid stays plain.
		GetJson(mContext, "Home", "User", "delCollection", 6,  params,  ShowDialog,"1", false, mHandler);
	}
	
}

/*
 * Requests the home page banner and feed through GetJsonLocal, passing true where the other
 * request classes pass false to GetJson, and parses the replies. getStatus turns res.list into
 * BannerItems. getInfo turns res into a MainInfo holding isfinal and the feed items. Both parsers
 * return an empty model rather than throwing when the text is empty or malformed.
 */
package com.quanoria.lol.network;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.BannerItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.MainItem;
import com.quanoria.lol.until.DES;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainReq extends ConnectionUntil {

	/**
	 * 主页banner
	 * 
	 * @param pContext
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void GetBanner(Context pContext, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		GetJsonLocal(pContext, "Home", "Index", "banner", 1,
				vMap, pIsShowDialog, "0", true, pHandler);
	}

	/**
	 * 主页列表
	 * 
	 * @param pContext
	 * @param p
	 * @param pIsShowDialog
	 * @param pHandler
	 */
	public static void GetInfo(Context pContext, int p, boolean pIsShowDialog,
			Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("p", DES.DesEncrypt(String.valueOf(p))));
		GetJsonLocal(pContext, "Home", "Index", "feedlist", 2,
				vMap, pIsShowDialog, "0", true, pHandler);
	}

	/**
	 * Expects a status and a res object holding a list. For example, status 1 with a two-entry
	 * list gives two BannerItems, while status 0 or a null res gives an empty list. A failure
	 * partway through keeps the items already added.
	 */
	public static List<BannerItem> getStatus(Context pContext, String pJsonString) {
		List<BannerItem> vinfo = new ArrayList<BannerItem>();
		if (pJsonString != null && pJsonString.length() > 0) {
			try {
				JSONObject vDate = new JSONObject(pJsonString);
				int vStatus = vDate.getInt("status");
				if (vStatus > 0) {
					if (!vDate.isNull("res")) {
						JSONArray vArray = vDate.getJSONObject("res")
								.getJSONArray("list");
						for (int i = 0; i < vArray.length(); i++) {
							BannerItem vItem = new BannerItem();
							vItem = (BannerItem) Reflect(vArray.getJSONObject(i),
									BannerItem.class);
							vinfo.add(vItem);
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return vinfo;
	}

	public static MainInfo getInfo(Context pContext, String pJsonString) {
		MainInfo vinfo = new MainInfo();
		if (pJsonString != null && pJsonString.length() > 0) {
			try {
				List<Object> mList = new ArrayList<Object>();
				JSONObject vDate = new JSONObject(pJsonString);
				int vStatus = vDate.getInt("status");
				
				// res and isfinal are read before the status check. So isfinal is set even for a
				// status of 0, and a reply without them throws into the catch.
				JSONObject vDate1 = vDate.getJSONObject("res");
				vinfo.setIsfinal(vDate1.getString("isfinal"));
				if (vStatus > 0) {
					if (!vDate1.isNull("list")) {
						JSONArray vArray = vDate1.getJSONArray("list");
						for (int i = 0; i < vArray.length(); i++) {
							MainItem vItem = new MainItem();
							vItem = (MainItem) Reflect(vArray.getJSONObject(i),
									MainItem.class);
							mList.add(vItem);
						}
						// setMlist runs only after the whole loop, so a failure on any item leaves
						// the list unset even though earlier items were parsed.
						vinfo.setMlist(mList);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return vinfo;
	}

}

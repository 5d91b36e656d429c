/*
 * Requests the home banner and the paged feed through the inherited GetJsonLocal, then parses the
 * JSON replies into a list of BannerItem or into a MainInfo that holds the feed items and its
 * isfinal flag. When a reply is null, empty or unparsable, both parsers return an empty default
 * object rather than null.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.BannerItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.MainItem;
import com.quanoria.max99.util.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeRequest extends BaseRequest {

	public static void GetBanner(final Context context, boolean isload,
			final Handler handler) {
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		// GetBanner sends an empty parameter list, so the action name banner alone selects the
		// call.
		GetJsonLocal(context, "Home", "Index", "banner", 1,
				pairs, isload, "0", true, handler);
	}

	public static void GetInfo(final Context context, int page,
			boolean isload, final Handler handler) {
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(page + "")));
		GetJsonLocal(context, "Home", "Index", "feedlist",
				2, pairs, isload, "0", true, handler);
	}
	public static List<BannerItem> getStatus(Context context, String result) {

		List<BannerItem> infos = new ArrayList<BannerItem>();

		if (result != null && result.length() > 0) {
			try {
				JSONObject json = new JSONObject(result);
				int status = json.getInt("status");
				if (status > 0 && !json.isNull("res")) {
					JSONObject res = json.getJSONObject("res");
					// The list array is read before the loop, so a res without list throws and an
					// empty list is returned. If the element at index 2 is not a JSON object, the
					// two items before it stay in the result.
					JSONArray array = res.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						BannerItem item = new BannerItem();
						item = (BannerItem) Reflect(
								array.getJSONObject(i), BannerItem.class);
						infos.add(item);
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return infos;
	}
	public static MainInfo getInfo(Context context, String result) {

		MainInfo info = new MainInfo();

		if (result != null && result.length() > 0) {
			try {
				List<Object> infos = new ArrayList<Object>();
				JSONObject json = new JSONObject(result);
				int status = json.getInt("status");
				// res is read before status is checked, so a reply without res throws and returns
				// a MainInfo with nothing set. isfinal is stored even when status is zero or
				// below, and mlist is set only when status is positive and list is present.
				JSONObject object = json.getJSONObject("res");
				info.setIsfinal(object.getString("isfinal"));
				if (status > 0 && !object.isNull("list")) {
					JSONArray array = object.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						MainItem item = new MainItem();
						item = (MainItem) Reflect(
								array.getJSONObject(i), MainItem.class);
						infos.add(item);
					}
					info.setMlist(infos);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return info;
	}
}

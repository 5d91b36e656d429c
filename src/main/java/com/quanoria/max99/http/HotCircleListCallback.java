/*
 * Loads the hot circle list and posts it as a List<CircleInfo> on the default EventBus. Gson
 * decodes the "data" field of the JSON body, with HotCircleListTypeToken supplying the element
 * type. Each CircleData becomes a CircleInfo with a follow flag from its status and an admin flag
 * from comparing its creator with the logged-in user. The raw body is logged before parsing and
 * again at the end.
 */
package com.quanoria.max99.http;

import com.google.gson.Gson;
import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.http.model.CircleData;
import com.quanoria.max99.ui.model.CircleInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Circle List callback
 */
class HotCircleListCallback implements retrofit.Callback<ResponseBody> {
	final CircleApi manager;
	HotCircleListCallback(CircleApi manager) {
		this.manager = manager;
	}

	@Override public void onFailure(Throwable t) {
	}

	@Override public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit meta) {
		// Starts as "" so the closing log line has text even when reading the body throws.
		String payload = "";
		if (response.isSuccess()) {
			try {
				payload = response.body().string();
				LogUtil.debug(payload);

				JSONObject jo = null;
				String array = null;
				try {
					jo = new JSONObject(payload);
					array = jo.getString("data");
				} catch (JSONException e) {
					// On a JSON error, array stays null. Gson then returns null, the loop is
					// skipped, and an empty list is still posted.
					e.printStackTrace();
				}

				Gson gson = new Gson();
				List<CircleData> circleList = gson.fromJson(array, new HotCircleListTypeToken(this).getType());
				List<CircleInfo> circleSamples = new ArrayList<CircleInfo>();
				if (null != circleList && !circleList.isEmpty()) {
					boolean isAdmin = false;
					String currentUid = new UserInfo(QuanoriaApplication.getInstance()).getUidd();
					for (CircleData circleData : circleList) {
						boolean followBase = false;
						// Status "2" means followed. "1" or any other value leaves the flag false.
						if (String.valueOf(2).equals(circleData.getStatus())) {
							followBase = true;
						} else if (String.valueOf(1).equals(circleData.getStatus())) {
							followBase = false;
						}
						// currentUid is read once before the loop and compared with each circle's
						// creator id to set the admin flag.
						isAdmin = currentUid.equals(circleData.getCreatorId()) ? true : false;
						CircleInfo info = new CircleInfo(circleData.getCatId(), circleData.getCircleId(), circleData.getName(), circleData.getFollowBase(), circleData.getFollowCount(), circleData.getDynamicCount(), followBase, isAdmin, circleData.getLogoUrl(), circleData.getBgUrl());
						circleSamples.add(info);
					}
				}
				EventBus.getDefault().post(circleSamples);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Runs for every 2xx reply after the try block, logging either the body or "" when
			// reading failed.
			LogUtil.debug("CircleApiManager", "response body = " + payload);
		}
	}
}

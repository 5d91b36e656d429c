/*
 * Publishes a circle list as a List<CircleInfo> on the default EventBus. The "data" field of the
 * JSON body is read as text and decoded by Gson, with CircleListSilentTypeToken supplying the
 * element type. Each CircleData then becomes a CircleInfo with a follow flag taken from its status
 * and an admin flag set when the logged-in user created the circle.
 */
package com.quanoria.max99.http;

import com.google.gson.Gson;
import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.http.model.CircleData;
import com.quanoria.max99.ui.model.CircleInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Circle List silent callback
 */
class CircleListSilentCallback implements retrofit.Callback<ResponseBody> {
	final CircleApi manager;
	CircleListSilentCallback(CircleApi manager) {
		this.manager = manager;
	}

	@Override public void onFailure(Throwable t) {
	}

	/**
	 * Same conversion as HotCircleListCallback but without logging. onFailure is empty, so network
	 * errors and unsuccessful responses produce no event.
	 */
	@Override public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit meta) {
		if (response.isSuccess()) {
			try {
				String payload = response.body().string();
				JSONObject jo = null;
				String array = null;
				// If the body is not JSON or has no "data" field, array stays null. Gson returns
				// null for a null string, so the loop is skipped and an empty list is still
				// posted.
				try {
					jo = new JSONObject(payload);
					array = jo.getString("data");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Gson gson = new Gson();
				List<CircleData> list = gson.fromJson(array, new CircleListSilentTypeToken(this).getType());
                List<CircleInfo> circles = new ArrayList<CircleInfo>();
				if (null != list && !list.isEmpty()) {
					boolean isAdmin = false;
					// The current user's id is read once before the loop and compared with each
					// circle's creator id.
					String currentUid = new UserInfo(QuanoriaApplication.getInstance()).getUidd();
                    for (CircleData circle : list) {
                    	boolean followBase = false;
                    	// Status "2" sets the follow flag to true. Status "1" and any other value
                    	// leave it false.
                    	if (String.valueOf(2).equals(circle.getStatus())) {
							followBase = true;
						} else if (String.valueOf(1).equals(circle.getStatus())) {
							followBase = false;
						}
                        isAdmin = currentUid.equals(circle.getCreatorId()) ? true : false;
                        CircleInfo info = new CircleInfo(circle.getCatId(), circle.getCircleId(), circle.getName(), circle.getFollowBase(), circle.getFollowCount(), circle.getDynamicCount(), followBase, isAdmin, circle.getLogoUrl(), circle.getBgUrl());
                        circles.add(info);
                    }
                }
                // Posted even when the list is empty, so every successful reply that reaches this
                // line produces an event.
                EventBus.getDefault().post(circles);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Publishes circle search results. On a 2xx reply, Gson decodes the "data" field of the JSON body
 * into a List<CircleSearchInfo>, using CircleSearchTypeToken for the element type, and the list is
 * posted on the default EventBus.
 */
package com.quanoria.max99.http;

import com.google.gson.Gson;
import com.quanoria.max99.ui.model.CircleSearchInfo;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CircleSearchCallback implements retrofit.Callback<ResponseBody> {
	final CircleApi manager;
	CircleSearchCallback(CircleApi manager) {
		this.manager = manager;
	}

	@Override public void onFailure(Throwable t) {
	}

	@Override public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit meta) {
		if (response.isSuccess()) {
			try {
				String payload = response.body().string();
				try {
					JSONObject jo = new JSONObject(payload);
					Gson gson = new Gson();
					// A body that is not JSON or lacks "data" throws JSONException before anything
					// is posted.
					List<CircleSearchInfo> circles = gson.fromJson(jo.getString("data"), new CircleSearchTypeToken(this).getType());
					EventBus.getDefault().post(circles);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
	}
}

/*
 * Handles the hot-post reply. A body with status 1 has its "data" object mapped by JsonUtil to
 * HotPostData, which is logged and posted on the default EventBus. Any other status posts a
 * CommonInfo flagged false that carries the "data" text. Network failures are only logged.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.http.model.HotPostData;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.util.JsonUtil;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hot Post callback
 */
class HotPostCallback implements retrofit.Callback<ResponseBody> {
	final CircleApi manager;
	HotPostCallback(CircleApi manager) {
		this.manager = manager;
	}

	@Override public void onFailure(Throwable t) {
		LogUtil.debug("CircleApiManager", ">> failure : " + t.getMessage());
	}
	@Override public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit meta) {
		try {
			// Proceeds whenever a body is present, without an isSuccess check.
			if (null != response && null != response.body()) {
				String payload = response.body().string();
				if (!TextUtils.isEmpty(payload)) {
					try {
						JSONObject jo = new JSONObject(payload);
						if (jo.getInt("status") == 1) {
							// On success, data must be a JSON object. Any other shape throws
							// JSONException, which is printed below, and no event is sent.
							JSONObject data = jo.getJSONObject("data");
							HotPostData mHotPostData = JsonUtil.fromJSON(HotPostData.class, data.toString());
							LogUtil.debug(mHotPostData.toString());
							EventBus.getDefault().post(mHotPostData);
						} else {
							String dataObj = jo.getString("data");
							CommonInfo commonInfo = new CommonInfo(false, dataObj);
							EventBus.getDefault().post(commonInfo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Handles the reply to a circle sign request. A body whose status is 1 has its "data" object
 * mapped by JsonUtil to CircleSignData, which is logged and posted on the default EventBus. Any
 * other status posts a CommonInfo flagged false with the "data" text. Network failures are only
 * logged.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.http.model.CircleSignData;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.util.JsonUtil;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Circle Sign callback
 */
class CircleSignCallback implements retrofit.Callback<ResponseBody> {
	final CircleApi manager;
	CircleSignCallback(CircleApi manager) {
		this.manager = manager;
	}

	@Override public void onFailure(Throwable t) {
		LogUtil.debug("CircleApiManager", ">> failure : " + t.getMessage());
	}
	@Override public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit meta) {
		try {
			// Proceeds whenever a body exists, without an isSuccess check.
			if (null != response && null != response.body()) {
				String payload = response.body().string();
				if (!TextUtils.isEmpty(payload)) {
					try {
						JSONObject jo = new JSONObject(payload);
						if (jo.getInt("status") == 1) {
							// On success, data must be a JSON object. An array or plain string
							// here throws JSONException, and nothing is posted.
							JSONObject data = jo.getJSONObject("data");
							CircleSignData mCircleSignData = JsonUtil.fromJSON(CircleSignData.class, data.toString());
							LogUtil.debug(mCircleSignData.toString());
							EventBus.getDefault().post(mCircleSignData);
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

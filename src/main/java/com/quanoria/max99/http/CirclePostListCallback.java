/*
 * Reads a circle's post list and reports the outcome on the default EventBus. A JSON body with
 * status 1 has its "data" array converted by JsonUtil into a List<CirclePostData>, which is logged
 * and posted. Any other status posts a CommonInfo marked unsuccessful that carries the "data"
 * text. Network failures are only logged.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.util.JsonUtil;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Circle Post List callback
 */
class CirclePostListCallback implements retrofit.Callback<ResponseBody> {
	final CircleApi manager;
	CirclePostListCallback(CircleApi manager) {
		this.manager = manager;
	}

	@Override public void onFailure(Throwable t) {
		LogUtil.debug("CircleApiManager", ">> failure : " + t.getMessage());
	}
	@Override public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit meta) {
		try {
			// Proceeds whenever a body is present, without checking isSuccess as some other
			// callbacks here do.
			if (null != response && null != response.body()) {
				String payload = response.body().string();
				if (!TextUtils.isEmpty(payload)) {
					try {
						JSONObject jo = new JSONObject(payload);
						// getInt throws JSONException when status is missing or not numeric. That
						// goes to the catch below, and no event is posted.
						if (jo.getInt("status") == 1) {
							JSONArray dataArray = jo.getJSONArray("data");
							List<CirclePostData> mCirclePostDatas = JsonUtil.getListFromJSON(CirclePostData.class, dataArray.toString());
							LogUtil.debug(mCirclePostDatas.toString());
							EventBus.getDefault().post(mCirclePostDatas);
						} else {
							// In the non-1 branch, getString requires a "data" field. Without one,
							// the JSONException path is taken and no CommonInfo is posted.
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

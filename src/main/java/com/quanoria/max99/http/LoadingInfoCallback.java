/*
 * Handles the loading-info reply from DynamicApiManager. On status 1 the "res" object is decoded
 * with JsonUtil into GuidePagesData and posted on the default EventBus. Any other status posts
 * CommonInfo(false, "data"), and network failures are only logged.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.http.model.GuidePagesData;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.util.JsonUtil;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class LoadingInfoCallback implements retrofit.Callback<ResponseBody> {

	final DynamicApiManager dynamicApi;

	LoadingInfoCallback(DynamicApiManager dApiManager) {
		this.dynamicApi = dApiManager;
	}

	@Override
	public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit retrofit) {
		try {
			if (response != null && response.body() != null) {
				String body = response.body().string();
				// The body is logged before the emptiness check, so empty replies are logged too.
				LogUtil.debug(body);
				if (!TextUtils.isEmpty(body)) {
					// 1 表示有效 0 表示无效
					JSONObject bodyObj;
					try {
						bodyObj = new JSONObject(body);
						int status = bodyObj.getInt("status");
						if (status == 1) {
							// Because of this inner try, a missing or non-object "res" is printed
							// and swallowed without falling through to the error branch, so no
							// event is posted at all.
							try {
								GuidePagesData data = JsonUtil.fromJSON(GuidePagesData.class, bodyObj.getJSONObject("res").toString());
								EventBus.getDefault().post(data);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							String msg = bodyObj.getString("data");
							CommonInfo cInfo = new CommonInfo(false, msg);
							EventBus.getDefault().post(cInfo);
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

	@Override
	public void onFailure(Throwable t) {
		LogUtil.err("DynamicApiManager", t.getMessage());
	}

}

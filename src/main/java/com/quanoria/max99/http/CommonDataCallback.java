/*
 * On a 2xx reply, Gson decodes the whole body into CommonData, which is posted on the default
 * EventBus. Failures, non-2xx replies and a null decode result produce no event.
 */
package com.quanoria.max99.http;

import com.google.gson.Gson;
import com.quanoria.max99.http.model.CommonData;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

/**
 * Common data callback
 */
class CommonDataCallback implements retrofit.Callback<ResponseBody> {
	final CircleApi manager;
	CommonDataCallback(CircleApi manager) {
		this.manager = manager;
	}

	@Override public void onFailure(Throwable t) {
	}

	@Override public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit meta) {
		if (response.isSuccess()) {
			try {
				String payload = response.body().string();
				
				Gson gson = new Gson();
				// An empty body makes Gson return null, and the check below then posts nothing.
				CommonData commonData = gson.fromJson(payload, CommonData.class);
				if (null != commonData) {
					EventBus.getDefault().post(commonData);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}

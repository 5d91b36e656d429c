/*
 * Behaves exactly like CommonDataCallback: a 2xx body is decoded by Gson into CommonData and, when
 * not null, posted on the default EventBus.
 */
package com.quanoria.max99.http;

import com.google.gson.Gson;
import com.quanoria.max99.http.model.CommonData;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

class CommonDataSilentCallback implements retrofit.Callback<ResponseBody> {
	final CircleApi manager;
	CommonDataSilentCallback(CircleApi manager) {
		this.manager = manager;
	}

	@Override public void onFailure(Throwable t) {
	}

	@Override public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit meta) {
		if (response.isSuccess()) {
			try {
				String payload = response.body().string();
				
				Gson gson = new Gson();
				// An empty body yields null from Gson, so no event is sent.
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

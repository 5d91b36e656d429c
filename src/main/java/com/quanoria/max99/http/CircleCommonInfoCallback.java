/*
 * Turns a successful HTTP reply into a CommonInfo and broadcasts it on the default EventBus. The
 * body is read as a string, parsed by Gson into CommonData and passed through CommonInfoConverter.
 * Subscribers for CommonInfo receive it whether it reports success or not.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanoria.max99.http.convert.CommonInfoConverter;
import com.quanoria.max99.http.model.CommonData;
import com.quanoria.max99.ui.model.CommonInfo;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class CircleCommonInfoCallback implements Callback<ResponseBody> {

	final CircleApi circleManager;

	CircleCommonInfoCallback(CircleApi circleManager) {
		this.circleManager = circleManager;
	}

	@Override
	public void onFailure(Throwable failure) {

	}

	@Override
	public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
		// Non-2xx replies skip all parsing, so no event is posted for them.
		if (response.isSuccess()) {
			try {
				String json = response.body().string();
				// An empty body is skipped before Gson sees it.
				if (!TextUtils.isEmpty(json)) {
					Gson gson = new Gson();
					CommonData forumListData = gson.fromJson(json,
							CommonData.class);
					CommonInfoConverter converter = new CommonInfoConverter(forumListData);
					converter.fill();
					CommonInfo commonInfo = converter.getCommonInfo();	
					// Only a null result is dropped; failed infos are posted as well, so
					// subscribers check isSuccess themselves.
					if(commonInfo != null){
						EventBus.getDefault().post(commonInfo);					
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}

/*
 * Reads a successful reply into CommonData and converts it with RemoveFromCircleConverter into a
 * RemoveFromCircleInfo. It posts that object as a sticky event on the default EventBus, so it
 * stays available after posting.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanoria.max99.http.convert.RemoveFromCircleConverter;
import com.quanoria.max99.http.model.CommonData;
import com.quanoria.max99.ui.model.RemoveFromCircleInfo;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class RemoveFromCircleCallback implements Callback<ResponseBody> {

	final CircleApi circleManager;

	RemoveFromCircleCallback(CircleApi circleManager) {
		this.circleManager = circleManager;
	}

	@Override
	public void onFailure(Throwable failure) {

	}

	@Override
	public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
		// A non-2xx reply posts nothing.
		if (response.isSuccess()) {
			try {
				String json = response.body().string();
				if (!TextUtils.isEmpty(json)) {
					Gson gson = new Gson();
					CommonData forumListData = gson.fromJson(json,
							CommonData.class);
					RemoveFromCircleConverter converter = new RemoveFromCircleConverter(forumListData);
					// fill runs on the converter before its result is read.
					converter.fill();
					RemoveFromCircleInfo commonInfo = converter.getCommonInfo();	
					if(commonInfo != null){
						// postSticky keeps the latest RemoveFromCircleInfo on the bus, so a
						// subscriber that registers after the reply still receives it; a newer
						// sticky event of this type replaces it.
						EventBus.getDefault().postSticky(commonInfo);					
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}

/*
 * Follows the same flow for training and recommendation data. Status 1 maps the data object to
 * TrainAndRecommendInfo and posts it on the default EventBus, and other statuses post
 * CommonInfo(false, message). Call failures are logged as errors, and null, empty or malformed
 * replies post nothing.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.TrainAndRecommendInfo;
import com.quanoria.max99.util.JsonUtil;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class SubjectListCallback implements Callback<ResponseBody> {

	final QuanoriaApiRequests manager;

	SubjectListCallback(QuanoriaApiRequests manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(Throwable failure) {
		LogUtil.err("TrainCampApiManager", failure.getMessage());

	}

	@Override
	public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
		try {
			// A null response or body returns before any read, with no event.
			if (response == null || response.body() == null) {
				return;
			}				
			String json = response.body().string();
			if(!TextUtils.isEmpty(json)){
				JSONObject obj;
				try {
					obj = new JSONObject(json);
					int status = obj.getInt("status");
					if (status == 1) {
						// If data is a plain string even with status 1, getJSONObject throws and
						// control ends in the JSONException catch without an event.
						JSONObject dataObj = obj.getJSONObject("data");
						TrainAndRecommendInfo trainAndRecommendInfo = JsonUtil.fromJSON(
								TrainAndRecommendInfo.class, dataObj.toString());
						EventBus.getDefault()
								.post(trainAndRecommendInfo);
					} else {
						String data = obj.getString("data");
						CommonInfo commonInfo = new CommonInfo(false, data);
						EventBus.getDefault().post(commonInfo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}

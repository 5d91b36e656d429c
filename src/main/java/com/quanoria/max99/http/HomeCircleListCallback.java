/*
 * Turns a circle-list reply into an EventBus event. Status 1 posts the data object mapped to
 * CircleListData, and any other status posts a CommonInfo(false, message). A failed call, a null
 * or empty body, or malformed JSON is only logged or printed, so subscribers get no event in those
 * cases.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.http.model.CircleListData;
import com.quanoria.max99.ui.model.CommonInfo;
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

class HomeCircleListCallback implements Callback<ResponseBody> {

	final CircleApi circleManager;

	HomeCircleListCallback(CircleApi circleManager) {
		this.circleManager = circleManager;
	}

	@Override
	public void onFailure(Throwable failure) {
		LogUtil.debug("CircleApiManager", ">> failure : " + failure.getMessage());
	}

	@Override
	public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
		try {
			if (response == null || response.body() == null) {
				return;
			}				
			// string() reads the whole body once; a read error goes to the outer IOException
			// catch.
			String json = response.body().string();
			if(!TextUtils.isEmpty(json)){
				JSONObject obj;
				try {
					obj = new JSONObject(json);
					// A missing or non-integer status throws JSONException, so nothing is posted.
					int status = obj.getInt("status");
					if (status == 1) {
						JSONObject dataObj = obj.getJSONObject("data");
						CircleListData circleListData = JsonUtil.fromJSON(
								CircleListData.class, dataObj.toString());
						LogUtil.debug(circleListData.toString());
						EventBus.getDefault().post(circleListData);
					} else {
						// On a non-1 status the data field is read as plain text and handed on as
						// the message.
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

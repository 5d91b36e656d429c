/*
 * Parses a circle list reply with org.json and posts the results on the default EventBus. Status 1
 * yields two events in order: the count as a "count"-prefixed string, then the CircleInfoEntity
 * list built by JsonUtil. Any other status yields a failed CommonInfo holding the data text.
 * Failures of the call itself are only written to the debug log.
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class CircleInfoListFallbackCallback implements Callback<ResponseBody> {

	final CircleApi circleManager;

	CircleInfoListFallbackCallback(CircleApi circleManager) {
		this.circleManager = circleManager;
	}

	@Override
	public void onFailure(Throwable failure) {
		LogUtil.debug("CircleApiManager", ">> failure : " + failure.getMessage());
	}

	@Override
	public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
		try {
			// A null response or body ends handling without any event.
			if (response == null || response.body() == null) {
				return;
			}				
			String json = response.body().string();
			if(!TextUtils.isEmpty(json)){
				JSONObject obj;
				try {
					obj = new JSONObject(json);
					// A missing or non-numeric status throws JSONException and skips to the catch
					// below.
					int status = obj.getInt("status");
					if (status == 1) {
						JSONObject dataObj = obj.getJSONObject("data");
						// the total count is posted as a "count"-prefixed string
						String c = "count" + dataObj.getString("count");
						// For example, a count value of 7 is posted as "count7", before the list.
						EventBus.getDefault().post(c);
						// The data array inside data is serialized again so JsonUtil can map it
						// into entities.
						List<CircleListData.CircleInfoEntity> circleInfoEntities = JsonUtil.getListFromJSON(CircleListData.CircleInfoEntity.class,dataObj.getJSONArray("data").toString()); 
						LogUtil.debug(circleInfoEntities.toString());
						EventBus.getDefault().post(circleInfoEntities);
					} else {
						// Any non-1 status is treated as failure, and its data field must be a
						// string.
						String data = obj.getString("data");
						CommonInfo commonInfo = new CommonInfo(false, data);
						EventBus.getDefault().post(commonInfo);
					}
				} catch (JSONException e) {
					// A parse error stops handling; the count event may already have been posted.
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}

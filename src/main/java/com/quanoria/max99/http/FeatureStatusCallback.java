/*
 * Reads a feature-switch reply and posts one FeatureStatusConfigInfo for each known switch that is
 * present. Status 1 looks under "data" for ACHIEVEMENT_ON_OFF, PLAY_ON_OFF and IS_OPEN_TOPMAN,
 * each an object with "status" and "url" strings. Status 0 posts the whole body decoded as
 * CommonErrorData, and other codes are only logged. Unlike the other callbacks here, it requires
 * an HTTP success code and reads the body without an emptiness check, so an empty body ends in a
 * JSONException.
 */
package com.quanoria.max99.http;

import com.google.gson.Gson;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.ui.model.FeatureStatusConfigInfo;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class FeatureStatusCallback implements retrofit.Callback<ResponseBody>{
	
	final ConfigApi manager;
	
	FeatureStatusCallback(ConfigApi manager){
		this.manager = manager;
	}

	@Override
	public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit retrofit) {
		if (response.isSuccess() && response.body() != null){
			try {
				String body = response.body().string();
				try {
					JSONObject bodyObj = new JSONObject(body);
					int status = bodyObj.getInt("status");
					Gson gson = new Gson();
					switch (status) {
					case 1:
						JSONObject jsonObj = bodyObj.getJSONObject("data");
						if(jsonObj != null){
							// The switches are checked in a fixed order inside one try block. If a
							// present switch lacks "status" or "url", getString throws and the
							// later switches are not posted, though earlier ones already were.
							if(jsonObj.has("ACHIEVEMENT_ON_OFF")){
								JSONObject featureObj = jsonObj.getJSONObject("ACHIEVEMENT_ON_OFF");
								if(featureObj != null){
									String stateStatus = featureObj.getString("status");
									String jumpUrl = featureObj.getString("url");
									FeatureStatusConfigInfo config = new FeatureStatusConfigInfo("ACHIEVEMENT_ON_OFF", stateStatus, jumpUrl);
									EventBus.getDefault().post(config);
								}
							}
							if(jsonObj.has("PLAY_ON_OFF")){
								JSONObject featureObj = jsonObj.getJSONObject("PLAY_ON_OFF");
								if(featureObj != null){
									String stateStatus = featureObj.getString("status");
									String jumpUrl = featureObj.getString("url");
									FeatureStatusConfigInfo config = new FeatureStatusConfigInfo("PLAY_ON_OFF", stateStatus, jumpUrl);
									EventBus.getDefault().post(config);
								}
							}
							if(jsonObj.has("IS_OPEN_TOPMAN")){
								JSONObject featureObj = jsonObj.getJSONObject("IS_OPEN_TOPMAN");
								if(featureObj != null){
									String stateStatus = featureObj.getString("status");
									String jumpUrl = featureObj.getString("url");
									FeatureStatusConfigInfo config = new FeatureStatusConfigInfo("IS_OPEN_TOPMAN", stateStatus, jumpUrl);
									EventBus.getDefault().post(config);
								}
							}
						}
						break;
					case 0:
						// The full body, not just "data", is decoded here, so the fields of
						// CommonErrorData map onto the top-level keys.
						CommonErrorData msg = gson.fromJson(body, CommonErrorData.class);
						if(msg != null){
							LogUtil.debug(msg.toString());
							EventBus.getDefault().post(msg);
						}
						break;
					default:
						LogUtil.debug("不支持的状态码: " + status);
						break;
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(Throwable t) {
	}

}

/*
 * Handles the server's reply to a cancel-like request started by LikeApi.cancelLike and turns it
 * into EventBus events. A reply with status 1 and a non-empty "res" string posts a BaseContentInfo
 * tagged 1001, which carries the object id and type this callback was built with. A reply with
 * status 0 is parsed whole into CommonErrorData and posted. Any other status is only logged.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.ui.model.BaseContentInfo;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

//取消一条点赞
class CancelLikeCallback implements retrofit.Callback<ResponseBody> {

	/**
	 * The owning LikeApi, along with the id and type of the object whose like is being cancelled;
	 * the id and type are copied into the success event because the reply is not read for them.
	 */
	final private LikeApi api;
	final String objectId;
	final String objectType;

	CancelLikeCallback(LikeApi api, String objectId, String objectType) {
		this.api = api;
		this.objectId = objectId;
		this.objectType = objectType;
	}

	@Override
	public void onFailure(Throwable t) {

	}

	@Override
	public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit retrofit) {
		// HTTP error replies and missing bodies post nothing.
		if (response.isSuccess() && null != response.body()) {

			try {
				if (response != null && response.body() != null) {
					// string() reads the body once, and the same text feeds both the JSONObject
					// check and the Gson error mapping.
					String res = response.body().string();
					try {
						JSONObject json = new JSONObject(res);
						int status = json.getInt("status");
						Gson gson = new Gson();
						if (status == 1) {
							// getString throws JSONException when "res" is absent, which is caught
							// below, so no event is posted in that case.
							String restStr = json.getString("res");
							BaseContentInfo cancelLikeSuccess = new BaseContentInfo(objectId, objectType, restStr,
									1001);
							// An empty "res" suppresses the success event, so subscribers only
							// hear about cancellations the server answered with text.
							if(!TextUtils.isEmpty(restStr)) {
								EventBus.getDefault().post(cancelLikeSuccess);
							}
						} else if (status == 0) {
							CommonErrorData errorData = gson.fromJson(res, CommonErrorData.class);
							if (errorData != null) {
								LogUtil.debug(errorData.toString());
								EventBus.getDefault().post(errorData);
							}
						} else {
							LogUtil.debug("不支持的状态码: " + status);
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

}

/*
 * Decodes a share-topic reply. Status 1 maps the "data" object straight into ShareTopicInfo with
 * Gson, with no converter step, and posts it on the default EventBus. Any other status posts
 * CommonInfo(false, message), with the message taken from "data".
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.ShareTopicInfo;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class ShareTopicCallback implements retrofit.Callback<ResponseBody> {

	final ContentApiManager apiManager;

	ShareTopicCallback(ContentApiManager apiManager) {
		this.apiManager = apiManager;
	}

	@Override
	public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit retrofit) {
		try {
			if (response != null && response.body() != null) {
				String body = response.body().string();
				if (!TextUtils.isEmpty(body)) {

					JSONObject bodyObj;
					try {
						bodyObj = new JSONObject(body);
						int status = bodyObj.getInt("status");
						if (status == 1) {
							JSONObject jsonObj = bodyObj.getJSONObject("data");
							Gson gson = new Gson();
							ShareTopicInfo topicList = gson.fromJson(jsonObj.toString(),
									ShareTopicInfo.class);
							EventBus.getDefault().post(topicList);
						} else {
							// Error replies must carry their message in "data"; if the key is
							// absent, getString throws and nothing is posted.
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
		// Transport failures are only logged, so subscribers waiting for ShareTopicInfo or
		// CommonInfo hear nothing.
		LogUtil.err("ContentApiManager", t.getMessage());
	}

}

/*
 * Decodes a content-list reply and hands the result to a caller-supplied Android Handler rather
 * than the EventBus. On status 1 the "data" object becomes NewsContentListData, and
 * NewsContentConverter, built with the catId, is filled. Its NewsContentListInfo is sent as the
 * obj of a new Message. Errors still travel as CommonInfo events on the default EventBus, so a
 * screen using this must listen on both channels. Empty bodies, read errors and malformed JSON
 * produce neither.
 */
package com.quanoria.max99.http;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanoria.max99.http.convert.NewsContentConverter;
import com.quanoria.max99.http.model.NewsContentListData;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.NewsContentListInfo;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class ContentListCallback implements retrofit.Callback<ResponseBody> {

	final ContentApiManager apiManager;
	final String catId;
	/**
	 * Receives the success message; handleMessage runs on the thread of this handler's Looper, not
	 * necessarily the thread of the network callback.
	 */
	final Handler handler;

	ContentListCallback(ContentApiManager apiManager, String catId, Handler handler) {
		this.apiManager = apiManager;
		this.catId = catId;
		this.handler = handler;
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
							NewsContentListData mNewsContentListData = gson.fromJson(jsonObj.toString(),
									NewsContentListData.class);
							LogUtil.debug(mNewsContentListData.toString());
							NewsContentConverter mNewsContentConverter = new NewsContentConverter(mNewsContentListData, catId);
							mNewsContentConverter.fill();
							NewsContentListInfo mNewsContentListInfo = mNewsContentConverter.getNewsContentListInfo();
							
							// Only obj is set, so what and the arg fields stay 0, and a receiver
							// cannot tell these messages apart by what.
							Message msg = new Message();
							msg.obj = mNewsContentListInfo;
							handler.sendMessage(msg);
						} else {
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
		LogUtil.err("ContentApiManager", t.getMessage());
		EventBus.getDefault().post(new CommonInfo(false, t.getMessage()));
	}

}

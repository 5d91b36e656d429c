/*
 * Parses the reply that lists a user's questions. On status 1, JsonUtil converts the "data" array
 * into a List of FeedBackDetialData and posts it. On any other status, "data" is read as a message
 * and posted as CommonInfo with false. Empty bodies and JSON failures post nothing, and network
 * failures are only logged.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.http.model.FeedBackDetialData;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.util.JsonUtil;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//获取用户问题list
class UserQuestionCallback implements retrofit.Callback<ResponseBody> {
	final QuestionApi api;

	UserQuestionCallback(QuestionApi api) {
		this.api = api;
	}

	@Override
	public void onFailure(Throwable t) {
		LogUtil.err("FeedBackApiManager", t.getMessage());
	}

	@Override
	public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit retrofit) {

		try {
			// There is no isSuccess check here, so any reply with a non-null body is parsed,
			// whatever its HTTP code.
			if (response != null && response.body() != null) {
				String res = response.body().string();
				LogUtil.debug(res);
				if (!TextUtils.isEmpty(res)) {
					try {
						JSONObject json = new JSONObject(res);
						int status = json.getInt("status");

						if (status == 1) {
							try {
								// getJSONArray throws JSONException when "data" is not an array,
								// and the inner catch then posts nothing.
								List<FeedBackDetialData> cartDatas = JsonUtil.getListFromJSON(FeedBackDetialData.class,
										json.getJSONArray("data").toString());
								// The list itself is the event, in the same way as
								// QuestionCatCallback posts its category list.
								EventBus.getDefault().post(cartDatas);
							} catch (JSONException exception) {
								exception.printStackTrace();
							}

						} else {
							// A missing "data" on the error path goes to the outer catch, and no
							// CommonInfo is posted.
							String errorString = json.getString("data");
							CommonInfo commonInfo = new CommonInfo(false, errorString);
							EventBus.getDefault().post(commonInfo);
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
}

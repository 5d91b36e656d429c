/*
 * Parses the reply to saving a question. On status 1, the "data" string is posted directly as the
 * event. On any other status, "data" is posted as CommonInfo with false. Empty bodies and JSON
 * failures post nothing, and network failures are only logged.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

//提出问题
class SaveQuestionCallback implements retrofit.Callback<ResponseBody> {
	final QuestionApi api;

	SaveQuestionCallback(QuestionApi api) {
		this.api = api;
	}

	@Override
	public void onFailure(Throwable t) {
		LogUtil.err("FeedBackApiManager", t.getMessage());
	}

	@Override
	public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit retrofit) {

		try {
			// Any reply with a non-null body is parsed, whatever its HTTP code.
			if (response != null && response.body() != null) {
				String res = response.body().string();
				LogUtil.debug(res);
				if (!TextUtils.isEmpty(res)) {
					try {
						JSONObject json = new JSONObject(res);
						int status = json.getInt("status");

						if (status == 1) {
							try {
								// The event is a plain String. If "data" is missing, the exception
								// is caught right here and nothing is posted.
								EventBus.getDefault().post(json.getString("data"));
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

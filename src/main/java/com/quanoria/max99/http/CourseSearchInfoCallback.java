/*
 * Reads a Retrofit response body as text and posts its result on the default EventBus, mapping the
 * "data" object to CourseSearchInfo when "status" equals 1. Any other status posts a CommonInfo
 * with false and the "data" string as its message, so subscribers tell success from rejection by
 * the event's type. The same input yields the same events as CourseSearchDataCallback. Missing
 * bodies, empty text, IO errors and JSON errors produce no event.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.CourseSearchInfo;
import com.quanoria.max99.util.JsonUtil;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class CourseSearchInfoCallback implements retrofit.Callback<ResponseBody> {
    final QuanoriaApiRequests manager;

    CourseSearchInfoCallback(QuanoriaApiRequests manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Throwable t) {
        LogUtil.err("TrainCampApiManager", t.getMessage());
    }

    @Override
    public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit call) {
        try {
            if (response != null && response.body() != null) {
                String result = null;

                result = response.body().string();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // For example {"status":0,"data":"no result"} goes to the else branch and
                        // posts CommonInfo(false, "no result").
                        if (jsonObject.getInt("status") == 1) {

                            CourseSearchInfo course = JsonUtil.fromJSON(
                                    CourseSearchInfo.class, jsonObject.getJSONObject("data")
                                            .toString()); // 解析返回数据
                            EventBus.getDefault().post(course);
                        } else {//返回状态码不为1 把 错误信息返回
                            // getString throws JSONException if "data" is absent, in which case no
                            // event is posted.
                            String returnStatusMsg = jsonObject
                                    .getString("data");

                            CommonInfo mCommonInfo = new CommonInfo(false, returnStatusMsg);
                            EventBus.getDefault().post(mCommonInfo);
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

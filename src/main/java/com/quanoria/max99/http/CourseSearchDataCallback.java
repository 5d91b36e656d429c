/*
 * Turns a Retrofit response into an EventBus event. The body text is parsed as JSON, and a
 * "status" of 1 leads to the "data" object being mapped to CourseSearchInfo and posted. Any other
 * status posts a failed CommonInfo carrying the "data" string. A null response, null body or empty
 * text posts nothing; transport failures are only logged under a fixed tag, and IO or JSON errors
 * are printed instead of reported.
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

class CourseSearchDataCallback implements retrofit.Callback<ResponseBody> {
    final QuanoriaApiRequests manager;

    CourseSearchDataCallback(QuanoriaApiRequests manager) {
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
                        if (jsonObject.getInt("status") == 1) {

                            // Only the nested "data" object is re-serialized and mapped, so
                            // CourseSearchInfo models that object, not the envelope; if "data" is
                            // not an object, getJSONObject throws and nothing is posted.
                            CourseSearchInfo course = JsonUtil.fromJSON(
                                    CourseSearchInfo.class, jsonObject.getJSONObject("data")
                                            .toString()); // 解析返回数据
                            EventBus.getDefault().post(course);
                        } else {//返回状态码不为1 把 错误信息返回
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

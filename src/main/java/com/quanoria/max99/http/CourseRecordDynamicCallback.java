/*
 * Handles a Retrofit response by reading the body as text, checking its top-level "status" field
 * and posting the outcome on the default EventBus. On status 1 the whole body is mapped to
 * CourseRecordData and only its dynamic list is posted; otherwise the "data" string is wrapped in
 * a failed CommonInfo. Network failures are only logged, and read or JSON errors are printed, so
 * subscribers get no event in those cases.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.http.model.CourseRecordData;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.util.JsonUtil;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class CourseRecordDynamicCallback implements retrofit.Callback<ResponseBody> {
    final QuanoriaApiRequests manager;

    CourseRecordDynamicCallback(QuanoriaApiRequests manager) {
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

                // string() consumes the body stream in one read; an IOException here goes to the
                // outer handler.
                result = response.body().string();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing or non-numeric "status" throws JSONException, which skips
                        // posting any event.
                        if (jsonObject.getInt("status") == 1) {

                            // The whole body is passed to the mapper rather than the "data"
                            // object, so CourseRecordData must model the envelope itself.
                            CourseRecordData mCourseRecordData = JsonUtil.fromJSON(
                                    CourseRecordData.class, result); // 解析返回数据
                            EventBus.getDefault().post(mCourseRecordData.getData().getDynamic_list());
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

/*
 * Parses a Retrofit response body as a JSON envelope. When "status" is 1, it posts an
 * ExpertRankModel built from the "data" field on the default EventBus. Otherwise it posts a failed
 * CommonInfo whose message is that field's text. Null responses, null or empty bodies, IO errors
 * and malformed JSON end without any event, and the last two only print a stack trace.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.http.model.ExpertRankModel;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.util.JsonUtil;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class ExpertRankCallback implements retrofit.Callback<ResponseBody> {
    final QuanoriaApiRequests manager;

    ExpertRankCallback(QuanoriaApiRequests manager) {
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

                            // getString is used rather than getJSONObject, so "data" is taken as
                            // text: an object comes back in its JSON form, a plain string goes to
                            // the mapper as it is, and the trailing toString() changes nothing.
                            ExpertRankModel expertRankModel = JsonUtil.fromJSON(
                                    ExpertRankModel.class, jsonObject.getString("data")
                                            .toString()); // 解析返回数据
                            EventBus.getDefault().post(expertRankModel);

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

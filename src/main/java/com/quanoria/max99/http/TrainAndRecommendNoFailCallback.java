/*
 * Posts a TrainAndRecommendInfo on the default EventBus, built from the "data" object of a
 * successful Retrofit response whose JSON "status" is 1. Other statuses post a failed CommonInfo
 * with the "data" text instead. Transport failures and non-success HTTP responses are dropped
 * without logging or events.
 */
package com.quanoria.max99.http;

import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.TrainAndRecommendInfo;
import com.quanoria.max99.util.JsonUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class TrainAndRecommendNoFailCallback implements retrofit.Callback<ResponseBody> {
    final QuanoriaApiRequests manager;

    TrainAndRecommendNoFailCallback(QuanoriaApiRequests manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit call) {
        // isSuccess() holds for an HTTP 2xx code, and only then is the body read; an empty body is
        // not checked first but makes the parser below throw JSONException.
        if (response.isSuccess()) {
            try {

                String result = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 1) {

                        // This inner handler confines errors from a missing or non-object "data"
                        // to the success branch, while the outer handler catches envelope errors.
                        try {
                            TrainAndRecommendInfo trainandrecommend = JsonUtil
                                    .fromJSON(TrainAndRecommendInfo.class,
                                            jsonObject.getJSONObject("data")
                                                    .toString());

                            EventBus.getDefault().post(trainandrecommend); // 解析返回数据

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {//返回状态码不为1 把 错误信息返回
                        String returnStatusMsg = jsonObject
                                .getString("data");

                        CommonInfo mCommonInfo = new CommonInfo(false, returnStatusMsg);
                        EventBus.getDefault().post(mCommonInfo);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}

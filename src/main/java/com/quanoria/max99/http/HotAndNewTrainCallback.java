/*
 * Maps a successful Retrofit response to an EventBus event. For an HTTP-success response whose
 * JSON "status" is 1, the "data" object becomes a HotAndNewTrainInfo. For any other status, a
 * failed CommonInfo carries the "data" text. Non-success responses and transport failures are
 * ignored without logging.
 */
package com.quanoria.max99.http;

import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.HotAndNewTrainInfo;
import com.quanoria.max99.util.JsonUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class HotAndNewTrainCallback implements retrofit.Callback<ResponseBody> {
    final QuanoriaApiRequests manager;

    HotAndNewTrainCallback(QuanoriaApiRequests manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit call) {
        // Only isSuccess() gates the read; an empty body makes the JSONObject constructor throw,
        // the JSONException handler below catches it, and nothing is posted.
        if (response.isSuccess()) {
            try {

                String result = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 1) {

                        // This inner handler catches a missing or non-object "data" and skips the
                        // post, while the outer handler still covers a malformed envelope.
                        try {
                            HotAndNewTrainInfo hotandnewtrain = JsonUtil
                                    .fromJSON(HotAndNewTrainInfo.class,
                                            jsonObject.getJSONObject("data")
                                                    .toString());

                            EventBus.getDefault().post(hotandnewtrain); // 解析返回数据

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

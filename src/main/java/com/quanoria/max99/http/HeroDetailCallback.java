/*
 * Reacts to a Retrofit response by reading its body text and checking the JSON "status" field. On
 * status 1 it posts a HeroDetailModel mapped from "data" on the default EventBus; on any other
 * status it posts a CommonInfo(false, message) taken from "data". Network failures reach only the
 * log, under a fixed tag. An absent or empty body, a read error or unparsable JSON posts nothing.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.HeroDetailModel;
import com.quanoria.max99.util.JsonUtil;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class HeroDetailCallback implements retrofit.Callback<ResponseBody> {
    final QuanoriaApiRequests manager;

    HeroDetailCallback(QuanoriaApiRequests manager) {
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
                        // For example {"status":1,"data":{...}} takes the first branch, while
                        // {"status":2,"data":"not found"} posts CommonInfo(false, "not found").
                        if (jsonObject.getInt("status") == 1) {

                            // "data" is fetched as a string, so an object value reaches the mapper
                            // in serialized JSON form.
                            HeroDetailModel heroDetailModel = JsonUtil
                                    .fromJSON(HeroDetailModel.class, jsonObject.getString("data")
                                            .toString());
                            EventBus.getDefault().post(heroDetailModel);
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

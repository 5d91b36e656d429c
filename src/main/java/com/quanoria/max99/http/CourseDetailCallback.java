/*
 * Handles the asynchronous reply to a course-detail request. It reads the raw body once as text
 * and checks its integer "status" field. On status 1 it maps the whole JSON into CourseDetailData
 * and posts that on the default EventBus. Any other status posts a CommonInfo carrying the "data"
 * text, and a transport failure also posts a CommonInfo with the throwable's message. Subscribers
 * tell success from failure by the class of the posted event.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.http.model.CourseDetailData;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.util.JsonUtil;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class CourseDetailCallback implements Callback<ResponseBody> {
    
    final QuanoriaApiRequests manager;

    CourseDetailCallback(QuanoriaApiRequests manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
        try {
            // Retrofit leaves body() null for a non-2xx reply, so such replies post nothing, and
            // the same goes for an empty body.
            if(response!=null && response.body()!=null) {
                String json = response.body().string();
                if(!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject object = new JSONObject(json);
                        // Example: {"status":0,"data":"bad id"} posts CommonInfo(false, "bad id").
                        // A missing status or data key throws JSONException, which is only
                        // printed, so no event is posted.
                        int status = object.getInt("status");
                        if(status==1) {
                            CourseDetailData data = JsonUtil.fromJSON(CourseDetailData.class, json);
                            EventBus.getDefault().post(data);
                        } else {
                            String error = object.getString("data");
                            CommonInfo info = new CommonInfo(false, error);
                            EventBus.getDefault().post(info);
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
        LogUtil.err("TrainCampApiManager", t.getMessage());
        // Posting here means listeners get an event even when the call never reaches the server.
        EventBus.getDefault().post(new CommonInfo(false, t.getMessage()));
    }
}

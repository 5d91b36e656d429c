/*
 * Handles the registration reply. With status 1 it maps the data object into UserData with Gson
 * and posts it on the default EventBus. With another status it maps the whole body into
 * CommonErrorData and posts that. Read and parse failures are only printed, so subscribers get no
 * event for them.
 */
package com.quanoria.max99.http;

import com.google.gson.Gson;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.http.model.UserData;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class UserRegisterCallback implements Callback<ResponseBody> {
    final UserApiManager userManager;

    UserRegisterCallback(UserApiManager userManager){
      this.userManager = userManager;
    }


    @Override
    public void onFailure(Throwable failure) {
    }


    @Override
    public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

        // A reply that is not a success posts nothing.
        if (response.isSuccess()) {
            try {
                // Reading the body consumes it; an IOException goes to the outer catch.
                String jsonStr = response.body().string();
                JSONObject json = null;
                try {
                    json = new JSONObject(jsonStr);
                    // getInt throws JSONException when status is missing or not numeric.
                    int status = json.getInt("status");
                    Gson gson = new Gson();
                    if(status == 1){
                        // getJSONObject throws instead of returning null, so a missing or
                        // non-object data value lands in the catch below.
                        JSONObject subJson = json.getJSONObject("data");
                        if(subJson != null) {
                            // Only the contents of data are mapped, so UserData fields match keys
                            // inside data.
                            UserData userData = gson.fromJson(subJson.toString(), UserData.class);
                            if(userData != null) {
                                EventBus.getDefault().post(userData);
                            }
                        }
                    } else {
                        // The full body, status included, is mapped here, so error fields are read
                        // from the top level.
                        CommonErrorData commonErrorData = gson.fromJson(jsonStr, CommonErrorData.class);
                        if(commonErrorData != null) {
                            LogUtil.debug(commonErrorData.toString());
                            EventBus.getDefault().post(commonErrorData);
                        }
                    }
                } catch (JSONException e) {
                    // Unlike the comment callbacks, a parse failure here posts no fallback error
                    // event.
                    e.printStackTrace();
                }

            } catch (IOException e) {
                // A failed body read is only printed.
                e.printStackTrace();
            }
        }
    }


}

/*
 * Handles a reply holding one page of received comments. With status 1 it maps the data object
 * into CircleCommentListInfo with Gson, tags it as type 1 and posts it on EventBus. With another
 * status it maps the whole body into CommonErrorData and posts that. A body that is not valid
 * JSON, or lacks status or data, produces a fixed CommonErrorData instead, so a malformed reply
 * still yields an error event.
 */
package com.quanoria.max99.http;

import com.google.gson.Gson;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.ui.model.CircleCommentListInfo;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class CommentReceivedCallback implements Callback<ResponseBody> {
    final UserApiManager userManager;

    CommentReceivedCallback(UserApiManager userManager){
      this.userManager = userManager;
    }


    @Override
    public void onFailure(Throwable failure) {
    }


    @Override
    public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

        // Non-2xx replies post nothing.
        if (response.isSuccess()) {
            try {
                // Reading the body consumes it; an IOException here goes to the outer catch and
                // posts no event.
                String jsonStr = response.body().string();
                JSONObject json = null;
                try {
                    json = new JSONObject(jsonStr);
                    // getInt throws JSONException when status is missing or not numeric, routing
                    // to the fixed error below.
                    int status = json.getInt("status");
                    Gson gson = new Gson();
                    if(status == 1){
                        JSONObject subJson = json.getJSONObject("data");
                        // Only the data object is given to Gson, so CircleCommentListInfo fields
                        // match keys inside data, not the outer envelope.
                        CircleCommentListInfo circleCommentListInfo = new Gson().fromJson(subJson.toString(), CircleCommentListInfo.class);
                        // 1 marks the list of received comments
                        circleCommentListInfo.commentListType = 1;
                        // Subscribers use commentListType to tell this list from the sent list,
                        // which is tagged 2.
                        EventBus.getDefault().post(circleCommentListInfo);
                    } else {
                        // Here the full body, status included, is mapped, so CommonErrorData reads
                        // its fields from the top level.
                        CommonErrorData commonErrorData = gson.fromJson(jsonStr, CommonErrorData.class);
                        if(commonErrorData != null) {
                            LogUtil.debug(commonErrorData.toString());
                            EventBus.getDefault().post(commonErrorData);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is reported with the same event type as a server error,
                    // built from 1 and a fixed message.
                    CommonErrorData commonErrorData = new CommonErrorData(1, "获取的评论为空");
                    if(commonErrorData != null) {
                        LogUtil.debug(commonErrorData.toString());
                        EventBus.getDefault().post(commonErrorData);
                    }
                    e.printStackTrace();
                }

            } catch (IOException e) {
                // A failed body read is only printed; no event is posted.
                e.printStackTrace();
            }
        }
    }


}

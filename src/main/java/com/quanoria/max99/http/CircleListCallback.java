/*
 * Turns a successful circle-list response into CircleInfo objects and posts the list on the
 * default EventBus. The body text is read, and its "data" field is taken as a string and parsed by
 * Gson into CircleData items. Each item is mapped with two derived flags: forbidden from the
 * status, and creator from a comparison with the current user id. Nothing is posted when reading
 * the body fails or the HTTP status is not a success.
 */
package com.quanoria.max99.http;

import com.google.gson.Gson;
import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.http.model.CircleData;
import com.quanoria.max99.ui.model.CircleInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CircleListCallback implements retrofit.Callback<ResponseBody> {
    final CircleApi owner;

    CircleListCallback(final CircleApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final retrofit.Response<ResponseBody> response, final retrofit.Retrofit retrofit) {
        if (response.isSuccess()) {
            String dataContent = null;
            try {
                String content = response.body().string();
                try {
                    JSONObject json = new JSONObject(content);
                    // If the body is not JSON or lacks "data", dataContent stays null; Gson then
                    // yields null and an empty list is posted.
                    dataContent = json.getString("data");
                } catch(JSONException e) {
                    e.printStackTrace();
                }

                Gson gson = new Gson();
                List<CircleData> circleDataList = gson.fromJson(dataContent, new CircleListTypeToken(this).getType());
                List<CircleInfo> circleInfoList = new ArrayList<>();
                if (circleDataList != null && !circleDataList.isEmpty()) {
                    String currentUid = new UserInfo(QuanoriaApplication.getInstance()).getUidd();
                    for (CircleData circle : circleDataList) {
                        boolean isForbidden = false;
                        // Status "2" marks the circle forbidden; "1" and any other value,
                        // including null, leave it false.
                        if (String.valueOf(2).equals(circle.getStatus())){
                            isForbidden = true;
                        } else if (String.valueOf(1).equals(circle.getStatus())) {
                            isForbidden = false;
                        }

                        // currentUid is read once before the loop and must not be null here, since
                        // equals is called on it.
                        boolean isCreator = currentUid.equals(circle.getCreatorId());

                        CircleInfo circleInfo = new CircleInfo(
                                circle.getCatId(),
                                circle.getCircleId(),
                                circle.getName(),
                                circle.getFollowBase(),
                                circle.getFollowCount(),
                                circle.getDynamicCount(),
                                isForbidden,
                                isCreator,
                                circle.getLogoUrl(),
                                circle.getBgUrl()
                        );

                        circleInfoList.add(circleInfo);
                    }
                }

                // Posted also when empty, so subscribers receive a list for each successfully read
                // response.
                EventBus.getDefault().post(circleInfoList);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(final Throwable t) {

    }
}

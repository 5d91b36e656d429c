/*
 * Handles MyGameActivity's server results. Case 1 parses the game-list JSON. When its status is
 * positive, it rebuilds the static MyGameActivity.gameList from the "res" array, then calls
 * activity.handleBackPress. Case 2 is a delete result: on success it shows a toast and requests
 * the game list again through activity.handler.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.AnchorApi;
import com.quanoria.max99.http.api.JsonMapper;
import com.quanoria.max99.ui.model.GameItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyGameHandler extends Handler{

    final MyGameActivity activity;
    MyGameHandler(MyGameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            if(msg.obj != null){
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    int status = obj.getInt("status");
                    // Only a positive status clears and refills gameList. Otherwise the old list
                    // stays, and handleBackPress still runs.
                    if(status > 0){
                        MyGameActivity.gameList.clear();
                        // When "res" is missing or JSON null, the list stays empty after the
                        // clear.
                        if (!obj.isNull("res")) {
                            JSONArray array = obj.getJSONArray("res");
                            for(int i = 0; i < array.length(); ++i) {
                                GameItem item = (GameItem) JsonMapper.Reflect(array.getJSONObject(i), GameItem.class);
                                MyGameActivity.gameList.add(item);
                            }
                        }
                    }
                    activity.handleBackPress();
                } catch(JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
        case 2:
            if (AnchorApi.getMsg(activity.activity, msg)) {
                activity.showToast("删除成功");
                AnchorApi.gameServiceList(activity.activity, true, activity.handler);
            }
            break;
        default:
            break;
        }
    }
}

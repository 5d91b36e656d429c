/*
 * Handles replies for the tag-adding screen on its message loop. What 2 reports the add-tag result
 * and closes the screen on success. What 3 loads tags from a JSON reply into the screen's list and
 * redraws the tag flow. Every code, handled or not, also reaches the base Handler.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.JsonMapper;
import com.quanoria.max99.http.api.ReportHttp;
import com.quanoria.max99.ui.model.TagItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddTagHandler extends Handler {
    final AddTagActivity activity;

    AddTagHandler(AddTagActivity a) {
        this.activity = a;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // Only a true result from getMsg shows the tag-added toast and finishes the
                // screen.
                if (ReportHttp.getMsg(this.activity.activity, msg)) {
                    this.activity.showToast("添加标签成功");
                    this.activity.finish();
                    break;
                }
                break;
            case 3:
                if (msg.obj != null) {
                    try {
                        JSONObject object = new JSONObject((String) msg.obj);
                        if (object.getInt("status") > 0) {
                            JSONArray tagArray = object.getJSONArray("res");
                            for (int i = 0; i < tagArray.length(); i++) {
                                // Each element of res is mapped to a TagItem and appended to tags,
                                // which is not cleared first. A status of 0 or less changes
                                // nothing.
                                this.activity.tags.add((TagItem) JsonMapper.Reflect(tagArray.getJSONObject(i), TagItem.class));
                            }
                            this.activity.showTags(this.activity.keywordsFlow);
                            this.activity.keywordsFlow.go2Show(1);
                            break;
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing status or res key is only logged.
                        e.printStackTrace();
                        break;
                    }
                }
                break;
        }
        super.handleMessage(msg);
    }
}

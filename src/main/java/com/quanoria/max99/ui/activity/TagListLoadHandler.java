/*
 * Turns a JSON reply holding the tag list into TagItem objects for a TagListModifyActivity. For
 * what code 1 with a non-null String obj, it parses the reply, refills owner.list from the "res"
 * array when "status" is positive, and always refreshes the adapter. Other what codes leave the
 * list untouched.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.JsonMapper;
import com.quanoria.max99.ui.model.TagItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TagListLoadHandler extends Handler {

    final TagListModifyActivity owner;

    TagListLoadHandler(TagListModifyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                if (msg.obj != null) {
                    try {
                        // parse data
                        JSONObject object = new JSONObject((String) msg.obj);
                        // The list is cleared only after the text parses as JSON, so a reply with
                        // a status of zero or less leaves the list empty, while unparsable text
                        // keeps the old items.
                        owner.list.clear();
                        if (object.getInt("status") > 0) {
                            JSONArray array = object.getJSONArray("res");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject j = array.getJSONObject(i);
                                // Each array entry is mapped field by field onto a TagItem through
                                // JsonMapper.Reflect.
                                TagItem item = (TagItem) JsonMapper.Reflect(j,
                                        TagItem.class);
                                owner.list.add(item);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // This runs even when parsing throws partway, so the list shows any items
                        // added before the failure.
                        owner.adapter.notifyDataSetChanged();
                    }
                }
            }
            break;
        }
        // The base handler runs after the switch for every message, handled or not.
        super.handleMessage(msg);
    }
}

/*
 * Handles code 1 when obj is not null. If the response status is above zero, it keeps the raw JSON
 * string, maps each res.tagList entry to a TagItem and each res.dynamicList entry to a DtItem
 * through JsonMapper.Reflect, appends these to the fragment's lists and calls renderLists. A
 * status of zero or below, a null obj or any other code leaves the fragment unchanged.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.JsonMapper;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.TagItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OlderUserInfoDataHandler extends Handler
{
    final OlderUserInfoFragment fragment;

    OlderUserInfoDataHandler(OlderUserInfoFragment olderuserinfofragment)
    {
        fragment = olderuserinfofragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 1: // '\001'
            if(message.obj != null)
                try
                {
                    JSONObject jsonobject = new JSONObject((String)message.obj);
                    if(jsonobject.getInt("status") > 0)
                    {
                        // Stored before the lists are parsed; OlderUserInfoModifyClickListener
                        // passes this string on to ModifyActivity.
                        fragment.responseJson = (String)message.obj;
                        JSONArray jsonarray = jsonobject.getJSONObject("res").getJSONArray("tagList");
                        JSONArray jsonarray1 = jsonobject.getJSONObject("res").getJSONArray("dynamicList");
                        // Items are appended to whatever the lists already hold, so a second
                        // successful response adds to them rather than replacing them.
                        for(int i = 0; i < jsonarray.length(); i++)
                            fragment.tagItems.add((TagItem)JsonMapper.Reflect(jsonarray.getJSONObject(i), TagItem.class));

                        for(int j = 0; j < jsonarray1.length(); j++)
                            fragment.dynamicItems.add((DtItem)JsonMapper.Reflect(jsonarray1.getJSONObject(j), DtItem.class));

                        fragment.renderLists();
                    }
                }
                catch(JSONException jsonexception)
                {
                    // A missing key or bad JSON ends up here. If the failure happens inside a
                    // loop, responseJson and part of a list are already set, and renderLists is
                    // not called.
                    jsonexception.printStackTrace();
                }
            break;
        }
        super.handleMessage(message);
    }
}

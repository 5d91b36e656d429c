/*
 * Parses the province and city list, returned as a JSON string under what 1, into CityItem
 * objects. They are appended to activity.cities and shown in the adapter. Each entry of "res"
 * becomes a province, and its optional "city" array becomes that province's sub-list, which
 * CityItemClickListener uses to drill down. Other message codes, null replies and a status of zero
 * or less change nothing.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.model.CityItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CityDataHandler extends Handler {
    final CityActivity activity;

    CityDataHandler(CityActivity cityactivity) {
        super();
        activity = cityactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (message.obj != null) {
                    try {
                        JSONObject jsonobject = new JSONObject((String) message.obj);
                        if (jsonobject.getInt("status") > 0) {
                            JSONArray jsonarray = jsonobject.getJSONArray("res");
                            // Entries are appended to what is already there, so a second
                            // successful reply adds the provinces again.
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                                CityItem cityitem = new CityItem();
                                // An entry whose id is null or missing keeps no id or name, but it
                                // is still added to the list.
                                if (!jsonobject1.isNull("id")) {
                                    cityitem.setId(jsonobject1.getString("id"));
                                    cityitem.setName(jsonobject1.getString("name"));
                                }
                                // Without a "city" array the province keeps a null sub-list, and
                                // tapping it returns the province itself as the choice.
                                if (!jsonobject1.isNull("city")) {
                                    List<CityItem> arraylist = new ArrayList<>();
                                    JSONArray jsonarray1 = jsonobject1.getJSONArray("city");
                                    for (int j = 0; j < jsonarray1.length(); j++) {
                                        JSONObject jsonobject2 = jsonarray1.getJSONObject(j);
                                        CityItem cityitem1 = new CityItem();
                                        if (!jsonobject2.isNull("id")) {
                                            cityitem1.setId(jsonobject2.getString("id"));
                                            cityitem1.setName(jsonobject2.getString("name"));
                                        }
                                        arraylist.add(cityitem1);
                                    }

                                    cityitem.setList(arraylist);
                                }
                                activity.cities.add(cityitem);
                            }

                            activity.adapter.setList(activity.cities);
                            activity.adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException jsonexception) {
                        // On a JSON error, provinces added before it stay in activity.cities, but
                        // the adapter is not told to refresh.
                        jsonexception.printStackTrace();
                    }
                    return;
                }
                break;
        }
    }

}

/*
 * Parses server JSON arrays into the activity's model lists. Message 1 fills cities, and also
 * hotCities for items whose is_hot is 1; message 2 fills games. Each case maps entries with
 * JsonMapper.Reflect and then notifies the matching adapter. Items are appended, so a second reply
 * adds to the entries already there.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.JsonMapper;
import com.quanoria.max99.ui.model.SCityItem;
import com.quanoria.max99.ui.model.SGameItem;

import org.json.JSONArray;
import org.json.JSONException;

class ShaiXuanDataHandler extends Handler {

final ShaiXuanActivity activity;

ShaiXuanDataHandler(ShaiXuanActivity activity) 
{
	this.activity = activity;
}

@Override
public void handleMessage(Message msg) {
	// Any other what value is ignored.
	switch(msg.what){
	case 1:{
		if(msg.obj != null){
			try {
				JSONArray array = new JSONArray((String)msg.obj);
				for (int i = 0; i < array.length(); i++) {
					SCityItem item = (SCityItem) JsonMapper.Reflect(array.getJSONObject(i), SCityItem.class);
					activity.cities.add(item);
					if(item.getIs_hot() == 1){
						activity.hotCities.add(item);
						// If the stored default city is a hot city, selectedCityId is cleared so
						// that confirming saves the hot choice.
						if(activity.defaultCityId.equals(item.getId())){
							activity.selectedCityId = "";
						}
					}
				}
				activity.listAdapter.notifyDataSetChanged();
				activity.listAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				// A malformed entry stops the loop; items parsed before it stay in the lists and
				// no refresh happens.
				e.printStackTrace();
			}
		}
		break;
	}
	case 2:
		if(msg.obj != null){
			try {
				JSONArray array = new JSONArray((String)msg.obj);
				for (int i = 0; i < array.length(); i++) {
					activity.games.add((SGameItem) JsonMapper.Reflect(array.getJSONObject(i), SGameItem.class));
				}
				activity.gameAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	break;
	}
}

}

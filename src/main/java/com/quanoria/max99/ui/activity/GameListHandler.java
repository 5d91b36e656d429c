package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.JsonMapper;
import com.quanoria.max99.ui.model.GameItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the game list JSON ("res" array) and adds each game to activity.gameItems. Games already
 * chosen elsewhere are marked selected before they are added.
 */
class GameListHandler extends Handler {

	final GameActivity activity;

	GameListHandler(GameActivity activity) {
		this.activity = activity;

	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.obj!=null) {
				try {
					JSONObject object = new JSONObject((String) msg.obj);
					JSONArray gameJSONs = object.getJSONArray("res");
					for (int i = 0; i < gameJSONs.length(); i++) {
						GameItem item = (GameItem) JsonMapper.Reflect(gameJSONs.getJSONObject(i), GameItem.class);
						// With a "type" extra, selection is matched by game id against
						// MyGameActivity.gameList. Otherwise it is matched against
						// ShsqEndActivity.gameItems.
						if (activity.getIntent().hasExtra("type")) {
							for (int j = 0; j < MyGameActivity.gameList.size(); j++) {
								if (item.getGameid().equals(MyGameActivity.gameList.get(j).getGameid())) {
									item.setIsselect(true);
									break;
								}
							}
						} else {
							for (int j = 0; j < ShsqEndActivity.gameItems.size(); j++) {
								if (item.getGameid().equals(ShsqEndActivity.gameItems.get(j).getGameid())) {
									item.setIsselect(true);
									break;
								}
							}
						}
						activity.gameItems.add(item);
					}
					// The adapter is refreshed once, after the whole array is added.
					activity.adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}
}

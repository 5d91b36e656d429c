/*
 * Runs when AddGameActivity's save button is pressed. All five text fields go into activity.game
 * before any check runs, so the typed values stay in the game even when a check fails. Area, role
 * name and rank must be non-blank, checked in that order, and the first failure shows a toast.
 * Position and dan grading are never checked.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.google.gson.Gson;
import com.quanoria.max99.http.api.AnchorApi;
import com.quanoria.max99.util.CommonUtils;

/**
 * Copies the form into activity.game and validates it. Then either updates the game on the server
 * or adds it to ShsqEndActivity.gameItems.
 */
class AddGameClickListener implements View.OnClickListener {

	private final AddGameActivity activity;
	
	AddGameClickListener(AddGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.game.setService_area(activity.serviceAreaEdit.getText().toString());
		activity.game.setRolename(activity.roleNameEdit.getText().toString());
		activity.game.setRank(activity.rankEdit.getText().toString());
		activity.game.setDan_grading(activity.danGradingEdit.getText().toString());
		activity.game.setPosition(activity.positionEdit.getText().toString());
		// Blankness is tested on the trimmed text, but the untrimmed text is what stays in the
		// game.
		if (CommonUtils.StrIsNull(activity.game.getService_area().trim())) {
			activity.showToast("请输入区服");
		} else if (CommonUtils.StrIsNull(activity.game.getRolename().trim())) {
			activity.showToast("请输入角色名称");
		} else if (CommonUtils.StrIsNull(activity.game.getRank().trim())) {
			activity.showToast("请输入等级");
		} else {
			// Only the presence of the extra matters here, not its value.
			if (activity.getIntent().hasExtra("type")) {//修改过来的
				Gson gson = new Gson();
				String json = gson.toJson(activity.game);
				// The activity stays open after this call, and the server's answer goes to
				// activity.handler.
				AnchorApi.operationGameService(activity.activity, activity.game.getId(), json, true, activity.handler);
			} else {//创建一个
				// Entries with this game's gameid are removed first, and then the game is appended
				// at the end of the list.
				for (int i = 0 ; i < ShsqEndActivity.gameItems.size(); i++) {
					if (activity.game.getGameid().equals(ShsqEndActivity.gameItems.get(i).getGameid())) {
						ShsqEndActivity.gameItems.remove(i);
					}
				}
				ShsqEndActivity.gameItems.add(activity.game);
				activity.finish();
			}
		}
	}

}

package com.quanoria.max99.ui.activity;

import android.app.AlertDialog;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class OrderGameDialogClickListener implements View.OnClickListener {
  final OrderActivity activity;

  OrderGameDialogClickListener(OrderActivity activity) {
  this.activity = activity;
  }

  @Override public void onClick(View v) {
  // Labels follow games order, so dialog index i maps to games entry i. An entry that
  // fails to parse leaves a null label at its index.
  String[] gameStringArray = new String[activity.games.length()];
  JSONObject gameObj;
  for (int i = 0; i < gameStringArray.length; i++) {
      try {
          gameObj = activity.games.getJSONObject(i);
          gameStringArray[i] = gameObj.getString("gamename");
      } catch (JSONException e) {
          e.printStackTrace();
      }
  }

  AlertDialog.Builder gameDialog = new AlertDialog.Builder(activity.activity);
  // GameSelectListener gets this listener, reaching the activity and games through it.
  gameDialog.setTitle("选择游戏").setItems(gameStringArray, new GameSelectListener(this)).show();
  }
}

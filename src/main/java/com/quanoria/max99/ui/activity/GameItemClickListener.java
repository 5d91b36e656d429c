/*
 * Tapping a game that is already marked selected only shows a toast. Any other game opens
 * AddGameActivity with the game as "item" and then closes GameActivity.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GameItemClickListener implements AdapterView.OnItemClickListener {

  final GameActivity activity;

  GameItemClickListener(GameActivity gameActivity) {
    this.activity = gameActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    if (activity.gameItems.get(position).getIsselect())
      activity.showToast("您已经添加过该游戏~");
    else {
      Intent intent = new Intent(activity.activity, AddGameActivity.class);
      // The "type" extra is forwarded as "1" whenever the launching intent had one, whatever its
      // value was.
      if (activity.getIntent().hasExtra("type"))
        intent.putExtra("type", "1");
      intent.putExtra("item", activity.gameItems.get(position));
      activity.startActivity(intent);
      activity.finish();
    }
  }
}

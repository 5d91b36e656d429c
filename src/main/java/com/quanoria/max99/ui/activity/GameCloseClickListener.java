/*
 * Finishes GameActivity when the bound view is clicked, without setting a result.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class GameCloseClickListener implements View.OnClickListener {

  final GameActivity activity;

  GameCloseClickListener(GameActivity gameActivity) {
    this.activity = gameActivity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}

/*
 * Applies a game chosen in a list dialog. It stores the index in selectedGame, copies gamename
 * into gameText and gameid into gameId from the games array, then dismisses the dialog.
 */
package com.quanoria.max99.ui.activity;

import android.content.DialogInterface;

import org.json.JSONException;

class GameSelectListener implements DialogInterface.OnClickListener {
    final OrderGameDialogClickListener chooser;

    GameSelectListener(OrderGameDialogClickListener d) {
        this.chooser = d;
    }

    public void onClick(DialogInterface dialog, int which) {
        // selectedGame is set before parsing, so a JSON error still records the index while gameId
        // keeps its old value.
        this.chooser.activity.selectedGame = which;
        try {
            this.chooser.activity.gameText.setText(this.chooser.activity.games.getJSONObject(which).getString("gamename"));
            this.chooser.activity.gameId = this.chooser.activity.games.getJSONObject(which).getString("gameid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}

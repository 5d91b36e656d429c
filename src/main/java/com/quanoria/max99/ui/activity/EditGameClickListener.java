/*
 * Opens AddGameActivity to edit an existing game, passing the GameItem as "item" and the "type"
 * extra set to "1".
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.model.GameItem;

class EditGameClickListener implements View.OnClickListener {

    final MyGameActivity activity ;
    final GameItem item;
    EditGameClickListener(MyGameActivity activity, GameItem item) {
        this.activity = activity;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        Intent intent2 = new Intent(activity.activity, AddGameActivity.class);
        // This putExtra overload needs GameItem to be Serializable or Parcelable.
        intent2.putExtra("item", item);
        intent2.putExtra("type", "1");
        activity.startActivity(intent2);
    }

}

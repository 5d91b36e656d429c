/*
 * Loads the friend list reply into MyWeiyouActivity. what 1 parses msg.obj through
 * FriendApi.getList, stores the result as friends and shows it in the adapter.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.FriendApi;

class WeiyouHandler extends Handler {
  final MyWeiyouActivity activity;

  WeiyouHandler(MyWeiyouActivity activity) {
  this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
      switch (msg.what) {
          case 1:
              activity.friends = FriendApi.getList(activity.activity, (String) msg.obj);
              // The adapter gets the full list, replacing any filtered list that
              // FriendSearchTextWatcher had set.
              activity.adapter.setitem(activity.friends);
              activity.adapter.notifyDataSetChanged();
              break;
          default:
              break;
      }
      super.handleMessage(msg);
  }
}

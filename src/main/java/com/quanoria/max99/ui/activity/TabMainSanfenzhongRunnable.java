/*
 * Issues the Getsanfz device request with false as its flag and a handler that records the reply
 * in the activity's preferences.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.DeviceApi;

class TabMainSanfenzhongRunnable implements Runnable {
   final TabMainActivity activity;

   TabMainSanfenzhongRunnable(TabMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      DeviceApi.Getsanfz(this.activity.activity, false, new TabMainSanfenzhongHandler(this));
   }
}

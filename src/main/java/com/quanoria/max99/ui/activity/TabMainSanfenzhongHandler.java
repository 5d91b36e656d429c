/*
 * Callback for the Getsanfz request. It stores "1" under the sanfenzhong preference key whenever
 * any message arrives, without reading its contents.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

class TabMainSanfenzhongHandler extends Handler {
   final TabMainSanfenzhongRunnable task;

   TabMainSanfenzhongHandler(TabMainSanfenzhongRunnable task) {
      this.task = task;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      this.task.activity.preferences.setValue("sanfenzhong", "1");
   }
}

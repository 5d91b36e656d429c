/*
 * Timer task that runs on its Timer's thread and passes each tick to the UI thread, where the
 * views it updates must be touched.
 */
package com.quanoria.max99.ui.activity;

import java.util.TimerTask;

class OrderingTimerTask extends TimerTask {
    final OrderingActivity activity;

    OrderingTimerTask(OrderingActivity orderingactivity) {
        activity = orderingactivity;
    }

    public void run() {
        activity.runOnUiThread(new OrderingTimerTick(this));
    }
}

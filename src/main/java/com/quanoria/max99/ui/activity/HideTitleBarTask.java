/*
 * Runnable that hides the title bar of the ordering screen's chat fragment when run.
 */
package com.quanoria.max99.ui.activity;

class HideTitleBarTask implements Runnable {
    final OrderingActivity activity;

    HideTitleBarTask(OrderingActivity orderingactivity) {
        activity = orderingactivity;
    }

    public void run() {
        activity.chatFragment.hideTitleBar();
    }
}

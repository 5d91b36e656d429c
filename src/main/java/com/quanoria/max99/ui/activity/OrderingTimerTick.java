/*
 * Runs on the UI thread once per timer tick, adding one to the ordering screen's elapsedSeconds
 * and redrawing the hours, the minutes and the seconds bar.
 */
package com.quanoria.max99.ui.activity;

class OrderingTimerTick implements Runnable {
    final OrderingTimerTask task;

    OrderingTimerTick(OrderingTimerTask orderingtimertask) {
        task = orderingtimertask;
    }

    public void run() {
        task.activity.elapsedSeconds = task.activity.elapsedSeconds + 1;
        // E.g. 59 becomes 60, which shows hours 00 and minutes 01 and sets the progress to 0.
        task.activity.hourText.setText(String.format("%02d", task.activity.elapsedSeconds / 60 / 60));
        task.activity.minuteText.setText(String.format("%02d", task.activity.elapsedSeconds / 60 % 60));
        task.activity.progressBar.setProgress(task.activity.elapsedSeconds % 60, null);
    }
}

package com.quanoria.max99.ui.activity;

class OrderingTimerTick implements Runnable {
    final OrderingTimerTask task;

    OrderingTimerTick(OrderingTimerTask orderingtimertask) {
        task = orderingtimertask;
    }

    public void run() {
        // Counts up by one per run; 61 shows 00 hours and 01 minute, with progress 1.
        task.activity.remainingTime = task.activity.remainingTime + 1;
        task.activity.hourView.setText(String.format("%02d", task.activity.remainingTime / 60 / 60));
        task.activity.minuteView.setText(String.format("%02d", task.activity.remainingTime / 60 % 60));
        task.activity.progressBar.setProgress(task.activity.remainingTime % 60, null);
    }
}

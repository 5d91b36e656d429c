package com.quanoria.max99.ui.activity;

import android.view.View;

class PlayHourIncreaseListener implements View.OnClickListener {
    final OrderActivity activity;

    PlayHourIncreaseListener(OrderActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        // Counts up from the displayed text, not from hours; non-numeric text throws
        // NumberFormatException.
        this.activity.hours = Integer.valueOf(this.activity.hoursText.getText().toString()).intValue() + 1;
        this.activity.refreshPrice();
    }
}

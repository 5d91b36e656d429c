/*
 * Lowers the play duration by one hour, counting from the displayed text, then reprices through
 * refreshPrice.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class PlayHourDecreaseListener implements View.OnClickListener {
    final OrderActivity activity;

    PlayHourDecreaseListener(OrderActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        // The guard checks for the exact text "1", so the duration never goes below one hour; for
        // example, "3" becomes 2.
        if ("1".equals(this.activity.hoursText.getText().toString())) {
            this.activity.showToast("一起玩时长必须大于1个小时");
            return;
        }
        this.activity.hours = Integer.valueOf(this.activity.hoursText.getText().toString()).intValue() - 1;
        this.activity.refreshPrice();
    }
}

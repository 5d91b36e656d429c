/*
 * Debounces circle search. Code 1 records the query and input time and queues code 2 on
 * activity.handler for 600 ms later; code 2 filters only after a pause in input.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

class CircleSearchHandler extends Handler {
    final CircleSearchActivity activity;

    CircleSearchHandler(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.lastInputTime = System.currentTimeMillis();
                activity.query = (String) msg.obj;
                activity.handler.sendEmptyMessageDelayed(2, 600);
                break;
            // With typing at 0 ms and 300 ms, the check at 600 ms sees a 300 ms gap and skips. The
            // check at 900 ms sees a 600 ms gap and filters once.
            case 2:
                // only search once typing has paused
                if ((System.currentTimeMillis() - activity.lastInputTime) > 500)
                    activity.filterCircles();
                break;
            default:
                break;
        }
    }
}

/*
 * Handles the comment-submit reply for the order comment screen; only what 1 is acted on.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.OrderApi;

class OrderCommentHandler extends Handler {
    final OrderCommentActivity activity;

    OrderCommentHandler(OrderCommentActivity a) {
        this.activity = a;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (OrderApi.getMsg(this.activity.activity, msg)) {
                    this.activity.showToast("提交成功");
                    // -1 is Activity.RESULT_OK, which tells the calling screen the comment was
                    // posted. When getMsg fails, the screen stays open instead.
                    this.activity.setResult(-1);
                    this.activity.finish();
                    return;
                }
                return;
            default:
                return;
        }
    }
}

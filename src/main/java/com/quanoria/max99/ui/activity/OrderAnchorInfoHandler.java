/*
 * Routes order-detail replies for the order detail screen by what code. Code 1 is a plain fetch.
 * Codes 2, 3 and 4 are order actions that must first pass the getMsg check, and 2 and 3 confirm
 * with a toast for accepting the order and for starting to play. Every branch then parses the same
 * reply body into OrderItem.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.ui.model.OrderItem;

/**
 * Order detail responses; each branch stores the returned OrderItem and calls handleBackPress
 * only when parsing gives one.
 */
class OrderAnchorInfoHandler extends Handler {
    final OrderAnchorInfoActivity activity;

    OrderAnchorInfoHandler(OrderAnchorInfoActivity a) {
        this.activity = a;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Case 1 skips getMsg, so orderItem is overwritten by whatever getObjectInto
                // returns, null included. Readers such as BuyerProfileClickListener must therefore
                // check it for null.
                this.activity.orderItem = (OrderItem) OrderApi.getObjectInto(this.activity.activity, (String) msg.obj, OrderItem.class);
                if (this.activity.orderItem != null) {
                    this.activity.handleBackPress();
                    return;
                }
                return;
            case 2:
                if (OrderApi.getMsg(this.activity.activity, msg)) {
                    this.activity.showToast("接单成功");
                    // The success toast is already shown even if the body then fails to parse into
                    // an OrderItem.
                    this.activity.orderItem = (OrderItem) OrderApi.getObjectInto(this.activity.activity, (String) msg.obj, OrderItem.class);
                    if (this.activity.orderItem != null) {
                        this.activity.handleBackPress();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (OrderApi.getMsg(this.activity.activity, msg)) {
                    this.activity.showToast("开始一起玩成功,等待用户开始计时");
                    this.activity.orderItem = (OrderItem) OrderApi.getObjectInto(this.activity.activity, (String) msg.obj, OrderItem.class);
                    if (this.activity.orderItem != null) {
                        this.activity.handleBackPress();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                if (OrderApi.getMsg(this.activity.activity, msg)) {
                    // Case 4 shows no toast but otherwise follows the same steps as cases 2 and 3.
                    this.activity.orderItem = (OrderItem) OrderApi.getObjectInto(this.activity.activity, (String) msg.obj, OrderItem.class);
                    if (this.activity.orderItem != null) {
                        this.activity.handleBackPress();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}

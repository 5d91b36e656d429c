/*
 * Takes server replies for the waiting-order screen, chosen by message.what, on the thread whose
 * Looper it was created with. Each reply carries a String body in message.obj. Order-info replies
 * (1 and 4) are parsed into the activity's order field and redraw the views, a cancel reply (2)
 * closes the screen, and a start-play reply (3) opens the in-progress screen. The handler reads
 * and writes the activity's fields directly, so order must be filled by an info reply before a
 * start-play reply arrives.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.easemob.easeui.domain.EaseUser;
import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.thirdparty.chat.ChatHelper;
import com.quanoria.max99.ui.model.OrderItem;

class OrderWaitHandler extends Handler {
    final OrderWaitActivity activity;

    OrderWaitHandler(OrderWaitActivity orderwaitactivity) {
        activity = orderwaitactivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Case 1 parses order info with no getMsg check first; a failed parse leaves
                // order null and skips the update.
                activity.order = (OrderItem) OrderApi.getObjectInto(activity.activity, (String) message.obj, OrderItem.class);
                if (activity.order != null) {
                    activity.updateViews();
                }
                break;

            case 2:
                // The toast and finish happen only when getMsg returns true, so a failed cancel
                // keeps the user on this screen.
                if (OrderApi.getMsg(activity.activity, message)) {
                    activity.showToast("取消订单成功");
                    activity.finish();
                }
                break;

            case 3:
                if (OrderApi.getMsg(activity.activity, message)) {
                    activity.showToast("开始一起玩成功");
                    // Needs order loaded earlier. The buyer is saved as a chat contact before
                    // the in-progress screen opens for the same order id.
                    EaseUser user = new EaseUser(activity.order.getBuyuid());
                    user.setAvatar(activity.order.getBuyimg());
                    user.setNick(activity.order.getBuyname());
                    ChatHelper.getInstance().saveContact(user);
                    activity.startActivity(new Intent(activity.activity, OrderingActivity.class).putExtra("id", activity.orderId));
                    activity.finish();
                }
                break;

            case 4:
                // Same parse as case 1, but it runs only if getMsg accepts the reply, so a
                // rejected reply leaves the previous order and views as they were.
                if (OrderApi.getMsg(activity.activity, message)) {
                    activity.order = (OrderItem) OrderApi.getObjectInto(activity.activity, (String) message.obj, OrderItem.class);
                    if (activity.order != null) {
                        activity.updateViews();
                    }
                }
                break;

            default:
                break;
        }
    }
}

/*
 * Dispatches server replies for the in-progress order screen by message.what. An order-info reply
 * (1) is parsed into the activity's order and triggers doView. An end-order reply (2) opens the
 * order detail screen for the same id and closes this one. An error reply (5) shows any returned
 * text in a one-button dialog.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.ui.model.OrderItem;
import com.quanoria.max99.util.CommonUtils;

class OrderingHandler extends Handler {
    final OrderingActivity activity;

    OrderingHandler(OrderingActivity orderingactivity) {
        activity = orderingactivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // No getMsg check comes first here, so a body that fails to parse leaves order
                // null and the view is not redrawn.
                activity.order = (OrderItem) OrderApi.getObjectInto(activity.activity, (String) message.obj, OrderItem.class);
                if (activity.order != null) {
                    activity.doView();
                }

                break;

            case 2:
                if (OrderApi.getMsg(activity.activity, message)) {
                    activity.showToast("结束订单成功");
                    activity.startActivity(new Intent(activity.activity, OrderInfoActivity.class).putExtra("id", activity.orderId));
                    activity.finish();
                }
                break;

            case 5:
                // getRes pulls the reply's message text, and a result that StrIsNull flags shows
                // no dialog.
                String s = OrderApi.getRes(activity.activity, message);
                if (!CommonUtils.StrIsNull(s)) {
                    CommonUtils.createOneButtonDialog(activity.activity, "提示", s, "确定", new OrderingErrorDialogListener(this));
                }
            default:
                break;
        }
    }
}

/*
 * Validates and sends an order comment. A nonzero rating and non-blank text are required, then
 * addOrderComment gets orderId, the rating as text and the untrimmed content.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.OrderApi;

class OrderCommentSubmitListener implements View.OnClickListener {
    final OrderCommentActivity activity;

    OrderCommentSubmitListener(OrderCommentActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        if (this.activity.ratingBar.getRating() == 0.0f) {
            this.activity.showToast("请选择评分");
        } else if (this.activity.contentEdit.getText().toString().trim().equals("")) {
            this.activity.showToast("请输入评价内容");
        } else {
            // The rating becomes text by string concatenation, so 4.5f is sent as "4.5" and 4.0f
            // as "4.0".
            OrderApi.addOrderComment(this.activity.activity, this.activity.orderId, this.activity.ratingBar.getRating() + "", this.activity.contentEdit.getText().toString(), true, this.activity.handler);
        }
    }
}

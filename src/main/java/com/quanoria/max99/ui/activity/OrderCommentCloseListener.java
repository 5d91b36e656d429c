/*
 * Click handler that finishes the order comment screen without sending anything.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class OrderCommentCloseListener implements View.OnClickListener {
    final OrderCommentActivity activity;

    OrderCommentCloseListener(OrderCommentActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}

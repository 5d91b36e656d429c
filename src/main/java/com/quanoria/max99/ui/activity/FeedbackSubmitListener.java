/*
 * Sends the help screen's typed feedback, together with the selected feedbackType, through
 * addUserFeedback, with the reply going to the screen's handler.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.OrderApi;

class FeedbackSubmitListener implements View.OnClickListener {
    final OrderAnchorHelpActivity activity;

    FeedbackSubmitListener(OrderAnchorHelpActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        // Only exactly empty text is refused, so content made only of spaces is still sent.
        if (this.activity.contentEdit.getText().toString().equals("")) {
            this.activity.showToast("请输入内容");
        } else {
            OrderApi.addUserFeedback(this.activity.activity, this.activity.feedbackType, this.activity.contentEdit.getText().toString(), true, this.activity.handler);
        }
    }
}

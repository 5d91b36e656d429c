/*
 * Opens MyCommentActivity in coupon mode. It passes the coupon counts, the order value and the
 * chosen record id, then waits for a result under request code 10.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

class RedPacketClickListener implements View.OnClickListener {
    final OrderActivity activity;

    RedPacketClickListener(OrderActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity.activity, MyCommentActivity.class);
        intent.putExtra("redpacket", "1");
        // yescount and nocount carry the values last stored by OrderHandler's coupon reply.
        intent.putExtra("yescount", this.activity.yesCount);
        intent.putExtra("nocount", this.activity.noCount);
        // Order value as text, e.g. hours 3 times pricePerHour 20 gives "60".
        intent.putExtra("money", "" + (this.activity.hours * this.activity.pricePerHour));
        intent.putExtra("id", this.activity.redPacketRecordId);
        this.activity.startActivityForResult(intent, 10);
    }
}

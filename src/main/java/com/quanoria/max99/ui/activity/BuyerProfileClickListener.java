/*
 * Opens the buyer's profile from the order detail screen. It publishes the buyer uid through the
 * shared StorageUtils.targetUid, then starts UserInfoActivity with extra old set to "1".
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.common.StorageUtils;

class BuyerProfileClickListener implements View.OnClickListener {
    final OrderAnchorInfoActivity activity;

    BuyerProfileClickListener(OrderAnchorInfoActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        // Clicks do nothing until the order details have been loaded into orderItem.
        if (this.activity.orderItem == null) {
            return;
        }
        StorageUtils.targetUid = this.activity.orderItem.getBuyuid();
        Intent intent = new Intent(this.activity.activity, UserInfoActivity.class);
        intent.putExtra("old", "1");
        this.activity.startActivity(intent);
    }
}

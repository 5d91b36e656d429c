/*
 * Switch listener that BusinessCenterStatusHandler installs after undoing a failed code 2 reply.
 * It behaves like AnchorOfflineSwitchListener: checking calls anchorLoginOut, unchecking calls
 * anchorLogin, and the reply goes to the business center's handler field.
 */
package com.quanoria.max99.ui.activity;

import android.widget.CompoundButton;

import com.quanoria.max99.http.api.AnchorRequests;

class AnchorOnlineSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final BusinessCenterStatusHandler handler;

    AnchorOnlineSwitchListener(BusinessCenterStatusHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean checked) {
        if (checked) {
            AnchorRequests.anchorLoginOut(handler.activity.activity, true, handler.activity.handler);

        } else {
            AnchorRequests.anchorLogin(handler.activity.activity, true, handler.activity.handler);
        }

    }
}

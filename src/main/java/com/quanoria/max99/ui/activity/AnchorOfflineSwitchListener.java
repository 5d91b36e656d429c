/*
 * Switch listener that BusinessCenterStatusHandler installs after undoing a failed code 3 reply.
 * Checking the switch calls AnchorRequests.anchorLoginOut and unchecking it calls anchorLogin,
 * with replies going to the business center's handler field.
 */
package com.quanoria.max99.ui.activity;

import android.widget.CompoundButton;

import com.quanoria.max99.http.api.AnchorRequests;

class AnchorOfflineSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final BusinessCenterStatusHandler handler;

    AnchorOfflineSwitchListener(BusinessCenterStatusHandler handler) {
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

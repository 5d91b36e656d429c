package com.quanoria.max99.ui.activity;

import android.widget.CompoundButton;

import com.quanoria.max99.http.api.AnchorApi2;

/**
 * Behaves like AnchorSwitchListener but reaches the activity through the handler. It is
 * reinstalled after a rollback to checked.
 */
class AnchorOnlineSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final BusinessCenterStatusHandler handler;

    AnchorOnlineSwitchListener(BusinessCenterStatusHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean checked) {
        if (checked) {
            AnchorApi2.anchorLoginOut(handler.activity.activity, true, handler.activity.handler);

        } else {
            AnchorApi2.anchorLogin(handler.activity.activity, true, handler.activity.handler);
        }

    }
}

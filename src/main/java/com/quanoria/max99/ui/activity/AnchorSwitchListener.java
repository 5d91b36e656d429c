package com.quanoria.max99.ui.activity;

import android.widget.CompoundButton;

import com.quanoria.max99.http.api.AnchorApi2;

/**
 * Every toggle sends a request whose reply goes to activity.handler. The switch has already
 * flipped before the server answers.
 */
class AnchorSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final BusinessCenterActivity activity;

    AnchorSwitchListener(BusinessCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean checked) {
        if (checked) {
            AnchorApi2.anchorLoginOut(activity.activity, true, activity.handler);

        } else {
            AnchorApi2.anchorLogin(activity.activity, true, activity.handler);
        }

    }
}

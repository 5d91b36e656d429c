/*
 * Sends an anchor status request when the business center switch changes. Checked calls
 * AnchorRequests.anchorLoginOut and unchecked calls anchorLogin, both using the activity's
 * activity and handler fields, so the reply arrives on that handler.
 */
package com.quanoria.max99.ui.activity;

import android.widget.CompoundButton;

import com.quanoria.max99.http.api.AnchorRequests;

class AnchorSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final BusinessCenterActivity activity;

    AnchorSwitchListener(BusinessCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean checked) {
        if (checked) {
            AnchorRequests.anchorLoginOut(activity.activity, true, activity.handler);

        } else {
            AnchorRequests.anchorLogin(activity.activity, true, activity.handler);
        }

    }
}

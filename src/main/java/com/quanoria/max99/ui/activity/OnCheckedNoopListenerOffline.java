/*
 * Listener that ignores check changes. BusinessCenterStatusHandler installs it while returning the
 * switch to unchecked after a failed code 3 reply.
 */
package com.quanoria.max99.ui.activity;

import android.widget.CompoundButton;

class OnCheckedNoopListenerOffline implements CompoundButton.OnCheckedChangeListener {
    final BusinessCenterStatusHandler handler;

    OnCheckedNoopListenerOffline(BusinessCenterStatusHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean checked) {

    }
}

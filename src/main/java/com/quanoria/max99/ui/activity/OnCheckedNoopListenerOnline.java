/*
 * Listener that ignores check changes. BusinessCenterStatusHandler installs it while returning the
 * switch to checked after a failed code 2 reply.
 */
package com.quanoria.max99.ui.activity;

import android.widget.CompoundButton;

class OnCheckedNoopListenerOnline implements CompoundButton.OnCheckedChangeListener {
    final BusinessCenterStatusHandler handler;

    OnCheckedNoopListenerOnline(BusinessCenterStatusHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean checked) {

    }
}

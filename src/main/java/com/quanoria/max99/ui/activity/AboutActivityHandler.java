/*
 * Hides AboutActivity's rlTransparent view whenever any message reaches this handler, without
 * reading msg.what or msg.obj.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quanoria.max99.R;

class AboutActivityHandler extends Handler {
    final AboutActivity activity;

    AboutActivityHandler(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // findViewById returns null when the current layout has no rlTransparent, and in that case
        // nothing is hidden.
        if (activity.findViewById(R.id.rlTransparent) != null) {
            activity.findViewById(R.id.rlTransparent).setVisibility(View.GONE);

        }
    }
}

/*
 * On any message, hides the activity's view with id ll when the current layout contains it; if the
 * layout has no such view, the message has no effect.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quanoria.max99.R;

class WebSaiHideHandler extends Handler
{
    final WebSaiActivity activity;
    WebSaiHideHandler(WebSaiActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        if (activity.findViewById(R.id.ll) != null) {
            activity.findViewById(R.id.ll).setVisibility(View.GONE);
        }
    }
}

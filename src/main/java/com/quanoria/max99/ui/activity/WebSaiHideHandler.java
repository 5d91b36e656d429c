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

        // Any message hides the loading layout; nothing happens when the layout is absent.
        if (activity.findViewById(R.id.loading_layout) != null) {
            activity.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        }
    }
}

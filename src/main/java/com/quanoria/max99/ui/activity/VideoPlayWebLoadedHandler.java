/*
 * Runs when the page has loaded. It stops the loading animation and hides the loading view if the
 * current layout has one.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quanoria.max99.R;
import com.quanoria.max99.util.LogUtil;

class VideoPlayWebLoadedHandler extends Handler
{
    final VideoPlayActivity activity;

    VideoPlayWebLoadedHandler(VideoPlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        LogUtil.debug("webview loaded...");
        // Posting the stop to loadingImage runs it on the UI thread, after any work already posted
        // there.
        activity.loadingImage.post(new WebLoadedAnimStopRunnable(this));
        if (activity.findViewById(R.id.video_play_loading_view) != null) {
            activity.findViewById(R.id.video_play_loading_view).setVisibility(View.GONE);
        }
        super.handleMessage(msg);
    }
}

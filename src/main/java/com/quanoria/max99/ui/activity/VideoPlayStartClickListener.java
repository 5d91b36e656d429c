/*
 * On click, hides the cover layer, starts a background handler thread with a prepare handler bound
 * to its looper, and starts the video view.
 */
package com.quanoria.max99.ui.activity;

import android.os.HandlerThread;
import android.os.Process;
import android.view.View;

class VideoPlayStartClickListener implements View.OnClickListener
{
    final VideoPlayActivity activity;

    VideoPlayStartClickListener(VideoPlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.thumbLayer.setVisibility(View.GONE);

        activity.eventThread = new HandlerThread("event handler thread",
                Process.THREAD_PRIORITY_BACKGROUND);
        activity.eventThread.start();
        // getLooper returns null for a thread that was never started, so start must come first.
        activity.prepareHandler = new VideoPlayPrepareHandler(activity, activity.eventThread.getLooper());

        activity.videoView.start();
    }
}

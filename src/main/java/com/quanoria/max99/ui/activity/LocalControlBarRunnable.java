/*
 * Calls the local player activity's updateControlBar with false each time it runs.
 */
package com.quanoria.max99.ui.activity;

class LocalControlBarRunnable implements Runnable
{
    final VideoPlayLocalActivity activity;

    LocalControlBarRunnable(VideoPlayLocalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.updateControlBar(false);
    }
}

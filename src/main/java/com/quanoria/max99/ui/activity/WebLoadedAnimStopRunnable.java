/*
 * Stops the video activity's loading animation, reached through the handler it was built with, and
 * logs that it stopped.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.LogUtil;

class WebLoadedAnimStopRunnable implements Runnable
{
    final VideoPlayWebLoadedHandler owner;
    WebLoadedAnimStopRunnable(VideoPlayWebLoadedHandler owner)
    {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.activity.loadingAnimation.stop();
        LogUtil.debug(">>> animation stop...");
    }
}

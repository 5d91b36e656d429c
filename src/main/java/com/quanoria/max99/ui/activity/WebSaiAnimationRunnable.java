/*
 * Starts the frame animation drawable passed in at construction each time it runs, so its start
 * can be posted for later.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.drawable.AnimationDrawable;

class WebSaiAnimationRunnable implements Runnable
{
    final WebSaiActivity activity;
    final AnimationDrawable drawable;

    WebSaiAnimationRunnable(WebSaiActivity activity, AnimationDrawable drawable)
    {
        this.activity = activity;
        this.drawable = drawable;
    }
    @Override
    public void run() {
        drawable.start();
    }
}

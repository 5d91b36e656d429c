package com.quanoria.max99.ui.activity;

import android.graphics.drawable.AnimationDrawable;

/**
 * AnimationDrawable.start has no effect before its view is attached to a window, so this must run
 * after that.
 */
class AnimationStarter implements Runnable {

    final UserTaskListActivity owner;
    final AnimationDrawable drawable;

    AnimationStarter(UserTaskListActivity owner, AnimationDrawable drawable) {
        this.owner = owner;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        drawable.start();
    }
}

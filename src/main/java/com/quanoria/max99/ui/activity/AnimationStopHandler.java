/*
 * Runs when any message arrives and ignores its what code and payload. It stops the given
 * AnimationDrawable and hides the R.id.ll view of EventDetailActivity.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quanoria.max99.R;

class AnimationStopHandler extends Handler {

    final EventDetailActivity activity;
    final AnimationDrawable drawable;

    AnimationStopHandler(EventDetailActivity eventDetailActivity,
                         AnimationDrawable drawable) {
        this.activity = eventDetailActivity;
        this.drawable = drawable;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The isRunning check means stop is only called on an animation that is still playing.
        if (this.drawable.isRunning()) {
            this.drawable.stop();
        }
        // When the current layout has no R.id.ll view, the hide step is skipped rather than
        // throwing.
        if (this.activity.findViewById(R.id.ll) != null) {
            this.activity.findViewById(R.id.ll).setVisibility(View.GONE);
        }
    }
}

/*
 * Any touch on the view hides the keyboard, the comment bar and the face panel, and clears
 * commentVisible.
 */
package com.quanoria.max99.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class VideoPlayTouchListener implements View.OnTouchListener
{
    final VideoPlayActivity activity;

    VideoPlayTouchListener(VideoPlayActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hiddeKey(activity.commentEdit);
        activity.commentBar.setVisibility(View.GONE);

        activity.commentVisible = false;
        activity.faceLayout.setVisibility(View.GONE);

        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}

/*
 * On any touch of the view it watches, hides the keyboard, the comment input row and the emoji
 * panel, and clears emojiPending.
 */
package com.quanoria.max99.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class CircleDynamicTouchListener implements View.OnTouchListener {
    final CircleDynamicDetailActivity activity;

    CircleDynamicTouchListener(CircleDynamicDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hiddeKey(activity.commentEdit);
        activity.commentInputLayout.setVisibility(View.GONE);
        activity.emojiPending = false;
        activity.emojiLayout.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the touched view still gets its normal
        // handling.
        return false;
    }
}

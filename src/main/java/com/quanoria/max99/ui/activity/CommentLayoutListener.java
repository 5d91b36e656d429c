/*
 * Hides the face panel whenever a layout pass suggests the soft keyboard is open, so the panel and
 * the keyboard are not shown together.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class CommentLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    final CommentActivity activity;

    CommentLayoutListener(CommentActivity commentactivity) {
        activity = commentactivity;
    }

    @Override
    public void onGlobalLayout() {
        // The root height minus bottomLayout's height must exceed 100 px to count as the keyboard
        // being open; e.g. 1920 - 1200 = 720 passes.
        int i = activity.bottomLayout.getRootView().getHeight();
        int j = activity.bottomLayout.getHeight();
        // Soft keyboard is shown: hide the face panel
        if (i - j > 100) {
            activity.faceLayout.setVisibility(View.GONE);
            activity.faceButton.setImageResource(0x7f02020a);
        }
    }
}

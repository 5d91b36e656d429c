/*
 * Toggles between the face panel and the soft keyboard for the comment box, and swaps faceButton's
 * icon to match.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.view.View;

class CommentFaceToggleClickListener implements android.view.View.OnClickListener {
    final CommentActivity activity;

    CommentFaceToggleClickListener(CommentActivity commentactivity) {
        activity = commentactivity;
    }

    @Override
    public void onClick(View view) {
        // 8 is View.GONE. The panel is shown 100 ms after the keyboard is hidden, because
        // CommentLayoutListener hides it again while the keyboard still takes up height.
        if (activity.faceLayout.getVisibility() == 8) {
            activity.hiddeKey(activity.contentEdit);
            (new Handler()).postDelayed(new CommentShowFaceRunnable(this), 100L);
        } else {
            activity.faceLayout.setVisibility(View.GONE);
            activity.showKey(activity.contentEdit);
            activity.faceButton.setImageResource(0x7f02020a);
        }
    }
}

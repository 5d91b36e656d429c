/*
 * On any touch of the WebView, hides the keyboard, the comment input bar and the emoji panel, and
 * clears the emoji request flag.
 */
package com.quanoria.max99.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * webview点击
 */
class WebTouchListener implements View.OnTouchListener
{
    final SingleWebViewActivity activity;

    WebTouchListener(SingleWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.hiddeKey(this.activity.commentEdit);
        this.activity.commentInputLayout.setVisibility(View.GONE);
        this.activity.emojiPanelRequested = false;
        this.activity.emojiLayout.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the WebView still handles its own
        // scrolling and clicks.
        return false;
    }
}

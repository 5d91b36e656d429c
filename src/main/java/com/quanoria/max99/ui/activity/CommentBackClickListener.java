/*
 * Closes the comment screen on click; if setResult was not called earlier, the caller receives
 * RESULT_CANCELED.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class CommentBackClickListener implements android.view.View.OnClickListener {
    final CommentActivity activity;

    CommentBackClickListener(CommentActivity commentactivity) {
        activity = commentactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

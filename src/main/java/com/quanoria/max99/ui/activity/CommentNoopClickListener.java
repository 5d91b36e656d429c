/*
 * Click listener for the comment screen whose onClick does nothing, so clicks on its view have no
 * effect.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class CommentNoopClickListener implements android.view.View.OnClickListener {
    final CommentActivity activity;

    CommentNoopClickListener(CommentActivity commentactivity) {
        activity = commentactivity;
    }

    @Override
    public void onClick(View view) {
    }
}

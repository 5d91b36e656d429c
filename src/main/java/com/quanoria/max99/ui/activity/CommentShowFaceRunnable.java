/*
 * Second step of the face toggle, posted 100 ms after the keyboard is hidden: it shows the face
 * panel and switches faceButton's icon.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class CommentShowFaceRunnable implements Runnable {
    final CommentFaceToggleClickListener toggleListener;

    CommentShowFaceRunnable(CommentFaceToggleClickListener commentfacetoggleclicklistener) {
        toggleListener = commentfacetoggleclicklistener;
    }

    @Override
    public void run() {
        toggleListener.activity.faceLayout.setVisibility(View.VISIBLE);
        toggleListener.activity.faceButton.setImageResource(0x7f020222);
    }
}

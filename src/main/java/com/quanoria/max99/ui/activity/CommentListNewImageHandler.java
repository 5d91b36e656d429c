/*
 * Delivers bitmaps loaded for CommentListNewAdapter rows to whichever ImageView under listParent
 * still carries the tag named in the message.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class CommentListNewImageHandler extends Handler {
    final CommentListNewAdapter adapter;

    CommentListNewImageHandler(CommentListNewAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(final Message message) {
        ImageView imageView = (ImageView) adapter.listParent.findViewWithTag(message.getData().get("name"));
        // No match means the row was recycled to another image or left the list; the bitmap is
        // then dropped.
        if (imageView != null) {
            imageView.setImageBitmap((Bitmap) message.obj);
        }
    }
}

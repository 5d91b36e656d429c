/*
 * Shows the Bitmap posted in message.obj in the ImageView given at construction, on the looper
 * thread that created the handler.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class CommentListImageHandler extends Handler {
    final CommentListActivity activity;
    final ImageView imageView;

    CommentListImageHandler(CommentListActivity commentlistactivity, ImageView imageview) {
        super();
        activity = commentlistactivity;
        imageView = imageview;
    }

    @Override
    public void handleMessage(Message message) {
        // A null obj clears the image; any obj that is not a Bitmap throws ClassCastException.
        Bitmap bitmap = (Bitmap) message.obj;
        imageView.setImageBitmap(bitmap);
    }

}

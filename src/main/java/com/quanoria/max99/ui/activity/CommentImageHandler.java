/*
 * Shows the Bitmap posted in message.obj in the ImageView given at construction, on the looper
 * thread that created the handler.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class CommentImageHandler extends Handler {
    final CommentActivity activity;
    final ImageView imageView;

    CommentImageHandler(CommentActivity commentactivity, ImageView imageview) {
        super();
        activity = commentactivity;
        imageView = imageview;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // A null obj clears the image; any obj that is not a Bitmap throws ClassCastException.
        Bitmap bitmap = (Bitmap) message.obj;
        imageView.setImageBitmap(bitmap);
    }

}

/*
 * Shows the Bitmap posted in message.obj in the activity's avatarView, on the looper thread that
 * created the handler; an obj that is not a Bitmap throws ClassCastException.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class CommentAvatarHandler extends Handler {
    final CommentActivity activity;

    CommentAvatarHandler(CommentActivity commentactivity) {
        super();
        activity = commentactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Bitmap bitmap = (Bitmap) message.obj;
        activity.avatarView.setImageBitmap(bitmap);
    }

}

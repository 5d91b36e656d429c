/*
 * Receives a loaded avatar Bitmap in msg.obj and sets it on the view inside the adapter's last
 * parent whose tag equals the message data's "name" entry.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class AvatarHandler extends Handler {

    final DynamicDetailCommentAdapter adapter;

    AvatarHandler(DynamicDetailCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        ImageView mImageView = (ImageView) adapter.parent.findViewWithTag(msg
                .getData().get("name"));
        // If no view carries that tag any more, the bitmap is dropped and no reused row gets it.
        if (mImageView != null) {
            mImageView.setImageBitmap((Bitmap) msg.obj);
        }
    }
}

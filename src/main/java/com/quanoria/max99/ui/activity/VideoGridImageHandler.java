/*
 * Delivers a loaded bitmap to the grid cell that asked for it. It looks for a view inside the
 * adapter's last saved parent whose tag equals the message data's "name" value, and sets obj as
 * that view's bitmap.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class VideoGridImageHandler extends Handler {

    final VideoGridAdapter owner;

    VideoGridImageHandler(VideoGridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // get image view by tag
        ImageView imgView = (ImageView) owner.parent.findViewWithTag(msg
                .getData().get("name"));
        // No view matches when the cell has been rebound with a new tag or is off screen, and the
        // bitmap is then dropped.
        if (imgView != null) {
            imgView.setImageBitmap((Bitmap) msg.obj);
        }
    }

}

/*
 * Puts a loaded bitmap into the ImageView under AccountListAdapter's parentGroup whose tag equals
 * the message's name; when none matches, the bitmap is dropped.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageTagHandler extends Handler {
    final AccountListAdapter host;

    ImageTagHandler(AccountListAdapter host){
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        ImageView imageView = (ImageView) host.parentGroup.findViewWithTag(msg.getData().get("name"));
        if (imageView != null) {
            imageView.setImageBitmap((Bitmap) msg.obj);
        }
    }
}

/*
 * Sets a loaded banner bitmap from msg.obj on the view under the adapter's last parentView whose
 * tag equals the "name" value in the message data; when no such view exists, the bitmap is
 * dropped.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class MatchImageHandler extends Handler {
    final MatchListAdapter adapter;

    MatchImageHandler(MatchListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        ImageView imageView = (ImageView) adapter.parentView.findViewWithTag(msg.getData().get("name"));
        if (imageView != null) {
            imageView.setImageBitmap((Bitmap) msg.obj);
        }
    }
}

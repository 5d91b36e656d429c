/*
 * Shows the bitmap from msg.obj in the single image view given at construction, so each target
 * view needs its own handler.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ZhuanfaImageHandler extends Handler
{
    final ZhuanfaActivity activity;
    final ImageView view;

    ZhuanfaImageHandler(ZhuanfaActivity activity, ImageView view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        view.setImageBitmap((Bitmap)msg.obj);
    }
}

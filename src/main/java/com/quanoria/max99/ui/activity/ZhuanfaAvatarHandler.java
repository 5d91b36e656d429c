/*
 * Shows the bitmap carried in msg.obj in ZhuanfaActivity's avatar view, on the thread that created
 * the handler.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ZhuanfaAvatarHandler extends Handler
{
    final ZhuanfaActivity activity;

    ZhuanfaAvatarHandler(ZhuanfaActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        activity.avatarView.setImageBitmap((Bitmap)msg.obj);
    }
}

/*
 * Sets each message's obj, cast to Bitmap, on the fragment's avatarImage regardless of the what
 * code. It runs on the looper of the thread that created the handler.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class OlderUserInfoCoverHandler extends Handler
{
    final OlderUserInfoFragment fragment;

    OlderUserInfoCoverHandler(OlderUserInfoFragment olderuserinfofragment)
    {
        fragment = olderuserinfofragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        fragment.avatarImage.setImageBitmap((Bitmap)message.obj);
    }
}

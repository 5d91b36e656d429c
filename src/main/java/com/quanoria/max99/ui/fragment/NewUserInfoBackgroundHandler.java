/*
 * Sets the bitmap in each message's obj on the fragment's bgImage whatever the what code is, so
 * every message sent here must carry a Bitmap.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class NewUserInfoBackgroundHandler extends Handler
{
    final NewUserInfoFragment fragment;

    NewUserInfoBackgroundHandler(NewUserInfoFragment newuserinfofragment)
    {
        fragment = newuserinfofragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        fragment.bgImage.setImageBitmap((Bitmap)message.obj);
    }
}

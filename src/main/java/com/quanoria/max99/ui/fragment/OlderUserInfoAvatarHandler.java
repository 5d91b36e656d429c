package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class OlderUserInfoAvatarHandler extends Handler
{
    final OlderUserInfoFragment fragment;

    OlderUserInfoAvatarHandler(OlderUserInfoFragment olderuserinfofragment)
    {
        fragment = olderuserinfofragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // The bitmap goes to sexImage (where the fragment shows the rank image) for every message code, so obj must be a Bitmap.
        fragment.sexImage.setImageBitmap((Bitmap)message.obj);
    }
}

/*
 * Sets the bitmap from each message's obj on the fragment's verifiedImage for every what code, so
 * every message sent here must carry a Bitmap.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class OlderUserInfoBannerHandler extends Handler
{
    final OlderUserInfoFragment fragment;

    OlderUserInfoBannerHandler(OlderUserInfoFragment olderuserinfofragment)
    {
        fragment = olderuserinfofragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        fragment.verifiedImage.setImageBitmap((Bitmap)message.obj);
    }
}

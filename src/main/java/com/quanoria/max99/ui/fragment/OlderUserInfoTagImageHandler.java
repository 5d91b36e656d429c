/*
 * Looks for the ImageView under fragment.dynamicContainer whose tag equals the message's "name"
 * value and sets the bitmap from obj on it. A message whose tag matches no view there is dropped.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class OlderUserInfoTagImageHandler extends Handler
{
    final OlderUserInfoFragment fragment;

    OlderUserInfoTagImageHandler(OlderUserInfoFragment olderuserinfofragment)
    {
        fragment = olderuserinfofragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        ImageView imageview = (ImageView)fragment.dynamicContainer.findViewWithTag(message.getData().get("name"));
        if(imageview != null)
            imageview.setImageBitmap((Bitmap)message.obj);
    }
}

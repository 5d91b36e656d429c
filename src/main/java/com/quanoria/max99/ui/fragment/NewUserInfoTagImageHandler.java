/*
 * Puts a loaded bitmap on the ImageView under fragment.gameLayout whose tag equals the message's
 * "name" data value. If no view carries that tag, the bitmap is dropped.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class NewUserInfoTagImageHandler extends Handler
{
    final NewUserInfoFragment fragment;

    NewUserInfoTagImageHandler(NewUserInfoFragment newuserinfofragment)
    {
        fragment = newuserinfofragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        ImageView imageview = (ImageView)fragment.gameLayout.findViewWithTag(message.getData().get("name"));
        if(imageview != null)
            imageview.setImageBitmap((Bitmap)message.obj);
    }
}

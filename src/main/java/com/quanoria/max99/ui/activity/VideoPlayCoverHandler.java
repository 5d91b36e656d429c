/*
 * Receives a cover bitmap in msg.obj, keeps it in the activity's thumbBitmap field and shows it as
 * the background of the thumbnail layer.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

class VideoPlayCoverHandler extends Handler
{
    final VideoPlayActivity activity;

    VideoPlayCoverHandler(VideoPlayActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg)
    {
        activity.thumbBitmap = (Bitmap) msg.obj;
        activity.thumbLayer.setBackground(new BitmapDrawable(activity.thumbBitmap));
    }
}

/*
 * Sets a loaded bitmap on the ImageView inside the adapter's last parent whose tag equals the
 * message's "name" value. A row recycled to another position has a new tag, so it no longer
 * matches and the bitmap is dropped.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class NewsContentImageHandler extends Handler
{
    final NewsContentAdapter adapter;

    NewsContentImageHandler(NewsContentAdapter newscontentadapter)
    {
        adapter = newscontentadapter;
    }

    @Override
    public void handleMessage(Message message)
    {
        ImageView imageview = (ImageView)adapter.parent.findViewWithTag(message.getData().get("name"));
        if(imageview != null)
            imageview.setImageBitmap((Bitmap)message.obj);
    }
}

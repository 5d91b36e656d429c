/*
 * Sets loaded bitmaps on image views inside MyGameActivity.container, finding each view by the
 * message's "name" tag. A bitmap with no matching view is dropped.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class MyGameImageHandler extends Handler {
    final MyGameActivity activity;
    MyGameImageHandler(MyGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object name = msg.getData().get("name");
        ImageView imageView = (ImageView) activity.container.findViewWithTag(name);

        if(imageView != null){
            imageView.setImageBitmap((Bitmap)msg.obj);
        }
    }

}

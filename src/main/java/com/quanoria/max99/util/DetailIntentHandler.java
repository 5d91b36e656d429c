/*
 * Turns each message into a detail item through CommentHttp.GetDetailInfo. When that item is
 * non-null, it is stored in StorageUtils.dynamicItem and DtDetailActivity is started. When the
 * item is null, nothing happens.
 */
package com.quanoria.max99.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.app.StorageUtils;
import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.ui.activity.DtDetailActivity;
import com.quanoria.max99.ui.model.DtItem;

final class DetailIntentHandler extends Handler {
    /**
     * The one context is used both to parse the message and to start the activity, and it is held
     * for the handler's lifetime.
     */
    final Context context;

    DetailIntentHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DtItem item = CommentHttp.GetDetailInfo(context, msg);
        if (item != null) {
            // This is the only hand-off of the item to the detail screen. It has to be assigned
            // before startActivity, and a later message overwrites it.
            StorageUtils.dynamicItem = item;
            Intent i = new Intent(context, DtDetailActivity.class);
            // Starting an activity from a non-Activity context requires NEW_TASK. The item is
            // passed through StorageUtils.dynamicItem, not the intent.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}

package com.quanoria.max99.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.app.StorageUtils;
import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.ui.activity.DtDetailActivity;
import com.quanoria.max99.ui.model.DtItem;

final class DetailHandler2 extends Handler {
    final Context context;

    DetailHandler2(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null result does nothing. Otherwise the item is passed through the static
        // StorageUtils.dynamicItem rather than the intent, so it is set before the start.
        DtItem item = CommentHttp.GetDetailInfo(context, msg);
        if (item != null) {
            StorageUtils.dynamicItem = item;
            Intent i = new Intent(context, DtDetailActivity.class);
            context.startActivity(i);
        }
    }
}

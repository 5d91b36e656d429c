/*
 * Receives the remove-from-favorites reply started by DtCollectClickListener. When NewsApi.getMsg
 * reports success it shows a toast, restores the button's image and background, and marks the item
 * not collected.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.NewsApi;

class DtCollectCancelHandler extends Handler {
    final DtCollectClickListener adapter;

    DtCollectCancelHandler(DtCollectClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (NewsApi.getMsg(adapter.activity.activity,
                msg)) {
            Toast.makeText(adapter.activity.activity, "取消收藏成功~",
                    Toast.LENGTH_LONG)
                    .show();
            adapter.adapter.shareButton.setImageResource(2130837995);
            adapter.adapter.shareButton
                    .setBackgroundResource(2130837602);
            // With isCollect set to "0", the next click on the same button sends an add request
            // again.
            adapter.item.setIsCollect("0");
        }
    }
}

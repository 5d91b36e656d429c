/*
 * Receives the add-to-favorites reply started by DtCollectClickListener. When NewsApi.getMsg
 * reports success it shows a toast, swaps the button's image and background, and marks the item
 * collected.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.NewsApi;

class DtCollectAddHandler extends Handler {
    final DtCollectClickListener adapter;

    DtCollectAddHandler(DtCollectClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (NewsApi.getMsg(adapter.activity.activity,
                msg)) {
            Toast.makeText(adapter.activity.activity, "收藏成功",
                    Toast.LENGTH_LONG)
                    .show();
            adapter.adapter.shareButton.setImageResource(2130837996);
            adapter.adapter.shareButton
                    .setBackgroundResource(2130837679);
            // With isCollect set to "1", the next click on the same button takes the removal path
            // in DtCollectClickListener.
            adapter.item.setIsCollect("1");
        }
    }
}

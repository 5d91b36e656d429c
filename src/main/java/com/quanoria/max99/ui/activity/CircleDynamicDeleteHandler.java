/*
 * Handles the delete reply for CircleDynamicDetailActivity. For code 2, when NewsApi.getMsg
 * reports success, it shows a deleted toast and finishes the screen; failures and other codes
 * leave the screen open.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.NewsApi;

class CircleDynamicDeleteHandler extends Handler {
    final CircleDynamicDetailActivity activity;

    CircleDynamicDeleteHandler(CircleDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                if (NewsApi.getMsg(activity.activity, msg)) {
                    activity.showToast("删除成功~");
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}

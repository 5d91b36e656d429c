/*
 * Handles EventInfoActivity's results. Code 1 replaces activity.eventItem using
 * DetailApi.GetDetailInfo and then calls handleBackPress. Code 8 shows a toast and sets the
 * collected icon once NewsApi.getMsg accepts the reply.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.DetailApi;
import com.quanoria.max99.http.api.NewsApi;

class EventInfoHandler extends Handler {

    final EventInfoActivity activity;

    EventInfoHandler(EventInfoActivity eventInfoActivity) {
        this.activity = eventInfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Any other what code is ignored.
            case 1:
                activity.eventItem = DetailApi.GetDetailInfo(activity.activity,
                        msg);
                activity.handleBackPress();
                break;
            case 8:
                if (NewsApi.getMsg(activity.activity, msg)) {
                    activity.showToast("收藏成功~");
                    activity.collIcon
                            .setImageResource(R.drawable.btn_collect_charge);
                }
                break;

        }
    }
}

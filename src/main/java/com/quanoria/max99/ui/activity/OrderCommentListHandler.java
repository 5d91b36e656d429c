/*
 * Loads pages of order comments into the comment list screen. Each what 1 reply first ends the
 * pull-to-refresh spinner, then is parsed into a MainInfo of OrderCommentItem. That sets the
 * list's pull mode from the isfinal flag and merges the page into comments, and finally the
 * adapter is told to redraw.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.OrderCommentItem;

class OrderCommentListHandler extends Handler {
    final OrderCommentListActivity activity;

    OrderCommentListHandler(OrderCommentListActivity a) {
        this.activity = a;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The spinner is stopped first so it ends even when the reply is null or cannot be
                // parsed.
                this.activity.listView.onRefreshComplete();
                if (msg.obj != null) {
                    MainInfo mainInfo = NewsApi.getInfo(this.activity.activity, (String) msg.obj, OrderCommentItem.class);
                    if (mainInfo != null) {
                        // An isfinal of "0" means more pages remain, so pulling from the end is
                        // enabled too. Any other value allows only a refresh from the start.
                        if (mainInfo.getIsfinal().equals("0")) {
                            this.activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            this.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        if (mainInfo.getMlist() != null) {
                            // Page 1 replaces comments and later pages append, so a refresh must
                            // set pageNo to 1 or the results pile up.
                            if (this.activity.pageNo == 1) {
                                this.activity.comments = mainInfo.getMlist();
                            } else {
                                this.activity.comments.addAll(mainInfo.getMlist());
                            }
                        }
                    }
                }
                this.activity.adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}

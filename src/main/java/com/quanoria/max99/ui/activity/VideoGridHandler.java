/*
 * Applies a page of grid data to a VideoGridActivity. For what code 2 it ends the pull-to-refresh
 * state, parses the reply with NewsApi.getInfo into VideoItem entries, sets the refresh mode from
 * the isfinal flag, stores the entries by page and then refreshes the adapter.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.VideoItem;

class VideoGridHandler extends Handler {

    final VideoGridActivity owner;

    VideoGridHandler(VideoGridActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2: {
                // This runs before the null check, so the refresh indicator stops even when the
                // reply is empty.
                owner.gridView.onRefreshComplete();
                if (msg.obj != null) {
                    MainInfo info = NewsApi.getInfo(owner.activity, (String) msg.obj, VideoItem.class);
                    if (info != null) {
                        // An isfinal of "0" allows pulling from both ends so more pages can load;
                        // any other value allows only pull-to-refresh from the start.
                        if (info.getIsfinal().equals("0")) {
                            owner.gridView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            owner.gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        if (info.getMlist() != null) {
                            // Page 1 replaces the list, so a refresh drops older entries; for
                            // example, page 2 appends its entries after page 1's.
                            if (owner.page == 1) {
                                owner.items = info.getMlist();
                            } else {
                                owner.items.addAll(info.getMlist());
                            }
                        }
                    }
                }
                // The adapter is notified even when obj or the parsed info is null, so the grid
                // redraws with the current items.
                owner.adapter.notifyDataSetChanged();
            }
            break;
        }
        // The base handler runs after the switch for every message.
        super.handleMessage(msg);
    }
}

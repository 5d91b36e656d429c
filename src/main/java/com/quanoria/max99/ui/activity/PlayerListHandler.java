/*
 * Applies paged user-list replies to PlayerListActivity's pull-to-refresh list. what 0 only ends
 * the refresh, while what 2 parses the JSON string into a MainInfo of UserItem entries. It then
 * sets whether pull-up loading is allowed and, based on activity.pageIndex, replaces or extends
 * activity.items before updating the adapter.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoria.max99.http.HttpApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.UserItem;

class PlayerListHandler extends Handler {

    private final PlayerListActivity activity;

    PlayerListHandler(PlayerListActivity playerListActivity) {
        this.activity = playerListActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        MainInfo mainInfo;

        switch (msg.what) {
            case 0:
                activity.listView.onRefreshComplete();
                break;
            case 2:
                activity.listView.onRefreshComplete();
                if (msg.obj != null) {
                    mainInfo = HttpApi.NewsApi.getInfo(activity.activity, (String) msg.obj, UserItem.class);
                    if (mainInfo != null) {
                        // An isfinal of "0" means more pages exist, so both pull directions are
                        // enabled; any other value allows only pull-from-start refresh.
                        if (mainInfo.getIsfinal().equals("0")) {
                            activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        // Page 1 replaces the list and later pages append to it, so 10 rows shown
                        // plus 10 from page 2 gives 20.
                        if (mainInfo.getMlist() != null)
                            if (activity.pageIndex == 1)
                                activity.items = mainInfo.getMlist();
                            else
                                activity.items.addAll(mainInfo.getMlist());
                    }
                }
                // This runs even when obj is null or parsing returned nothing, so the adapter
                // simply redraws the existing items.
                activity.adapter.setlist(activity.items);
                activity.adapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }

}

/*
 * Receives the results of the fans list request on the Handler's thread and applies them to
 * FansFragment's pull-to-refresh list. A message with what 0 only ends the refresh animation. A
 * message with what 2 carries the response text, which is parsed into UserItem rows that replace
 * or extend fragment.items. The adapter is then handed the list again.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.UserItem;

class FansDataHandler extends Handler {
    final FansFragment fragment;

    FansDataHandler(FansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.listView.onRefreshComplete();
                break;
            case 2:
                fragment.listView.onRefreshComplete();
                if (msg.obj != null) {
                    MainInfo info = NewsApi.getInfo(fragment.getActivity(), (String) msg.obj, UserItem.class);
                    if (info != null) {
                        // An isfinal of "0" means more pages exist, so pulling from the end is
                        // enabled; any other value leaves only pull-down refresh.
                        if (info.getIsfinal().equals("0")) {
                            fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        if (info.getMlist() != null) {
                            // Page 1 replaces the list and later pages append to it, e.g. 10 rows
                            // on page 1 and 10 on page 2 give 20.
                            if (fragment.page == 1) {
                                fragment.items = info.getMlist();
                            } else {
                                fragment.items.addAll(info.getMlist());
                            }
                        }
                    }
                }
                fragment.adapter.setlist(fragment.items);
                fragment.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}

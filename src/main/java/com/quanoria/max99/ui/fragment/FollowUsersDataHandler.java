/*
 * Turns the followed-users response into rows on FollowUsersFragment's refresh list. A message
 * with what 0 just stops the refresh indicator. A message with what 2 also stops it, parses
 * msg.obj as a string into UserItem entries through NewsApi.getInfo, sets the pull mode and merges
 * the entries into dataList according to pageIndex. In that case the adapter is always given
 * dataList and notified afterwards, even when the body was null or could not be parsed, so the
 * existing rows stay shown.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.UserItem;

class FollowUsersDataHandler extends Handler {
    final FollowUsersFragment fragment;

    FollowUsersDataHandler(FollowUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.refreshListView.onRefreshComplete();
                break;
            case 2:
                fragment.refreshListView.onRefreshComplete();
                if (msg.obj != null) {
                    MainInfo info = NewsApi.getInfo(fragment.getActivity(), (String) msg.obj, UserItem.class);
                    if (info != null) {
                        // An isfinal of "0" keeps both pull directions so another page can be
                        // fetched; otherwise only refresh from the top is allowed.
                        if (info.getIsfinal().equals("0")) {
                            fragment.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            fragment.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        if (info.getMlist() != null) {
                            if (fragment.pageIndex == 1) {
                                fragment.dataList = info.getMlist();
                            } else {
                                fragment.dataList.addAll(info.getMlist());
                            }
                        }
                    }
                }
                fragment.listAdapter.setlist(fragment.dataList);
                fragment.listAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}

/*
 * Applies red packet list responses to MyRedPacketChildFragment and keeps pageIndex in step with
 * what was actually loaded. A failure message ends the refresh and rolls pageIndex back. A
 * response message ends the refresh, parses RedPacketItem rows, sets the pull mode and replaces or
 * extends dataList, rolling pageIndex back when nothing usable arrived. The adapter reads
 * fragment.dataList itself, so only a notify is needed.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.RedPacketItem;

/**
 * what 0 ends the refresh; here the response body arrives with what 1, not 2.
 */
class MyRedPacketDataHandler extends Handler {
    final MyRedPacketChildFragment fragment;

    MyRedPacketDataHandler(MyRedPacketChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.listView.onRefreshComplete();
                // A failed pull-up steps back so the same page is requested again.
                if (fragment.pageIndex > 1)
                    fragment.pageIndex--;
                break;
            case 1:

                fragment.listView.onRefreshComplete();
                // loaded becomes true only when a parsed response carries a non-null mlist; an
                // empty list still counts as loaded.
                boolean loaded = false;
                if (msg.obj != null) {
                    MainInfo info = NewsApi.getInfo(fragment.getActivity(), (String) msg.obj, RedPacketItem.class);
                    if (info != null) {
                        // An isfinal of "0" leaves pull-up enabled for the next page; any other
                        // value allows only pull-down.
                        if (info.getIsfinal().equals("0")) {
                            fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        if (info.getMlist() != null) {
                            loaded = true;
                            // E.g. at pageIndex 2, 10 new rows added to 10 existing ones give 20;
                            // at pageIndex 1 the old rows are discarded.
                            if (fragment.pageIndex == 1) {
                                fragment.dataList = info.getMlist();
                            } else {
                                fragment.dataList.addAll(info.getMlist());
                            }
                        }
                    }
                }
                // A pull-up that brought no list steps back so the same page is requested again.
                if (!loaded && fragment.pageIndex > 1)
                    fragment.pageIndex--;
                fragment.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}

/*
 * Fills MatchFragment's match list from the server response. Only what 2 is handled. The
 * pull-to-refresh is ended and the string body is parsed by FilterApi.getInfoSai into SaiItem
 * rows. dataList is then replaced, extended or cleared, and the adapter, which reads
 * fragment.dataList directly, is notified.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.FilterApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.SaiItem;

import java.util.List;

class MatchDataHandler extends Handler {
    final MatchFragment fragment;

    MatchDataHandler(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                fragment.listView.onRefreshComplete();
                if (msg.obj != null) {
                    fragment.listView.setEmptyView(fragment.rootView.findViewById(R.id.empty));
                    MainInfo result = FilterApi.getInfoSai((String) msg.obj, SaiItem.class);
                    if (result != null) {
                        // An isfinal of "0" enables pulling up for the next page; anything else
                        // limits the list to pull-down refresh.
                        if (result.getIsfinal().equals("0")) {
                            fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        List<Object> l = result.getMlist();
                        if (l != null && !l.isEmpty()) {
                            if (fragment.pageIndex == 1) {
                                // On page 1 the old list is emptied and then replaced by the new
                                // one; later pages append, e.g. 10 rows plus a second page of 10
                                // give 20.
                                if (!fragment.dataList.isEmpty()) {
                                    fragment.dataList.clear();
                                }
                                fragment.dataList = l;
                            } else {
                                fragment.dataList.addAll(l);
                            }
                        } else {
                            // A null or empty mlist clears dataList whatever the page number.
                            fragment.dataList.clear();
                        }
                    }
                }
                fragment.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}

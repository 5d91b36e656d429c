/*
 * Applies the result of a list load to a DtListFragment on this handler's thread. A message with
 * what 0 only ends the pull-to-refresh animation. A message with what 1 also parses the string in
 * obj into a MainInfo of DtItem entries, shows the count in the title, picks the refresh mode, and
 * then replaces or extends the fragment's items before refreshing its adapter.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.util.CommonUtils;

class DtListHandler extends Handler {
    final DtListFragment listFragment;

    DtListHandler(DtListFragment fragment) {
        listFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                listFragment.listView.onRefreshComplete();
                break;
            case 1:
                listFragment.listView.onRefreshComplete();
                String result = (String) msg.obj;
                // A null body stops here, so the list keeps its old items but the refresh still
                // ends.
                if (result == null)
                    break;
                MainInfo cinfo = NewsApi.getInfo(listFragment.getActivity(), result,
                        DtItem.class);
                listFragment.listView.setMode(Mode.PULL_FROM_START);
                if (cinfo != null) {
                    if (!CommonUtils.StrIsNull(cinfo.getCount()))
                        listFragment.titleView
                                .setText(listFragment.title + "(" + cinfo.getCount() + ")");
                    // An isfinal of "0" also allows pulling from the end; any other value allows
                    // only pulling from the start.
                    if (cinfo.getIsfinal().equals("0"))
                        listFragment.listView.setMode(Mode.BOTH);
                    else {
                        listFragment.listView.setMode(Mode.PULL_FROM_START);
                    }

                    if (cinfo.getMlist() != null) {
                        // Page 1 replaces the items, while later pages append to them; for
                        // example, page 2 adds its entries after those of page 1.
                        if (listFragment.page == 1) {
                            listFragment.items = cinfo.getMlist();
                        } else {
                            listFragment.items.addAll(cinfo.getMlist());
                        }
                    }
                    listFragment.adapter.setmlist(listFragment.items);
                    listFragment.adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}

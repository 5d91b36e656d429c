/*
 * Shows a pull-to-refresh list of the users who liked the item whose id arrives in the "id" intent
 * extra, loaded page by page. onCreate wires the list to the adapter and calls setRefreshing,
 * which starts the first load through onRefresh. onRefresh picks the page from the pull direction
 * and requests it with the handler as callback. The handler ends the refresh animation and, on a
 * result, updates the shared items list and list mode. Page 1 replaces items and later pages
 * append to them.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.UserFansApi;
import com.quanoria.max99.ui.adapter.FriendAdapter;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.UserItem;

import java.util.ArrayList;
import java.util.List;

public class DtZanListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    DtZanListActivity activity;
    PullToRefreshListView listView;

    public void inittop() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("赞过的小伙伴");
    }

    FriendAdapter adapter;
    /**
     * Rows shown by the adapter; the handler may replace this reference on page 1, so the adapter
     * must be handed it again after each load.
     */
    List<Object> items = new ArrayList<>();
    int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymsg);
        activity = this;

        inittop();
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        adapter = new FriendAdapter(activity, items);
        listView.setAdapter(adapter);
        listView.setRefreshing();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    /**
     * Runs on the main thread, so it can touch the list view directly with the network result.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Ends the spinner without touching the list, so the rows already shown stay
                    // as they are.
                    listView.onRefreshComplete();
                    break;
                case 2:
                    listView.onRefreshComplete();
                    if (msg.obj != null) {
                        MainInfo info = NewsRequests.getInfo(activity, (String) msg.obj, UserItem.class);
                        if (info != null) {
                            // "0" means more pages are available, so pulling up to load more is enabled
                            if (info.getIsfinal().equals("0")) {
                                listView.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            if (info.getMlist() != null) {
                                if (page == 1) {
                                    // Replacing rather than appending makes a pull-down refresh
                                    // drop stale rows instead of duplicating them.
                                    items = info.getMlist();
                                } else {
                                    items.addAll(info.getMlist());
                                }
                            }

                        }
                    }
                    // Needed because items may now be a different list object from the one the
                    // adapter was built with.
                    adapter.setlist(items);
                    adapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Stamps the pull header with the current date and time as the last-updated label.
        String label = DateUtils.formatDateTime(activity,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // A pull from the top restarts at page 1, and any other pull asks for the next page. For
        // example, after page 1 reports more pages, the mode becomes BOTH, so a pull from the
        // bottom sets page to 2 and those rows are appended.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            page = 1;
        } else {
            page++;
        }
        UserFansApi.GetZanList(activity, getIntent().getStringExtra("id"), page + "", false, handler);
    }
}

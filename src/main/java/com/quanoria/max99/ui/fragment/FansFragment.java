/*
 * Shows the user's fans in a pull-to-refresh list backed by FriendAdapter. onCreateView inflates a
 * new layout and finds the list, and onActivityCreated, which needs that listView, wires the
 * adapter and the refresh listener and starts the first load. Each refresh calls
 * UserFansApi.GetInfoFans with the page number. The handler parses the reply into UserItem entries
 * with NewsRequests.getInfo, replaces or extends items, and passes the list back to the adapter.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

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

@SuppressLint("ValidFragment")
public class FansFragment extends Fragment implements
        PullToRefreshBase.OnRefreshListener<ListView> {

    PullToRefreshListView listView;
    FriendAdapter adapter;
    /**
     * Given to the adapter when it is built and again through setlist after each reply, because a
     * page-1 reply swaps in a different list object.
     */
    List<Object> items = new ArrayList<Object>();
    /**
     * Reset to 1 on a pull from the top and incremented on a pull from the bottom; the handler
     * reads it to choose between replacing and appending.
     */
    int page = 1;

    public static FansFragment newInstance() {
        FansFragment fragment = new FansFragment();

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts with pull-from-top only; bottom paging is enabled only after a reply reports
        // isfinal "0".
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The listener must be set before setRefreshing below so that the first load reaches
        // onRefresh.
        listView.setOnRefreshListener(this);
        adapter = new FriendAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setRefreshing();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long arg3) {

            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A new view is inflated on every call and listView is pointed at it, so onActivityCreated
        // must run afterwards to attach the adapter.
        View view = inflater.inflate(R.layout.fragment_list, null);
        listView = (PullToRefreshListView) view.findViewById(R.id.listview);

        return view;

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        String label = DateUtils.formatDateTime(getActivity(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // A pull from the top fetches page 1 again, and a pull from the bottom moves on to the
        // next page.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            page = 1;
        } else {
            page++;
        }

        // The reply is delivered to handler below.
        UserFansApi.GetInfoFans(getActivity(), page, false, handler);
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 2:
                    // The refresh spinner is stopped before parsing, so an empty or unparseable
                    // reply still ends the refresh.
                    listView.onRefreshComplete();
                    if (msg.obj != null) {
                        MainInfo mainInfo = NewsRequests.getInfo(getActivity(),
                                (String) msg.obj, UserItem.class);

                        if (mainInfo != null) {

                            // An isfinal value of "0" allows pulling from the bottom for more; any
                            // other value leaves only pull-from-top.
                            if (mainInfo.getIsfinal().equals("0")) {
                                listView.setMode(PullToRefreshBase.Mode.BOTH);

                            } else {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }

                            if (mainInfo.getMlist() != null) {

                                // Page 1 replaces the list, and later pages are added to its end.
                                if (page == 1) {
                                    items = mainInfo.getMlist();
                                } else {
                                    items.addAll(mainInfo.getMlist());
                                }

                            }

                        }
                    }
                    // The adapter gets the current list object, since a page-1 reply replaced the
                    // one it was given before.
                    adapter.setlist(items);
                    adapter.notifyDataSetChanged();

                    break;

                // A reply with what == 0 only stops the refresh and leaves the list as it was.
                case 0:
                    listView.onRefreshComplete();
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }

    };

}

/*
 * Shows a pull-to-refresh list of play items that loads one page at a time through a Handler.
 * onRefresh works out which edge was pulled. A pull from the start resets page to 1 and calls
 * AnchorRequests.GetList1 with "0". A pull from the end increments page and passes the id of the
 * last shown item. GetList1 is handed the handler, and message 1 carries the response text. That
 * text is parsed into a MainInfo, which sets the list mode and either replaces or extends items
 * before the adapter is refreshed.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.AnchorRequests;
import com.quanoria.max99.ui.adapter.PlayItemAdapter;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.PlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment keeps its inflated view, adapter and items for its whole lifetime, so list state
 * survives when the view is rebuilt.
 */
@SuppressLint("ValidFragment")
public class PlayWithPowerfulPeopleFragment extends Fragment implements OnRefreshListener<ListView> {

    PullToRefreshListView listView;
    PlayItemAdapter adapter;


    /**
     * The adapter gets this list at creation, but a first-page response points the field at a new
     * list, so setlist must be called again afterward.
     */
    List<Object> items = new ArrayList<Object>();

    View rootView;

    /**
     * Page counter used only to pick replace or append in the handler; it is 1 after a pull from
     * the start and grows by one per pull from the end.
     */
    int page = 1;

    public static PlayWithPowerfulPeopleFragment newInstance() {
        PlayWithPowerfulPeopleFragment fragment = new PlayWithPowerfulPeopleFragment();
        return fragment;
    }

    public PlayWithPowerfulPeopleFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated only on the first call; later calls return the same rootView
        // together with the existing listView and adapter.
        if (rootView == null) {
            rootView = LinearLayout.inflate(getActivity(), R.layout.fragment_list, null);
            listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);

            listView.setMode(Mode.PULL_FROM_START);
            listView.setOnRefreshListener(this);
            adapter = new PlayItemAdapter(getActivity(), items);

            listView.setAdapter(adapter);

            // Putting the list into its refreshing state starts the first load through onRefresh,
            // with the mode still PULL_FROM_START.
            listView.setRefreshing();

            listView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });

        }
        // A reused rootView can still be attached to the previous container, and adding a view
        // that already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * The default constructor binds the handler to the looper of the thread that creates the
     * fragment, and the callbacks that touch listView run there.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 0 only stops the refresh indicator and leaves the list as it is; message 1
            // carries the response string in obj.
            switch (msg.what) {
                case 0:
                    listView.onRefreshComplete();

                    break;
                case 1:
                    listView.onRefreshComplete();
                    if (msg.obj != null) {
                        MainInfo info = NewsRequests.getInfo(getActivity(), (String) msg.obj, PlayItem.class);
                        if (info != null) {
                            // An isfinal of "0" turns on BOTH modes so the user can pull from the
                            // end for more; any other value allows only a refresh from the top.
                            if (info.getIsfinal().equals("0")) {
                                listView.setMode(Mode.BOTH);
                            } else {
                                listView.setMode(Mode.PULL_FROM_START);
                            }
                            if (info.getMlist() != null) {
                                // For example, page 1 returning 10 items shows 10, and page 2
                                // returning 10 more appends them for 20.
                                if (page == 1) {
                                    items = info.getMlist();
                                } else {
                                    items.addAll(info.getMlist());
                                }
                            }
                        }
                    }

                    // This runs even when obj or info is null, so the adapter is re-bound to the
                    // current list in every case.
                    adapter.setlist(items);
                    adapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        // The label holds the current date and time with abbreviated names and is shown as the
        // last-updated text in the refresh header.
        String label = DateUtils.formatDateTime(getActivity(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
            page = 1;
            AnchorRequests.GetList1(getActivity(), "0", false, handler);
        } else {
            page++;
            // The next page is requested by the id of the last item, which is cast to PlayItem;
            // page itself is only tracked locally.
            AnchorRequests.GetList1(getActivity(), ((PlayItem) items.get(items.size() - 1)).getId(), false, handler);
        }

    }

}

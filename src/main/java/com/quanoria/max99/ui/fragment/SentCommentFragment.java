/*
 * Shows the comments the user has sent in a pull-to-refresh list. onRefresh updates the page
 * counter and calls UserApi.fetchSentCommentList, and results arrive later as EventBus events. A
 * CircleCommentListInfo tagged commentListType 2 replaces or extends the list. A CommonErrorData
 * ends the refresh, shows any message and rolls back a failed load-more. onCreateView only finds
 * listView, so onActivityCreated, which configures it, must come after.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.UserApi;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.ui.adapter.CommentAdapter;
import com.quanoria.max99.ui.model.CircleCommentListInfo;
import com.quanoria.max99.ui.model.CircleCommentListInfo.CommentEntity;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Page number, comment list and URL template live in fields shared between onRefresh and the two
 * event handlers.
 */
@SuppressLint("ValidFragment")
public class SentCommentFragment extends Fragment implements OnRefreshListener<ListView> {

    private PullToRefreshListView listView;

    private CommentAdapter adapter;

    /**
     * The adapter receives this list when it is created; after a first-page response the field
     * refers to a new list, which is handed over through setlist.
     */
    private List<CommentEntity> commentList = new ArrayList<CommentEntity>();

    private String urlTemplate;

    /**
     * This is the last page asked for; it is reset to 1 on a pull from the top and increased on a
     * pull from the bottom.
     */
    private int page = 1;

    public SentCommentFragment() {
    }

    public static SentCommentFragment newInstance() {
        SentCommentFragment fragment = new SentCommentFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // listView was set in onCreateView, which the framework runs before this method.
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        adapter = new CommentAdapter(getActivity(), commentList);

        listView.setAdapter(adapter);
        // Starting in the refreshing state triggers onRefresh, so page 1 loads without user
        // action.
        listView.setRefreshing();
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, null);
        listView = (PullToRefreshListView) view.findViewById(R.id.listview);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Any CommonErrorData posted while registered reaches this method, because error events are
     * not tagged by list type.
     */
    public void onEvent(CommonErrorData data) {
        if(data != null) {
            // The page is decremented only when a pull from the end is in progress and page is
            // above 1. For example, a failed page 2 becomes 1 again so the next load-more retries
            // page 2.
            if (listView.isRefreshing() && listView.getCurrentMode() == Mode.PULL_FROM_END && page > 1) {
                page--;
            }
            listView.onRefreshComplete();
            // Nothing is shown for an empty error string, but the refresh indicator still stops.
            if (!StringUtils.isEmpty(data.getError())) {
                Toast.makeText(getActivity(), data.getError(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onEvent(CircleCommentListInfo info) {
        // 2 = sent comments
        if(info.commentListType == 2) {

            listView.onRefreshComplete();

            // An isfinal of "0" enables loading from the end as well; any other value limits the
            // list to pulling from the top.
            if (info.getIsfinal().equals("0")) {
                listView.setMode(Mode.BOTH);
            } else {
                listView.setMode(Mode.PULL_FROM_START);
            }

            urlTemplate = info.getUrl_template();

            if (info.getList() != null) {
                // Page 1 replaces the contents, and any later page adds its items after the
                // existing ones.
                if (page == 1) {
                    commentList = info.getList();
                } else {
                    commentList.addAll(info.getList());
                }
            }

            // The adapter gets the new template and list before it is asked to redraw.
            adapter.setUrlTemplate(urlTemplate);
            adapter.setlist(commentList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events posted while the
        // fragment is stopped are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // The mode that is current during the pull tells which edge was used.
        if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
            page = 1;
        } else {
            page++;
        }

        // The request sends the stored user id and the page just computed.
        UserInfo userInfo = new UserInfo(getActivity());
        UserApi api = new UserApi();
        api.fetchSentCommentList(userInfo.getUidd(), page);
    }
}

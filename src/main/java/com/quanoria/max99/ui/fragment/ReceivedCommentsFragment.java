/*
 * Shows the comments the user has received in a pull-to-refresh list. onRefresh picks the page and
 * asks UserApi.fetchReceivedCommentList for it, and the results come back as EventBus events
 * rather than return values. A CircleCommentListInfo with commentListType 1 fills or extends the
 * list. A CommonErrorData ends the refresh and rolls back a failed load-more. Setup is split:
 * onCreateView finds listView and onActivityCreated configures it, so the second relies on the
 * first.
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
 * The fragment holds the page counter and the shared comment list, which both event handlers and
 * onRefresh read and change.
 */
@SuppressLint("ValidFragment")
public class ReceivedCommentsFragment extends Fragment implements OnRefreshListener<ListView> {

    PullToRefreshListView listView;

    CommentAdapter adapter;

    List<CommentEntity> commentList = new ArrayList<CommentEntity>();

    /**
     * The URL template is taken from each successful response and passed to the adapter together
     * with the list.
     */
    private String urlTemplate;

    /**
     * This is the page most recently requested; onEvent(CommonErrorData) lowers it again when a
     * load-more fails.
     */
    int page = 1;

    public ReceivedCommentsFragment() {
    }

    public static ReceivedCommentsFragment newInstance() {
        ReceivedCommentsFragment fragment = new ReceivedCommentsFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // listView was assigned in onCreateView, which runs before this callback.
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        adapter = new CommentAdapter(getActivity(), commentList);

        listView.setAdapter(adapter);
        // Entering the refreshing state runs onRefresh with PULL_FROM_START, which loads page 1.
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
     * EventBus calls this for every CommonErrorData posted while the fragment is registered,
     * whichever request caused it.
     */
    public void onEvent(CommonErrorData data) {
        if(data != null) {
            // Only a failed load-more is undone. For example, a failed request for page 3 sets
            // page back to 2, so the next pull from the end asks for 3 again.
            if (listView.isRefreshing() && listView.getCurrentMode() == Mode.PULL_FROM_END && page > 1) {
                page--;
            }
            listView.onRefreshComplete();
            // The toast is shown only when the error text is non-empty; the refresh indicator is
            // stopped either way.
            if (!StringUtils.isEmpty(data.getError())) {
                Toast.makeText(getActivity(), data.getError(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onEvent(CircleCommentListInfo info) {
        // 1 = received comments
        if(info.commentListType == 1) {

            listView.onRefreshComplete();
            if (info.getIsfinal().equals("0")) {
                listView.setMode(Mode.BOTH);
            } else {
                listView.setMode(Mode.PULL_FROM_START);
            }

            urlTemplate = info.getUrl_template();

            if (info.getList() != null) {
                // A first-page response replaces the list; later pages are appended to the current
                // one.
                if (page == 1) {
                    commentList = info.getList();
                } else {
                    commentList.addAll(info.getList());
                }
            }

            // The template is set before the list, and notifyDataSetChanged then redraws the rows
            // with both.
            adapter.setUrlTemplate(urlTemplate);
            adapter.setlist(commentList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only between onStart and onStop, so responses that arrive
        // while it is stopped are not delivered here.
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

        // page is updated before the request is made, and the event handlers later rely on that
        // value.
        if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
            page = 1;
        } else {
            page++;
        }

        // The user id is read again on each refresh and sent along with the page number.
        UserInfo userInfo = new UserInfo(getActivity());
        UserApi api = new UserApi();
        api.fetchReceivedCommentList(userInfo.getUidd(), page);
    }
}

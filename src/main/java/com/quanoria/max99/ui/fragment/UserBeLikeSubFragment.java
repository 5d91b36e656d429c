/*
 * Shows a pull-to-refresh list of comment entries that LikeService fetches page by page for the
 * current user. onCreateView finds the list, and onActivityCreated attaches a CommentAdapter and
 * calls setRefreshing, which makes the list call onRefresh for the first request. Replies come
 * back over EventBus only while the fragment is started. A CircleCommentListInfo fills the list,
 * and a CommonErrorData ends the refresh and shows its error. page is shared by onRefresh and both
 * event handlers.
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
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.LikeService;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.ui.adapter.CommentAdapter;
import com.quanoria.max99.ui.model.CircleCommentListInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class UserBeLikeSubFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {

	private PullToRefreshListView listView;
	private CommentAdapter adapter;
	private String urlTemplate;
	/**
	 * Starts empty. On a page-1 reply this field is replaced by the reply's own list, and later
	 * pages are appended to it.
	 */
	private List<CircleCommentListInfo.CommentEntity> commentList = new ArrayList<>();
	private int page = 1;

	public static UserBeLikeSubFragment newInstance() {
		UserBeLikeSubFragment subFragment = new UserBeLikeSubFragment();
		return subFragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// At first only pulling down is allowed. Pulling up is enabled later by a reply whose
		// isfinal is "0".
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		adapter = new CommentAdapter(getActivity(), commentList);
		adapter.settype(1);
		listView.setAdapter(adapter);
		listView.setRefreshing();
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

	public void onEvent(CommonErrorData event) {
		if (event != null) {
			// A failed next-page request rolls page back so that the next pull-up asks for the
			// same page. For example, page 3 fails, page becomes 2, and the next pull-up asks for
			// 3 again.
			if (listView.isRefreshing() && page > 1) {
				page--;
			}
			listView.onRefreshComplete();
			String error = event.getError();
			if (!StringUtils.isEmpty(error)) {
				Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void onEvent(CircleCommentListInfo commentList) {
		// Replies of any other list type are ignored here.
		if (commentList.commentListType == 4) {
			listView.onRefreshComplete();
			String isfinal = commentList.getIsfinal();
			// more pages are available only while the list is not final
			if (isfinal.equals("0"))
				listView.setMode(PullToRefreshBase.Mode.BOTH);
			else
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			urlTemplate = commentList.getUrl_template();
			// A null list leaves the shown entries as they are, but the adapter is still given the
			// list and refreshed.
			if (commentList.getList() != null) {
				if (page == 1) {
					this.commentList = commentList.getList();
				} else {
					this.commentList.addAll(commentList.getList());
				}
			}
			adapter.setUrlTemplate(urlTemplate);
			adapter.setlist(this.commentList);
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
				| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Pulling down restarts at page 1. Pulling up, which is possible only in BOTH mode, asks
		// for the next page.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			page = 1;
		} else {
			page++;
		}
		UserInfo user = new UserInfo(getActivity());
		LikeService serice = new LikeService();
		serice.fetchNewBeLikeList(user.getUidd(), page);
	}

	@Override
	public void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

}

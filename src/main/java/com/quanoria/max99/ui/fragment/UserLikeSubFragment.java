/*
 * Shows the current user's liked comments in a pull-to-refresh list, loaded one page at a time.
 * onRefresh picks the page number and asks LikeService for it. The answer comes back later through
 * EventBus as either a CircleCommentListInfo or a CommonErrorData, and the two onEvent methods
 * handle those. The page field is shared by the request and reply sides, so the reply handlers
 * rely on it still holding the page that was requested. Events reach this fragment only between
 * onStart and onStop.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.LikeService;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.ui.adapter.CommentAdapter;
import com.quanoria.max99.ui.model.CircleCommentListInfo;
import com.quanoria.max99.ui.model.CircleCommentListInfo.CommentEntity;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class UserLikeSubFragment extends Fragment implements OnRefreshListener<ListView>{
	
	private PullToRefreshListView listView;

	private CommentAdapter adapter;
	/**
	 * Backs the adapter. A first-page reply replaces it with the returned list, and later pages
	 * are appended to it.
	 */
	private List<CommentEntity> commentList = new ArrayList<CommentEntity>();
	
	private String urlTemplate;
	/**
	 * Page of the last request, counted from 1. onRefresh sets it and the error handler may roll
	 * it back.
	 */
	private int page = 1;
	
	public static UserLikeSubFragment newInstance(){
		UserLikeSubFragment fragment = new UserLikeSubFragment();
		return fragment;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		adapter = new CommentAdapter(getActivity(), commentList);
		adapter.settype(1);
		listView.setAdapter(adapter);
		// Entering the refreshing state starts the first load through onRefresh, so listView and
		// the adapter must already be set up at this point.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_list, null);
		listView=(PullToRefreshListView) view.findViewById(R.id.listview);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {super.onViewCreated(view, savedInstanceState);
		
	}
	/**
	 * 错误接收
	 * @param errorData
	 */
	public void onEvent(CommonErrorData errorData) {
		if(errorData != null){
			// A failed load-more undoes the increment made in onRefresh, so the next pull from the
			// end asks for the same page again. For example, page 3 fails, page goes back to 2,
			// and the next pull requests 3. A failed first page stays at 1.
			if (listView.isRefreshing() && page > 1) {
				page--;
			}
			listView.onRefreshComplete();
			if(!StringUtils.isEmpty(errorData.getError())){
				Toast.makeText(getActivity(), errorData.getError(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * 返回
	 * @param circleInfo
	 */
	public void onEvent(CircleCommentListInfo circleInfo) {
		// Other comment-list types share this event class and are ignored here.
		if(circleInfo.commentListType == 3){
			listView.onRefreshComplete();
			
			// An isfinal of "0" means more pages exist, so pulling from the end is enabled. Any
			// other value leaves only pull-to-refresh.
			if(circleInfo.getIsfinal().equals("0")){
				listView.setMode(Mode.BOTH);
			}else{
				listView.setMode(Mode.PULL_FROM_START);
			}
			urlTemplate = circleInfo.getUrl_template();
			
			if (circleInfo.getList() != null) {
				if (page == 1) {
					commentList = circleInfo.getList();
				} else {
					commentList.addAll(circleInfo.getList());
				}
			}
			adapter.setUrlTemplate(urlTemplate);
			adapter.setlist(commentList);
			adapter.notifyDataSetChanged();
		}
	}
	
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Do work to refresh the list here.
		String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// A pull from the start reloads page 1, and a pull from the end requests the next page.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START){
			page = 1;
		}else{
			page ++;
		}
		UserInfo info = new UserInfo(getActivity());
		LikeService serivce = new LikeService();
		serivce.fetchNewLikeList(info.getUidd(), page);
	}

	
	@Override
	public void onStart() {
		super.onStart();
		// Registered only while started, so replies that arrive after onStop are not delivered
		// here.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}
	
}

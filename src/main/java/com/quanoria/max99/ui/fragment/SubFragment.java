/*
 * Shows the news list for one category id, taken from the arguments, in a RecyclerView with
 * swipe-to-refresh, and loads further pages when the list comes to rest on its last item. Every
 * request goes through ContentApiManager with the fragment's handler, and each reply reaches
 * doPost. doPost drops replies for another category and otherwise either replaces the list or
 * appends to it, depending on loadingMore. The request methods, doPost, onRefresh and the scroll
 * listener share page, the two loading flags and the cursor ids.
 */
package com.quanoria.max99.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.ContentApiManager;
import com.quanoria.max99.ui.activity.StringHolder;
import com.quanoria.max99.ui.adapter.NewMainRecyclerAdapter;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.NewsContentListInfo;

import java.util.List;

import de.greenrobot.event.EventBus;

public class SubFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	private SwipeRefreshLayout refreshLayout;
	private View rootView;
	protected Activity activity;

	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private NewMainRecyclerAdapter adapter;
	private int page = 1;
	private String catId;
	private boolean loadingMore;
	private boolean loadMorePending;
	private String lastContentId;
	private String cursorId;
	List<NewsContentListInfo.ContentInfo> contentList;

	/**
	 * Every message is cast to NewsContentListInfo and passed to doPost without checking msg.what.
	 * The no-argument Handler runs it on the thread that built the fragment.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			NewsContentListInfo data = (NewsContentListInfo) msg.obj;
			doPost(data);
		}
	};

	private void initViews(View parent) {
		catId = getArguments().getString("id");
		refreshLayout = (SwipeRefreshLayout) parent.findViewById(R.id.refresh_layout);
		recyclerView = (RecyclerView) parent.findViewById(R.id.recycler_list);
		layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		refreshLayout.setColorSchemeResources(R.color.random1, R.color.random5, R.color.green, R.color.red);
		refreshLayout.setOnRefreshListener(this);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addOnScrollListener(new OnRecyclerScrollListener());

		// Two refresh requests are sent, the first with postCaches true. Both replies take the
		// replace path in doPost, so whichever arrives last decides what is shown.
		loadContentList("", true);
		loadContentList("", false);
	}

	/**
	 * Resets page to 1 and clears both flags so that doPost treats the reply as a refresh. An
	 * empty cursor asks for the list from the top.
	 */
	private void loadContentList(String cursor, boolean postCaches) {
		refreshLayout.setRefreshing(true);
		page = 1;
		loadingMore = false;
		loadMorePending = false;
		ContentApiManager api = new ContentApiManager();
		api.fetchContentList(catId, page, 10, cursor, postCaches, handler);
	}

	/**
	 * The cursor is the id of the last item in the most recent reply, not in the whole shown list.
	 * If that reply was empty, the previous cursorId is sent again.
	 */
	private void loadMore() {
		adapter.showLoading();
		loadingMore = true;
		loadMorePending = true;
		if (contentList.size() > 0) {
			cursorId = contentList.get(contentList.size() - 1).getId();
		}
		ContentApiManager api = new ContentApiManager();
		api.fetchContentList(catId, page, 10, cursorId, false, handler);
	}

	protected int getLayoutId() {
		return R.layout.fragment_kandian_sub;
	}

	protected void showToast(CharSequence msg) {
		Toast.makeText(this.getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * loadingMore stays true after a load-more reply, so later replies keep being appended until
	 * loadContentList clears it. On the replace path, lastContentId is read before a blank
	 * ContentInfo is inserted at index 0, so it is a real item's id. The adapter is created on the
	 * first reply.
	 */
	public void doPost(NewsContentListInfo data) {
		if (catId != null && catId.equals(data.getCatId())) {
			contentList = data.getContentList();
			if (loadingMore) {
				loadMorePending = false;
				page++;
				adapter.loadMore(contentList);
				adapter.showLoadMore();
			} else {
				// After a refresh the next load-more asks for page 2, and each appended reply adds
				// one, for example 2, 3, 4.
				page = 2;
				if (contentList.size() > 0) {
					lastContentId = contentList.get(contentList.size() - 1).getId();
				}
				// placeholder entry at the top of the list
				contentList.add(0, new NewsContentListInfo.ContentInfo());
				if (adapter == null) {
					adapter = new NewMainRecyclerAdapter(activity);
					adapter.setDataList(data);
					recyclerView.setAdapter(adapter);
				} else {
					adapter.setDataList(data);
				}
				refreshLayout.setRefreshing(false);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The existing view is reused only when its list already has an adapter with items.
		// Otherwise it is inflated again and both initial requests are resent. A reused view is
		// removed from its old parent before it is returned.
		if (rootView == null
				|| ((RecyclerView) rootView.findViewById(R.id.recycler_list)).getAdapter() == null
				|| ((RecyclerView) rootView.findViewById(R.id.recycler_list)).getAdapter().getItemCount() == 0) {
			rootView = inflater.inflate(getLayoutId(), null, false);
			initViews(rootView);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/** The onEvent methods (tab re-tap, request errors) get events while the page is started. */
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
	public void onDetach() {
		activity = null;
		super.onDetach();
	}

	public void onEvent(StringHolder event) {
		if ("NEWS".equals(event.text)) {
			if (!refreshLayout.isRefreshing()) {
				onRefresh();
			}
		}
	}

	public void onEvent(CommonInfo event) {
		showToast(event.toString());
	}

	@Override
	public void onRefresh() {
		// page is 2 only when the last reply was a refresh with no load-more since. In that case
		// the refresh starts from lastContentId; otherwise it starts from an empty cursor.
		if (page == 2) {
			loadContentList(lastContentId, false);
		} else {
			loadContentList("", false);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/** Loads the next page once the list comes to rest on its last item. */
	public class OnRecyclerScrollListener extends RecyclerView.OnScrollListener {
		int lastVisiblePosition = 0;

		@Override
		public void onScrollStateChanged(RecyclerView view, int newState) {
			super.onScrollStateChanged(view, newState);
			if (adapter == null)
				return;
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				// The last item is in view when its position plus one equals the item count, for
				// example position 10 of 11 items. The count includes the placeholder entry.
				if (lastVisiblePosition + 1 == adapter.getItemCount()) {
					if (!refreshLayout.isRefreshing() && !loadMorePending) {
						loadMore();
					}
				}
			}
		}

		@Override
		public void onScrolled(RecyclerView view, int dx, int dy) {
			super.onScrolled(view, dx, dy);
			view.getScrollY();
			lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
		}
	}

}

/*
 * Shows a list of hot posts. The list reloads on first view creation, on pull-down and on a
 * "CIRCLE" string event, and it adds the next page when scrolling stops on its last row. Requests
 * go out through CircleApiManager, and their answers come back later as HotPostData events over
 * EventBus, which reach this fragment only while it is registered. The flags loadingMore and
 * loadMorePending are set when a request is sent and read when its answer arrives: they decide
 * whether the answer rebuilds the adapter or extends it. lastTime carries the paging cursor from
 * each answer to the next page request.
 */
package com.quanoria.max99.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quanoria.max99.R;
import com.quanoria.max99.http.CircleApiManager;
import com.quanoria.max99.http.model.HotPostData;
import com.quanoria.max99.ui.activity.StringHolder;
import com.quanoria.max99.ui.adapter.HotPostRecyclerAdapter;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.LikeContentInfo;
import com.quanoria.max99.ui.model.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HotPostsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    
    private HotPostRecyclerAdapter adapter;
    private UserInfo userInfo;
    /**
     * True from loadMore until the next refresh; onEvent reads it to decide whether to append to
     * the adapter or rebuild it.
     */
    private boolean loadingMore;
    /**
     * Set when a page request goes out and cleared by any HotPostData answer, so the scroll
     * listener cannot send a second page request while one is outstanding.
     */
    private boolean loadMorePending;
    /**
     * ArrayList copies and addAll copy references, so these are the same entity objects held in
     * the HotPostData lists, and a like update made through this list changes those entries too.
     */
    private List<HotPostData.DataListEntity> loadedPosts = new ArrayList<HotPostData.DataListEntity>();
    private View rootView;
    private Activity activity;
    private HotPostData hotPostData;
    /**
     * Starts at "0" and is overwritten by every non-empty answer, refresh answers included.
     */
    private String lastTime = "0";//加载更多，上拉时，请求的时间戳  传上次返回的时间字段最后的
    
    
    /**
     * Needs activity from onAttach and rootView from onCreateView, and ends by requesting the
     * first page so the spinner shows until that answer arrives.
     */
    private void initView() {
        userInfo = new UserInfo(activity);
        refreshLayout =(SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.random1, R.color.random5, R.color.green, R.color.red);

        recyclerView = (RecyclerView)rootView.findViewById(R.id.rv_content);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener());
        refreshData();
    }

    /**
     * Sends an empty cursor and a page size of 10, the same as onRefresh except that the last
     * argument here is true.
     */
    private void refreshData() {
        refreshLayout.setRefreshing(true);
        loadingMore = false;
        CircleApiManager manager = new CircleApiManager();
        manager.getHotDynamic(userInfo.getUidd(),  "", 10, true);
    }
    /**
     * Continues from lastTime, the hot_time of the last entry of the previous answer, with a page
     * size of 10.
     */
    private void loadMore() {
        adapter.showLoading();
        loadingMore = true;
        loadMorePending = true;
        CircleApiManager manager = new CircleApiManager();
        manager.getHotDynamic(userInfo.getUidd(),  lastTime, 10, false);
    }

    protected int getLayoutId() {
        return R.layout.fragment_hot_posts;
    }

    protected void showToast(final CharSequence str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }
    
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
        // The host must be an Activity, or this cast throws; the stored activity later feeds
        // UserInfo, the layout manager and the adapter.
        activity = (Activity) context;
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	// The view, list and adapter are built and fetched once and then kept, so a re-created
    	// view reuses them; a view can have only one parent, so it is detached from the old one
    	// first.
    	if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null, false);
            initView();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
        {    
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * With loadingMore false the answer rebuilds everything: a blank entity goes in at index 0
     * ahead of the posts, loadedPosts becomes a copy of that list, and a new adapter replaces the
     * old one; for example, 10 posts give 11 items, the last at position 10.
     */
    public void onEvent(HotPostData hotPostData) {
    	this.hotPostData = hotPostData;
    	loadMorePending = false;
    	List<HotPostData.DataListEntity> data = hotPostData.getData_list();
    	// An empty answer keeps the previous cursor, so the next page request sends the same
    	// lastTime again.
    	if (data.size() > 0) {
    		lastTime = data.get(data.size() - 1).getHot_time();
		}
        if (loadingMore) {
        	loadedPosts.addAll(data);
        	adapter.loadMore(hotPostData);
            adapter.showLoadMore();
        } else {
        	data.add(0, new HotPostData.DataListEntity());
        	loadedPosts = new ArrayList<HotPostData.DataListEntity>(data);
            adapter = new HotPostRecyclerAdapter(activity);
            adapter.setDataList(hotPostData);
            recyclerView.setAdapter(adapter);  
            refreshLayout.setRefreshing(false);
        }
    }

    public void onEvent(final StringHolder event) {
        // Skipped while a reload is already showing, so a repeated event does not send a second
        // request.
        if ("CIRCLE".equals(event.text) && !refreshLayout.isRefreshing()) {
            onRefresh();
        }
    }
    
    public void onEvent(final CommonInfo commonInfo) {
    	showToast(commonInfo.toString());
    }
    
    /**
     * Finds the first loaded post whose id equals the event's object id, sets its like count and
     * like state, and puts it back at the same index; with no match the list is unchanged, but the
     * adapter still redraws.
     */
    public void onEvent(final LikeContentInfo likeContentInfo) {
    	String objectId = likeContentInfo.getObjectId();
    	int index = 0;
    	List<HotPostData.DataListEntity> data = loadedPosts;
    	for (HotPostData.DataListEntity dataEntity : data) {
			if (objectId.equals(dataEntity.getId())) {
				dataEntity.setLike_count(likeContentInfo.getLikeCount());
				dataEntity.setIs_like(likeContentInfo.getType());
				data.remove(index);
				data.add(index, dataEntity);
				break;
			}
			index++;
		}
    	if (adapter != null) {
    		adapter.notifyDataSetChanged();
    	}
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart registers first; this registers again only after onPause has unregistered, and
        // the sticky form delivers the latest sticky event of each subscribed type posted in
        // between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        loadingMore = false;
        CircleApiManager manager = new CircleApiManager();
        manager.getHotDynamic(userInfo.getUidd(),  "", 10, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().registerSticky(this);
    }

    public class OnRecyclerScrollListener extends RecyclerView.OnScrollListener {

        int lastVisiblePosition=0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads more only when scrolling stops with the last item visible; with 11 items,
            // lastVisiblePosition 10 gives 10 + 1 == 11.
            if (adapter != null && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                if (!refreshLayout.isRefreshing() && !loadMorePending) {
                    loadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Updated on every scroll step, so the idle check sees the final position.
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        }

    }
    
}

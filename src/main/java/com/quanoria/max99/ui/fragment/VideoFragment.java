/*
 * Shows a category menu beside a two-column grid of video content, with swipe-to-refresh and
 * load-more at the bottom. Views are built once in initView, which also requests the category
 * list. That reply arrives over EventBus as NewsCatListInfo, fills the menu and triggers the first
 * content load. Content replies come back through the Handler into doPost, which either replaces
 * the grid or appends a page, depending on loadingMore. categoryId, page and loadingMore are
 * shared by the menu, the scroll listener and the reply paths, and EventBus events arrive only
 * between onResume and onPause.
 */
package com.quanoria.max99.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.max99.R;
import com.quanoria.max99.http.ContentApiManager;
import com.quanoria.max99.ui.activity.StringHolder;
import com.quanoria.max99.ui.adapter.VideoContentRecyclerAdapter;
import com.quanoria.max99.ui.adapter.VideoMenuRecyclerAdapter;
import com.quanoria.max99.ui.model.NewsCatListInfo;
import com.quanoria.max99.ui.model.NewsCatListInfo.CatInfo;
import com.quanoria.max99.ui.model.NewsContentListInfo;
import com.quanoria.max99.ui.model.NewsContentListInfo.ContentInfo;
import com.quanoria.max99.util.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {

    protected Activity activity;
    VideoMenuRecyclerAdapter menuAdapter;
    NewsContentListInfo contentData;
    VideoContentRecyclerAdapter contentAdapter;
    SwipeRefreshLayout refreshLayout;
    GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;

    String categoryId;
    private View rootView;
    /**
     * True from a loadMore request until its reply is applied or a refresh starts. It blocks a
     * second load-more and tells doPost to append.
     */
    private boolean loadingMore;
    List<CatInfo> catList;
    @Bind(R.id.rv_menu)
    RecyclerView rvMenu;
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Next page to request on load-more. A fresh reply sets it to 2, and each appended page raises
     * it by one.
     */
    private int page = 1;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NewsContentListInfo data = (NewsContentListInfo) msg.obj;
            doPost(data);
        }
    };

    private void initView(View rootView) {
        // The "id" argument is required here. It is the starting content category and also the id
        // the category list is requested for.
        categoryId = getArguments().getString("id");
        refreshLayout = (SwipeRefreshLayout) rootView
                .findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.random1, R.color.random5,
                R.color.green, R.color.red);
        refreshLayout.setOnRefreshListener(this);
        ButterKnife.bind(this, rootView);
        LogUtils.debug(">>> mActivity = " + activity);
        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvMenu.setLayoutManager(linearLayoutManager);
        catList = new ArrayList<CatInfo>();
        // Picking a category switches categoryId and reloads from page 1 with showCache true.
        menuAdapter = new VideoMenuRecyclerAdapter(catList, activity) {
            @Override
            public void onCatSelect(int pos) {
                categoryId = catList.get(pos).getId();
                refreshContent(true);
            }
        };
        rvMenu.setAdapter(menuAdapter);
        gridLayoutManager = new GridLayoutManager(activity, 2);
        rvContent.setLayoutManager(gridLayoutManager);
        rvContent.addOnScrollListener(new OnRecyclerScrollListener());
        fetchCategories(true);
    }

    private void fetchCategories(boolean showCache) {
        ContentApiManager mApiManager = new ContentApiManager();
        mApiManager.fetchCategoryList(categoryId, showCache);

    }

    public class OnRecyclerScrollListener extends RecyclerView.OnScrollListener {
        int lastVisiblePosition = 0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (contentAdapter == null) return;
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisiblePosition + 1 == contentAdapter.getItemCount()) {
                // Skipped while a refresh or another load-more is running, so scrolling does not
                // stack a request on top of one already in progress.
                if (!refreshLayout.isRefreshing() && !loadingMore) {
                    loadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisiblePosition = gridLayoutManager
                    .findLastVisibleItemPosition();
        }
    }

    void loadMore() {
        contentAdapter.showLoading();
        loadingMore = true;
        // Uses the id of the last item shown as the anchor for the next page, so contentData must
        // hold at least one item by the time load-more is reached.
        List<ContentInfo> list = contentData.getContentList();
        ContentInfo content = list.get(list.size() - 1);
        ContentApiManager mApiManager = new ContentApiManager();
        mApiManager.fetchContentList(categoryId, page, 10, content.getId(), false, handler);
    }

    /**
     * 刷新Video
     */
    void refreshContent(boolean showCache) {
        refreshLayout.setRefreshing(true);
        page = 1;
        // A refresh leaves load-more mode, so the next matching reply replaces the grid instead of
        // appending to it.
        loadingMore = false;
        ContentApiManager mApiManager = new ContentApiManager();
        mApiManager.fetchContentList(categoryId, page, 10, "", showCache, handler);
    }


    protected int getLayoutId() {
        return R.layout.fragment_kandian_video;
    }

    public void doPost(NewsContentListInfo data) {
        contentData = data;
        // Replies for any category other than the one currently selected are not shown.
        if (categoryId.equals(contentData.getCatId())) {
            List<ContentInfo> list = contentData.getContentList();
            if (loadingMore) {
                page++;
                contentAdapter.loadMore(list);
                contentAdapter.showLoadMore();
                loadingMore = false;
            } else {
                // A fresh list is page 1, so the next load-more asks for page 2. For example, a
                // refresh reply sets 2, load-more requests 2, and its reply sets 3.
                page = 2;
                if (contentAdapter == null) {
                    contentAdapter = new VideoContentRecyclerAdapter(activity, rvContent);
                    contentAdapter.setDataList(contentData);
                    rvContent.setAdapter(contentAdapter);
                } else {
                    contentAdapter.setDataList(contentData);
                }
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapters and layout managers created in initView, and cleared again in
        // onDetach.
        activity = (Activity) context;
        LogUtils.debug(">>> onAttach mActivity = " + activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null, false);
            initView(rootView);
        }
        // A cached rootView may still be attached to the container from the previous view. It is
        // removed first because a view can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDetach() {
        LogUtils.debug(">>> onDetach mActivity = " + activity);
        activity = null;
        super.onDetach();
    }

    public void onEvent(StringHolder event) {
        if ("NEWS".equals(event.text)) {
            // Ignored while a refresh is already showing, so repeated "NEWS" events do not start
            // overlapping reloads.
            if (refreshLayout.isRefreshing()) return;
            onRefresh();
        }

    }

    public void onEvent(NewsCatListInfo catListInfo) {
        // Only the category list for the current categoryId is used. Its entries are appended to
        // catList and the first content load follows.
        if (categoryId.equals(catListInfo.getCatId())) {
            catList.addAll(catListInfo.getCatList());
            menuAdapter.notifyDataSetChanged();
            refreshContent(true);
        }
    }


    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onRefresh() {
        refreshContent(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so events sent while the fragment is paused
        // are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


}

/*
 * Shows a topic's content split by category, with pull-to-refresh and paging on scroll. onCreate
 * reads the topic id, sets up the list, then asks ContentApiManager for the categories and the
 * share info. Answers come back as EventBus events to the onEvent methods, which receive them only
 * between onStart and onStop. A category list triggers onRefresh for the first category, and the
 * matching content event builds or refills the adapter. Scrolling to the end requests the next
 * page of 10 and appends it, and picking a category in the adapter changes categoryId and
 * refreshes.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.ContentApiManager;
import com.quanoria.max99.http.model.TopicCategoryData;
import com.quanoria.max99.ui.adapter.SpecialTopicRecyclerAdapter;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.NewsContentListInfo;
import com.quanoria.max99.ui.model.ShareTopicInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SpecialTopicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recycler_list)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_share)
    ImageButton imgShare;    //分享按钮

    private String topicId;
    private LinearLayoutManager layoutManager;
    private SpecialTopicRecyclerAdapter topicAdapter;
    String categoryId;  //当前专题分类的ID
    private int page = 1;   //专题分类下的列表页数
    private boolean loadingMore;    //是否正在滑动加载
    ShareTopicInfo shareTopicInfo;  //专题的分享信息
    List<TopicCategoryData> topicCategories;    //专题的分类列表

    /**
     * Must run after ButterKnife.bind, because it uses the bound refresh layout and list. It also
     * sends the first two requests, whose answers arrive through onEvent.
     */
    private void handleBackPress() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refreshLayout.setColorSchemeResources(
                R.color.random5, R.color.random1, R.color.random5, R.color.red);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener());
        loadTopicCategories();
        /**
         * 分享
         */
        shareTopic2();
    }

    private void shareTopic2() {
        new ContentApiManager().shareTopic(topicId);
    }

    /**
     * 拉取专题分类&列表信息
     */
    private void loadTopicCategories() {
        new ContentApiManager().fetchTopicCategoryList(topicId);
    }

    /**
     * 加载更多专题列表数据
     */
    private void loadMoreTopics() {
        // loadingMore stays true until the next onRefresh, so the content event for this request
        // is appended rather than replacing the list.
        topicAdapter.showLoading();
        loadingMore = true;
        // page holds the next page to ask for. After a refresh it is 2, so the first scroll to the
        // end fetches page 2 of 10 items and the answer raises page to 3.
        new ContentApiManager().fetchTopicDetail(topicId, categoryId, page, 10);
    }

    /**
     * The topic id travels as the "topicId" extra that onCreate reads back.
     */
    public static void startMethod(Activity activity, String topicId) {
        activity.startActivity(new Intent(activity, SpecialTopicActivity.class)
                .putExtra("topicId", topicId));
    }

    @OnClick(R.id.img_share)
    public void clickToShareTopic() {
        // Nothing happens until the share info event has arrived. The dialog is built only after
        // the thumbnail bitmap has loaded, and that bitmap is passed into it.
        if (shareTopicInfo != null) {
            ImageLoader.getInstance().loadImage(shareTopicInfo.getThumb(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    String title = shareTopicInfo.getTitle();
                    String content = shareTopicInfo.getSub();
                    String thumbImg = shareTopicInfo.getThumb();
                    String clickThumb = shareTopicInfo.getShareUrl();
                    ShareDialog shareDialog = new ShareDialog(
                            SpecialTopicActivity.this, title, content, thumbImg, clickThumb, loadedImage, true);
                    shareDialog.enableTriggerTask(true);
                    shareDialog.show();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
        topicId = getIntent().getStringExtra("topicId");
        handleBackPress();
    }

    /**
     * EventBus delivers each posted object to the onEvent overload whose parameter type matches,
     * so each overload handles one kind of result.
     */
    public void onEvent(CommonInfo info) {
        showToast(info.toString());
    }

    public void onEvent(NewsContentListInfo info) {
        // Results for other topics are ignored by comparing the event's category id with this
        // screen's topic id.
        if (topicId != null && topicId.equals(info.getCatId())) {
            final List<NewsContentListInfo.ContentInfo> list = info.getContentList();
            if (loadingMore) {
                page++;
                topicAdapter.loadMore(list);
                topicAdapter.showLoadMore();
            } else {
                // A fresh load means page 1 is now shown, so the next load-more asks for page 2.
                page = 2;
                // A blank entry is put at position 0 ahead of the fetched items, so real content
                // starts at index 1 of the list.
                list.add(0, new NewsContentListInfo.ContentInfo());
                // The adapter and title are set up on the first full load only. Later refreshes,
                // such as after a category change, just replace its data.
                if (topicAdapter == null) {
                    topicAdapter = new SpecialTopicRecyclerAdapter(SpecialTopicActivity.this) {
                        @Override
                        public void onCatSelect(int index) {
                            // index selects from the category list stored by the category event.
                            categoryId = topicCategories.get(index).getId();
                            onRefresh();
                        }
                    };
                    topicAdapter.setDataList(topicCategories, info);
                    recyclerView.setAdapter(topicAdapter);
                    tvTitle.setText(info.getSpecial_title());
                } else {
                    topicAdapter.setDataList(topicCategories, info);
                }
                refreshLayout.setRefreshing(false);
            }
        }
    }

    public void onEvent(ShareTopicInfo info) {
        this.shareTopicInfo = info;
    }

    public void onEvent(List<TopicCategoryData> topicCategories) {
        this.topicCategories = topicCategories;
        // The first category is chosen by default, so the list must hold at least one entry.
        categoryId = this.topicCategories.get(0).getId();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets paging and the load-more flag so the answer replaces the list. It also shows the
        // spinner when called from a category pick rather than a pull.
        refreshLayout.setRefreshing(true);
        page = 1;
        loadingMore = false;
        new ContentApiManager().fetchTopicDetail(topicId, categoryId, page, 10);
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

    @OnClick(R.id.img_back)
    public void returnBack() {
        finish();
    }


    /**
     * 滑动加载专题列表数据的监听器
     */
    public class OnRecyclerScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Updated on every scroll step and read when scrolling settles, since the idle callback
         * itself carries no position.
         */
        int lastVisiblePosition = 0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (topicAdapter != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Loads more only when the last item is visible and no refresh is running. For
                // example, last visible position 10 with 11 items triggers a load.
                if (lastVisiblePosition + 1 == topicAdapter.getItemCount() && !refreshLayout.isRefreshing()) {
                    loadMoreTopics();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        }
    }
}

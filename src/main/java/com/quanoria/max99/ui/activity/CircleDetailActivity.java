/*
 * Shows a circle's post feed in a pull-to-refresh list, under a header bar whose name and
 * background fade in as the list scrolls. Requests go through CircleApiManager, and their results
 * come back as EventBus events handled by the onEvent methods, which is why the activity registers
 * in onStart and unregisters in onStop. A first page (empty cursor) replaces the adapter's data
 * and gets a blank placeholder entry at index 0 for the header. Later pages use the last post's id
 * as a cursor and are appended. Like and sign-in results patch the cached first entry of postList
 * in place and then redraw.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.CircleApiManager;
import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.http.model.CircleSignData;
import com.quanoria.max99.ui.adapter.CircleDetailRecyclerAdapter;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.LikeContentInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.MyLinearLayoutManager;
import com.quanoria.max99.ui.widget.StickyLayoutListener;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CircleDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, StickyLayoutListener {

    /**
     * Set in onCreate and used as the Context for the publish intent.
     */
    private Activity activity;

    /**
     * Circle id read from the "cId" extra that startMethod writes; it is sent with every list
     * request.
     */
    private String circleId;
    @Bind(R.id.rv_content)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.bg_top)
    View bgTop;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.img_share)
    ImageView imgShare;
    @Bind(R.id.img_publish)
    ImageView imgPublish;
    /**
     * Created when the first page arrives and reused for later refreshes.
     */
    private CircleDetailRecyclerAdapter adapter;
    /**
     * Latest result list from onEvent(List); element 0 carries the circle info and the post list
     * that the click and event handlers read and patch.
     */
    List<CirclePostData> postList;
    private UserInfo userInfo;
    /**
     * True once a next-page request has been sent; onEvent(List) uses it to choose between
     * appending and replacing, and onRefresh resets it.
     */
    private boolean loadingMore;
    /**
     * Set to 1 on refresh, to 2 when the first page arrives, then incremented for each appended
     * page.
     */
    private int pageIndex;
    private MyLinearLayoutManager layoutManager;
    /**
     * Vertical scroll offset in pixels, seeded from the layout manager after a first page and then
     * grown by each dy in the sticky-layout listener to drive the header fade.
     */
    int scrollY;

    /**
     * Sets up the list and the refresh control, then starts the first load; it reads the bound
     * views, so it must run after ButterKnife.bind in onCreate.
     */
    private void handleBackPress() {
        userInfo = new UserInfo(this);
        layoutManager = new MyLinearLayoutManager(this);
        refreshLayout.setColorSchemeResources(R.color.random5, R.color.random1, R.color.random5, R.color.red);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener());
        onRefresh();
    }

    private void refreshAdapterState() {
        //切换adapter类型并记录滚动位置
        adapter.setAdapterType(1);
        // Taken after each first-page load so later dy deltas in onStickyLayout add onto the
        // list's current offset.
        scrollY = layoutManager.getScrollY();
    }

    private void loadMore() {
        // Skips the request when the post list is empty; otherwise the id of the last loaded post
        // is sent as the cursor with a page size of 10.
        if (postList.get(0).getData_list().size() > 0) {
            // The footer is shown and loadingMore is set before the request, so the reply takes
            // the append path in onEvent(List).
            adapter.showLoading();
            loadingMore = true;
            String postId = postList.get(0).getData_list().get(postList.get(0).getData_list().size() - 1).getId();
            CircleApiManager circleApiManager = new CircleApiManager();
            circleApiManager.circleContentList(userInfo.getUidd(), circleId, postId, 10);
        }
    }

    /**
     * Entry point for other screens; the "cId" key must match the one read in onCreate.
     */
    public static void startMethod(Activity activity, String circleId) {
        Intent intent = new Intent(activity, CircleDetailActivity.class);
        intent.putExtra("cId", circleId);
        activity.startActivity(intent);
    }

    //设置小图标点击事件
    @OnClick({R.id.img_share, R.id.img_publish})
    public void onClick(View v) {
        // Does nothing until the first page has arrived, because postList is only assigned in
        // onEvent(List).
        if (postList == null) {
            return;
        }
        // The circle info from the first entry feeds both the share dialog and the publish screen.
        final CirclePostData.CircleInfoEntity circleInfo = postList.get(0).getCircle_info();
        switch (v.getId()) {
            //分享
            case R.id.img_share:
                if (circleInfo != null) {
                    // The share dialog needs the circle logo as a bitmap, so it is built only in
                    // the image loader's completion callback; if the logo never loads, no dialog
                    // opens.
                    ImageLoader.getInstance().loadImage(circleInfo.getLogo_url(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            ShareDialog shareDialog = new ShareDialog(CircleDetailActivity.this, circleInfo.getShare_title(), circleInfo.getShare_describe(),
                                    circleInfo.getShare_image(), circleInfo.getShare_url(), bitmap);
                            shareDialog.enableTriggerTask(true);
                            shareDialog.show();
                        }
                    });
                }
                break;
            //发布
            case R.id.img_publish:
                // Publishing needs CommonUtils.islogin to pass; the circle info goes to
                // SendPostActivity as the "circleinfo" extra.
                if(CommonUtils.islogin(this)){
                    Intent sendPostIntent = new Intent(activity, SendPostActivity.class);
                    sendPostIntent.putExtra("circleinfo", circleInfo);
                    startActivity(sendPostIntent);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        circleId = getIntent().getStringExtra("cId");
        setContentView(R.layout.activity_circle_detail);
        // Must follow setContentView, because the views are looked up in the inflated layout, and
        // precede handleBackPress, which uses them.
        ButterKnife.bind(this);
        //获取数据
        handleBackPress();
    }

    /**
     * 签到数据返回
     */
    public void onEvent(CircleSignData signData) {
        // The popup is shown first, then the cached circle info is marked signed in ("1") so the
        // list redraws without refetching.
        showPopForSignIn(signData);
        //本地修改标志位
        postList.get(0).getCircle_info().setIs_sign_in("1");
        adapter.notifyDataSetChanged();
    }

    /**
     * 消息提示
     */
    public void onEvent(CommonInfo msg) {
        showToast(msg.toString());
    }

    /**
     * 点赞返回
     */
    public void onEvent(LikeContentInfo likeInfo) {
        String objectId = likeInfo.getObjectId();
        //更改点赞点踩状态
        List<CirclePostData.DataListEntity> paticluarDataList = postList.get(0).getData_list();
        int index = 0;
        // Linear search for the post whose id matches the like result; with no match, nothing is
        // changed apart from the redraw.
        for (CirclePostData.DataListEntity subData : paticluarDataList) {
            if (objectId.equals(subData.getId())) {
                subData.setLike_count(likeInfo.getLikeCount());
                subData.setIs_like(likeInfo.getType());
                // The same entity is removed and reinserted at its own index, and the first
                // postList entry is handled the same way; the break right after keeps the for-each
                // iterator from advancing over the modified list, which would throw
                // ConcurrentModificationException.
                paticluarDataList.remove(index);
                paticluarDataList.add(index, subData);
                CirclePostData particularEntity = postList.get(0);
                postList.remove(0);
                particularEntity.setData_list(paticluarDataList);
                postList.add(0, particularEntity);
                break;
            }
            index++;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 数据刷新
     */
    public void onEvent(List<CirclePostData> postList) {
        // Every result replaces the cached list, including next-page results, so postList.get(0)
        // afterwards refers to the newest page.
        this.postList = postList;
        // loadingMore, set by loadMore, routes the result to the append path; otherwise the result
        // is a first page requested by onRefresh.
        if (loadingMore) {
            pageIndex++;
            adapter.loadMore(postList);
            adapter.showLoadMore();
        } else {
            pageIndex = 2;
            //在集合第0位加一个空张三，为了给recyclerView加一个假的head
            postList.get(0).getData_list().add(0, new CirclePostData.DataListEntity());
            tvName.setText(postList.get(0).getCircle_info().getName());
            // Created on the first page only; later refreshes just swap its data list.
            if (adapter == null) {
                adapter = new CircleDetailRecyclerAdapter(this, this);
                adapter.setDataList(postList);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setDataList(postList);
            }
            // Stopping the spinner also lets the scroll listener request the next page again,
            // since it checks isRefreshing.
            refreshLayout.setRefreshing(false);
            refreshAdapterState();
        }
    }

    @Override
    public void onRefresh() {
        // An empty cursor asks for the first page; the reply arrives in onEvent(List) with
        // loadingMore false.
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        loadingMore = false;
        CircleApiManager circleApiManager = new CircleApiManager();
        circleApiManager.circleContentList(userInfo.getUidd(), circleId, "", 10);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky registration also delivers the latest sticky event of each handled type as soon
        // as the activity registers.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStickyLayout(final int stickyTop, int layoutOffset) {
        // Installs a second listener alongside the one added in handleBackPress, used only to fade
        // the header with the scroll.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY = scrollY + dy;
                int stickyHeight = stickyTop - scrollY;
                //转换px
                int imgHeight = (int) ScreenUtils.dpToPix(100.0F, getApplicationContext());
                //进度
                float progress = (float) (scrollY * 1.0 / imgHeight);
                tvName.setAlpha(progress);
                bgTop.setAlpha(progress);
                if (progress > 0.99) {
                    imgPublish.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_publish_blue));
                    imgShare.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_gray));
                } else {
                    imgPublish.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_publish_white));
                    imgShare.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_white));
                }
            }
        });
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public class OnRecyclerScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Last visible adapter position, updated on every scroll and read when scrolling stops.
         */
        int lastVisiblePosition = 0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Requests the next page when scrolling settles with the last item visible, e.g. 11
            // items and a last visible position of 10, but not while a refresh is running.
            if (adapter != null && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                if (!refreshLayout.isRefreshing()) {
                    loadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        }
    }

    /**
     * 弹出签到提示
     */
    public void showPopForSignIn(CircleSignData signData) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.pop_sign_in, null);
        // Full-screen, non-focusable window at construction; focus and outside touch are enabled
        // further down.
        final PopupWindow popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        //点击ll区域隐藏pop
        rootView.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //签到天数
        TextView tvSignMsg = (TextView) rootView.findViewById(R.id.tv_sign_msg);
        tvSignMsg.setText(signData.getDays());
        //签到金币数
        TextView tvGolds = (TextView) rootView.findViewById(R.id.tv_gold_count);
        View llAddGolds = rootView.findViewById(R.id.ll_add_money);
        // A reward of "0" hides the coin row; any other value is shown with a plus, e.g. "5"
        // becomes "+ 5".
        if ("0".equals(signData.getMoney())) {
            llAddGolds.setVisibility(View.GONE);
        } else {
            tvGolds.setText("+ " + signData.getMoney());
            llAddGolds.setVisibility(View.VISIBLE);
        }
        // PopupWindow reacts to outside touches only when it has a background, hence the empty
        // BitmapDrawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(rootView);
        // Closes the popup after 1000 ms unless the user already closed it by tapping the ll area
        // or outside.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, 1000);
    }

}

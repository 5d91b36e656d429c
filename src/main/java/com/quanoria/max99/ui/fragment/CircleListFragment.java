/*
 * Shows a menu of circle categories next to a paged list of circles, with pull-to-refresh and
 * loading of further pages when scrolled to the end. Requests go out through CircleApiManager, and
 * the results arrive as EventBus events that the onEvent overloads tell apart by type. Two
 * entries, "my" and "recommended", are put in front of the categories the server sends. Paging
 * state is kept in pageIndex, loadingMore and listPending. The search button opens the search
 * screen with the search results cached from an earlier event.
 */
package com.quanoria.max99.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quanoria.max99.R;
import com.quanoria.max99.http.CircleApiManager;
import com.quanoria.max99.http.model.CircleListData;
import com.quanoria.max99.ui.activity.CircleSearchActivity;
import com.quanoria.max99.ui.adapter.CircleListRecyclerAdapter;
import com.quanoria.max99.ui.adapter.CircleMenuRecyclerAdapter;
import com.quanoria.max99.ui.model.CircleSearchInfo;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.ActivityUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子列表
 */
public class CircleListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Results come back through the onEvent methods, which EventBus delivers only from onStart or
     * onResume until onPause.
     */
    Activity activity;
    /**
     * Kept across view recreations, so initViews and the first load run only once per instance.
     */
    private View rootView;

    RecyclerView menuRecycler;
    CircleMenuRecyclerAdapter menuAdapter;
    /**
     * After a CircleListData event, index 0 is the "my" entry and index 1 the "recommended" entry.
     * The count events update index 0.
     */
    List<CircleListData.CircleCategoryEntity> categories;

    RecyclerView contentRecycler;
    CircleListRecyclerAdapter contentAdapter;
    List<CircleListData.CircleInfoEntity> circleList;
    SwipeRefreshLayout refreshLayout;
    LinearLayoutManager contentLayoutManager;

    UserInfo userInfo;

    /**
     * Stays null until the first CircleListData event or a menu pick, and loadCircleList sends
     * nothing while it is null.
     */
    CircleListData.CircleCategoryEntity currentCategory;

    TextView allCircleText;
    View emptyView;
    /**
     * Decimal text of the "my" count; "sub" events parse it and lower it by one.
     */
    String countText;

    /**
     * Null until a search result event arrives; it is passed to the search screen under the key
     * "src".
     */
    ArrayList<CircleSearchInfo> searchInfos;

    public CircleListFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    private void initViews(){
        userInfo = new UserInfo(activity);
        allCircleText = (TextView)rootView.findViewById(R.id.tv_all_circle);
        emptyView = rootView.findViewById(R.id.rl_empt);
        refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.random1, R.color.random5, R.color.green, R.color.red);
        refreshLayout.setOnRefreshListener(this);
        menuRecycler = (RecyclerView) rootView.findViewById(R.id.rv_menu);
        this.categories = new ArrayList<>();
        menuRecycler.setLayoutManager(new LinearLayoutManager(activity));
        menuAdapter = new CircleMenuRecyclerAdapter(categories,activity) {
            @Override
            public void onCatSelect(int position) {
                // The empty view is hidden for every entry but position 0, the "my" entry, because
                // only that list shows an empty state.
                currentCategory = categories.get(position);
                MobclickAgent.onEvent(getActivity(), "CircleCategoryClick", currentCategory.getName());
                if(position != 0){
                    emptyView.setVisibility(View.GONE);
                }
                allCircleText.setText("全部(" + categories.get(position).getCount() + ")");
                reload();
            }
        };
        menuRecycler.setAdapter(menuAdapter);
        contentLayoutManager = new LinearLayoutManager(activity);
        contentRecycler = (RecyclerView) rootView.findViewById(R.id.rv_content);
        contentRecycler.setLayoutManager(contentLayoutManager);
        circleList = new ArrayList<>();
        contentAdapter = new CircleListRecyclerAdapter(activity);
        contentAdapter.setDataList(circleList,0);
        contentRecycler.setAdapter(contentAdapter);
        contentRecycler.addOnScrollListener(new OnRecyclerScrollListener());
        rootView.findViewById(R.id.rl_tosearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("src",searchInfos);
                ActivityUtil.gotoActivityWithData(activity,CircleSearchActivity.class,bundle,false);
                activity.overridePendingTransition(R.anim.slide_in_from_bottom,R.anim.slide_out_to_top);
            }
        });
        // Its results come back as a CircleListData event and a search result list.
        loadInitialData();
    }
    private void loadInitialData(){
        String uid = userInfo.getUidd();
        // A null uid is sent as an empty string.
        new CircleApiManager().loadCircles(uid==null?"":uid,10,true);
        new CircleApiManager().searchCircle("");
    }
    void reload(){
        loadCircleList(true);
    }

    private void loadCircleList(boolean refreshMenu){
        // A menu pick passes true and shows no spinner. Pull-to-refresh passes false, which keeps
        // the spinner on until the list event turns it off.
        refreshLayout.setRefreshing(!refreshMenu);
        // Each reload starts from page 1 and replaces the list rather than appending to it.
        pageIndex = 1;
        loadingMore = false;
        if(currentCategory != null){
            listPending = true;
            // The two entries added on the client have their own requests; any other entry is
            // loaded by its category id.
            if("MY_CIRCLE".equals(currentCategory.getCat_id())){//加载我的圈子
                new CircleApiManager().getMyCircleList(userInfo.getUidd(),pageIndex,10,refreshMenu);
            }else if("RECOMMENT_CIRCLE".equals(currentCategory.getCat_id())){//加载热门圈子
                new CircleApiManager().getHotCircleList(userInfo.getUidd(),pageIndex,10,refreshMenu);
            }else{
                new CircleApiManager().getCategoryCircleList(userInfo.getUidd(),currentCategory.getCat_id(),pageIndex,10,refreshMenu);
            }
        }
    }

    /**
     * True while the pending result should be appended as a further page rather than replace the
     * list.
     */
    private boolean loadingMore;
    /**
     * True while a list request is in flight; it blocks further load-more calls and lets an empty
     * result be accepted.
     */
    private boolean listPending;
    /**
     * Expects currentCategory to be set, since the scroll listener calls it only after a list has
     * been shown. It asks for page pageIndex.
     */
    private void loadMore(){
        contentAdapter.showLoading();
        loadingMore = true;
        listPending = true;
        if("MY_CIRCLE".equals(currentCategory.getCat_id())){//加载我的圈子
            new CircleApiManager().getMyCircleList(userInfo.getUidd(),pageIndex,10,false);
        }else if("RECOMMENT_CIRCLE".equals(currentCategory.getCat_id())){//加载热门圈子
            new CircleApiManager().getHotCircleList(userInfo.getUidd(),pageIndex,10,false);
        }else{
            new CircleApiManager().getCategoryCircleList(userInfo.getUidd(),currentCategory.getCat_id(),pageIndex,10,false);
        }
    }
    /**
     * Next page to request: 1 on a reset, 2 once the first page arrives, and one higher after each
     * further page.
     */
    private int pageIndex = 1;

    protected int getLayoutId(){
        return R.layout.fragment_circle_list;
    }

    protected void showToast(CharSequence content){
        Toast.makeText(getActivity(),content,Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null, false);
            initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Bound each time the view is handed out, including when the kept view is reused.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    /**
     * The entries are inserted at index 0, hot first and then my, so the menu reads my,
     * recommended, then the server categories. The last constructor argument is true exactly for
     * the entry made current below. A user with a non-empty uid starts on their own circles;
     * anyone else starts on the recommended list.
     */
    public void onEvent(CircleListData data){
        categories = data.getCategory_list();
        boolean login = !TextUtils.isEmpty(userInfo.getUidd());
        CircleListData.CircleCategoryEntity hotCategory = new CircleListData.CircleCategoryEntity("RECOMMENT_CIRCLE",
                "推荐",""+data.getHot_circle_list().getCount(),!login);
        CircleListData.CircleCategoryEntity myCategory = new CircleListData.CircleCategoryEntity("MY_CIRCLE",
                "我的", data.getMy_circle_list() == null ? "0" :""+ data.getMy_circle_list().getCount(),login);
        categories.add(0,hotCategory);
        categories.add(0,myCategory);
        menuAdapter.setDataList(categories);
        if(login){
            currentCategory = myCategory;
            allCircleText.setText("全部(" + data.getMy_circle_list().getCount() + ")");
            countText =""+ data.getMy_circle_list().getCount();
            contentAdapter.setDataList(data.getMy_circle_list().getData(),currentCategory);
            if(data.getMy_circle_list().getData().size()>0){
                emptyView.setVisibility(View.GONE);
            }else{
                emptyView.setVisibility(View.VISIBLE);
            }
        }else{
            // The recommended list never shows the empty view.
            emptyView.setVisibility(View.GONE);
            currentCategory = hotCategory;
            emptyView.setVisibility(View.GONE);
            allCircleText.setText("全部(" + data.getHot_circle_list().getCount() + ")");
            contentAdapter.setDataList(data.getHot_circle_list().getData(),currentCategory);
        }
    }

    /**
     * Shows the server message as a toast, using its toString text.
     */
    public void onEvent(CommonInfo data){
        showToast(data.toString());
    }

    /**
     * Strings starting with "count" set the "my" count, and those starting with "sub" lower it by
     * one; any other string is ignored. For example, countText "5" and a "sub" event give "4", and
     * reaching 0 shows the empty view.
     */
    public void onEvent(String data){
        if(data.startsWith("count")){//改变全部圈子数
            // Removes every "count" substring, so "count12" becomes "12".
            countText = data.replace("count","");
            allCircleText.setText("全部(" + countText + ")");
            categories.get(0).setCount(countText);
        }else if(data.startsWith("sub")){//减去我的圈子数
            int count ;
            try{
                // Integer.valueOf throws NumberFormatException both for null and for non-numeric
                // text, so a "sub" before any count is known changes nothing.
                count = Integer.valueOf(countText);
                count -=1;
                countText = "" +count;
                allCircleText.setText("全部(" + countText + ")");
                categories.get(0).setCount(countText);
                if(count == 0){
                    emptyView.setVisibility(View.VISIBLE);
                }
            }catch(NumberFormatException e){

                e.printStackTrace();
            }
        }
    }
    /**
     * Generic types are erased, so a posted list of circles also reaches this method. The
     * first-element check keeps only search results, and an empty list is ignored.
     */
    public void onEvent(ArrayList<CircleSearchInfo> data){
        if(data.size()>0 && data.get(0) instanceof CircleSearchInfo){
            searchInfos = data;
        }
    }
    public void onEvent(List<CircleListData.CircleInfoEntity> data){
        // A non-empty list is used only if it holds circle entries. An empty list is used only
        // while a list request is pending: it clears the list or ends a load-more.
        if(data.size()>0 ){
            if(data.get(0) instanceof CircleListData.CircleInfoEntity){
                listPending = false;
                if(loadingMore){
                    // For example, after page 2 is appended pageIndex goes from 2 to 3, so the
                    // next load-more asks for page 3.
                    pageIndex ++;
                    contentAdapter.loadMore(data);
                    contentAdapter.showLoadMore();

                }else{
                    // The first page has arrived, so the next load-more asks for page 2.
                    pageIndex = 2;
                    contentAdapter.setDataList(data,currentCategory);
                    refreshLayout.setRefreshing(false);
                    if("MY_CIRCLE".equals(currentCategory.getCat_id())){
                        if(data.size()>0){
                            emptyView.setVisibility(View.GONE);
                        }else{
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }else if(listPending){
            listPending = false;
            // An empty further page still advances pageIndex and appends nothing.
            if(loadingMore){
                pageIndex ++;
                contentAdapter.loadMore(data);
                contentAdapter.showLoadMore();
            }else{
                pageIndex = 2;
                contentAdapter.setDataList(data,currentCategory);
                refreshLayout.setRefreshing(false);
                if("MY_CIRCLE".equals(currentCategory.getCat_id())){
                    if(data.size()>0){
                        emptyView.setVisibility(View.GONE);
                    }else{
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    @Override
    public void onPause() {
        // Unregistered here and registered again in onResume or onStart.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onRefresh() {
        loadCircleList(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart has already registered when it ran, so registering again is skipped. After a
        // pause without a stop, only this call registers again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    public class OnRecyclerScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Set in onScrolled from the layout manager, and read when scrolling stops.
         */
        int lastVisiblePosition=0;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if(contentAdapter != null){
                // The next page loads once scrolling stops with the last adapter item visible and
                // no refresh or list request running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE //当停止滑动时
                        && (lastVisiblePosition + 1) == contentAdapter.getItemCount() && !refreshLayout.isRefreshing() && !listPending){
                    loadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisiblePosition = contentLayoutManager.findLastVisibleItemPosition();
        }
    }

}

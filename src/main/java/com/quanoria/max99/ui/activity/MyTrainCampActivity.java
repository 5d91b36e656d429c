/*
 * Shows the user's training courses in a paged recycler list, or an add-camp prompt when there are
 * none. onCreate binds the views and calls handleBackPress, which installs a scroll listener for
 * further pages and requests page 1 from TrainCampApiManager. Results return as EventBus events,
 * received only between onStart and onStop. The first course response builds the adapter, later
 * responses append a page, and an id event removes the item with that id.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.ui.adapter.CommonRecyclerScrollListener;
import com.quanoria.max99.ui.adapter.MyTrainCampRecycleAdapter;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.TrainAndRecommendInfo;
import com.quanoria.max99.ui.model.UserInfo;

import de.greenrobot.event.EventBus;

/**
 * @类描述：我的训练营
 */
public class MyTrainCampActivity extends BaseActivity {
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.ll_add_camp)
    LinearLayout ll_add_camp;
    private LinearLayoutManager layoutManager;
    MyTrainCampRecycleAdapter adapter;
    /**
     * The last page received. It advances only when a later page arrives, not when one is
     * requested.
     */
    int page = 1;
    UserInfo userInfo;
    /**
     * The latest response, which the scroll listener reads to decide whether more pages exist.
     */
    TrainAndRecommendInfo info;

    /**
     * Sets up the course list and requests the first page.
     */
    private void handleBackPress() {
        userInfo = new UserInfo(this);
        layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        rvContent.addOnScrollListener(new CommonRecyclerScrollListener(adapter, null, layoutManager) {
            @Override
            public void requestMoreData() {
                // Only an is_final of 0 allows another request. The page asked for is page + 1,
                // with 10 items per page; for example, page 2 requests 3.
                if ("0".equals(MyTrainCampActivity.this.info.getIs_final())) {
                    MyTrainCampActivity.this.adapter.showLoading();
                    new TrainCampApiManager().myCourse(MyTrainCampActivity.this.userInfo.getUidd(), (MyTrainCampActivity.this.page + 1) + "", "10");
                }
            }
        });
        new TrainCampApiManager().myCourse(userInfo.getUidd(), page + "", "10");
    }

    private SearchDialog searchDialog;

    @OnClick({R.id.im_search, R.id.ll_add_camp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_search:
                // The dialog is built once and reused on later taps. Its search opens the course
                // search with the key and then closes the dialog.
                if (searchDialog == null) {
                    searchDialog = new SearchDialog(this) {
                        @Override
                        public void search(String key) {
                            CourseSearchActivity.startMethod(MyTrainCampActivity.this, key);
                            dismiss();
                        }
                    };
                    searchDialog.show();
                } else {
                    searchDialog.show();
                }
                break;
            case R.id.ll_add_camp:
                startActivity(new Intent(this, HeroListActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_train_camp);
        ButterKnife.bind(this);
        handleBackPress();
    }

    public void onEvent(CommonInfo info) {
        showToast(info.toString());
    }

    public void onEvent(TrainAndRecommendInfo info) {
        this.info=info;
        // A null adapter marks the first response. That response either builds the list or, when
        // there are no courses, shows the add-camp prompt and leaves adapter null.
        if(adapter==null){
            if(info.getCourse_list().size()>0){
                adapter = new MyTrainCampRecycleAdapter(this);
                adapter.initData(info);
                rvContent.setAdapter(adapter);
                ll_add_camp.setVisibility(View.GONE);
                rvContent.setVisibility(View.VISIBLE);
            }else{
                ll_add_camp.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
            }

        }else {
            // Any response that arrives after the adapter exists counts as the next page and is
            // appended.
            page++;
            adapter.loadMore(info);
            adapter.showLoadMore();
        }
    }

    public void onEvent(String id) {
        showToast("课程删除成功");
        // The id string is parsed as an int, so a non-numeric id throws NumberFormatException.
        adapter.removeItem(Integer.valueOf(id));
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
}

/*
 * Shows a paged list of recommended training camps, fetched ten at a time. Setup in onCreate
 * requests page 1, and replies come back as TrainAndRecommendInfo events on EventBus, which the
 * activity receives only between onStart and onStop. The first reply creates the adapter; each
 * later reply is appended and advances currentPage, while the scroll listener asks for the next
 * page as long as the last reply was not final. The search icon opens a reused dialog that hands
 * its text to CourseSearchActivity.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.ui.adapter.CommonRecyclerScrollListener;
import com.quanoria.max99.ui.adapter.RecommendTrainRecycleAdapter;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.TrainAndRecommendInfo;
import com.quanoria.max99.ui.model.UserInfo;

import de.greenrobot.event.EventBus;

public class RecommendTrainActivity extends BaseActivity {


    @Bind(R.id.rv_content)
    RecyclerView rvContent;


    @Bind(R.id.tv_title)
    TextView tv_title;


    @Bind(R.id.ll_add_camp)
    LinearLayout ll_add_camp;

    RecommendTrainRecycleAdapter adapter;
    TrainAndRecommendInfo trainInfo;
    private SearchDialog searchDialog;
    private UserInfo userInfo;
    private LinearLayoutManager layoutManager;

    /**
     * The last page shown; a scroll asks for the one after it. It starts at 1 and is only raised
     * when a reply is appended, never on the first reply.
     */
    int currentPage = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_train_camp);
        ButterKnife.bind(this);
        handleBackPress();
    }


    private void handleBackPress() {
        tv_title.setText("热门推荐");
        ll_add_camp.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);
        userInfo = new UserInfo(this);
        rvContent.setLayoutManager(layoutManager =  new LinearLayoutManager(this));
        rvContent.addOnScrollListener(new CommonRecyclerScrollListener(adapter, null, layoutManager) {
            @Override
            public void requestMoreData() {
                // Paging stops once the latest reply's is_final is anything but "0"; the loading
                // row is shown before the request so it is visible while waiting.
                if("0".equals(RecommendTrainActivity.this.trainInfo.getIs_final()))
                {
                    RecommendTrainActivity.this.adapter.showLoading();
                    // Asks for the page after currentPage without raising it, because the counter
                    // only moves when the reply arrives in onEvent: with page 1 shown a scroll
                    // requests 2, that reply sets currentPage to 2, and the next scroll asks for
                    // 3.
                    new TrainCampApiManager().getSubjectList((RecommendTrainActivity.this.currentPage + 1) + "", "10");
                }
            }
        });

        new TrainCampApiManager().getSubjectList(currentPage + "", "10");
    }


    @OnClick(R.id.im_search)
    public void onClick() {
        // The dialog is built once and kept, so later taps show the same instance.
        if (searchDialog == null) {
            searchDialog = new SearchDialog(this) {
                @Override
                public void search(String content) {
                    CourseSearchActivity.startMethod(RecommendTrainActivity.this, content);
                    dismiss();
                }
            };
            searchDialog.show();
        } else
            searchDialog.show();
    }


    public void onEvent(CommonInfo commonInfo) {
        showToast(commonInfo.toString());
    }


    public void onEvent(TrainAndRecommendInfo info) {
        this.trainInfo = info;
        if(adapter == null)
        {
            adapter = new RecommendTrainRecycleAdapter(this);
            adapter.initData(info);
            rvContent.setAdapter(adapter);
        }
        else
        {
            // An existing adapter means this reply is a later page, so it is appended instead of
            // replacing the list.
            currentPage += 1;
            adapter.loadMore(info);
            adapter.showLoadMore();
        }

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

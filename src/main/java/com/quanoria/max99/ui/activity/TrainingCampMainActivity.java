/*
 * Home screen of the training camp section: a RecyclerView with sticky headers, a search dialog
 * and a button leading to HeroListActivity. onCreate binds views, sets the layout manager and asks
 * TrainCampApiManager for the home data by user id. The list is built only when a
 * TrainAndRecommendInfo event arrives through EventBus, which is registered from onStart to
 * onStop. A course guide dialog appears once, tracked by a preference flag.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.ui.adapter.TrainCampStickRecycleAdapter;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.TrainAndRecommendInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.PrefsHelper;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.greenrobot.event.EventBus;

public class TrainingCampMainActivity extends BaseActivity {


    TrainCampStickRecycleAdapter campAdapter;
    private UserInfo userInfo;
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    private SearchDialog searchDialog;

    /**
     * Uses rvContent, so it must run after ButterKnife.bind. The topmanHome call returns nothing
     * here; the list is filled later by onEvent(TrainAndRecommendInfo).
     */
    private void handleBackPress() {
        userInfo = new UserInfo(this);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        new TrainCampApiManager().topmanHome(userInfo.getUidd());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_training_camp);
        ButterKnife.bind(this);
        handleBackPress();
        PrefsHelper helper = new PrefsHelper(this);
        // The flag defaults to "0" when absent, so the guide shows on first launch, and storing
        // "1" keeps it from showing again.
        if(helper.getValue("FLAG_COURSE_GUIDE", "0").equals("0")){
            CourseGuideDialog dialog = new CourseGuideDialog(this);
            dialog.show();
            helper.setValue("FLAG_COURSE_GUIDE", "1");
        }
    }

    @OnClick({R.id.im_search, R.id.ll_add_camp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_search:
                // The dialog is created once and reused on later taps; its search override opens
                // CourseSearchActivity with the typed text and then closes the dialog.
                if (searchDialog == null) {
                    searchDialog = new SearchDialog(this) {
                        @Override
                        public void search(String str) {
                            CourseSearchActivity.startMethod(TrainingCampMainActivity.this, str);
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

    /**
     * EventBus finds these handlers by the onEvent name and the parameter type; this one shows any
     * CommonInfo as a toast.
     */
    public void onEvent(CommonInfo info){
        showToast(info.toString());
    }

    public void onEvent(TrainAndRecommendInfo info) {
        // Only a reply whose is_final is null builds the list; each such reply creates a new
        // adapter and adds a new header decoration to rvContent.
        if (info.getIs_final() == null) {
            campAdapter = new TrainCampStickRecycleAdapter(TrainingCampMainActivity.this, info);
            final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(campAdapter);
            // The decoration caches header views, so they are invalidated whenever the adapter
            // reports a full data change; otherwise stale headers would stay on screen.
            campAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecoration.invalidateHeaders();
                }
            });
            rvContent.addItemDecoration(headersDecoration);
            rvContent.setAdapter(campAdapter);
        }
    }

    @Override
    public void onStop() {
        // Paired with the register call in onStart, so events arrive only between onStart and
        // onStop.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }
}

/*
 * Lists courses for one of two categories, picked by the integer "type" extra that startMethod
 * passes: 555 means hot recommendations and any other value means recent updates. initData sets
 * the title and starts a course-list request. The reply arrives as a HotAndNewTrainInfo event
 * while the activity is started, and only then are the adapter and its sticky-header decoration
 * built and attached. The search icon opens a SearchDialog that is created once and reused; it
 * starts CourseSearchActivity with the key the user entered.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.ui.adapter.HotAndNewTrainStickRecycleAdapter;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.HotAndNewTrainInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.greenrobot.event.EventBus;

/**
 * @说明 热门推荐、最近更新列表页
 */
public class HotAndNewTrainActivity extends BaseActivity {

    private int courseType;
    private UserInfo user;
    private HotAndNewTrainStickRecycleAdapter adapter;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    private SearchDialog searchDialog;

    private void initData() {
        // -1 is the default when the extra is missing. finish only schedules the close, so the
        // rest of initData still runs.
        courseType = getIntent().getIntExtra("type", -1);
        if (courseType == -1)
            finish();
        // 555 = hot recommendations, otherwise recent updates
        tvTitle.setText(courseType == 555 ? "热门推荐" : "最近更新");

        user = new UserInfo(this);

        rvContent.setLayoutManager(new LinearLayoutManager(this));

        TrainCampApiManager manager = new TrainCampApiManager();
        // The request takes a string code: "0" for type 555 and "1" for every other type.
        manager.getCourseListByType((courseType == 555) ? "0" : "1");

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_and_new_train);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Entry point for callers: pass 555 for hot recommendations; any other value shows recent
     * updates.
     */
    public static void startMethod(Context context, int courseType) {
        context.startActivity(new Intent(context, HotAndNewTrainActivity.class).putExtra("type", courseType));
    }

    public void onEvent(CommonInfo event) {
        showToast(event.toString());
    }

    /**
     * Each reply builds a new adapter from that response and the current course type, then sets it
     * on the list together with its own header decoration.
     */
    public void onEvent(HotAndNewTrainInfo trainInfo) {
        adapter = new HotAndNewTrainStickRecycleAdapter(HotAndNewTrainActivity.this, trainInfo, courseType);
        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });
        rvContent.addItemDecoration(decoration);
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration sits between onStart and onStop, so list replies and error events posted
        // while the activity is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @OnClick(R.id.im_search)
    public void onClick() {
        // The dialog is created on the first tap and reused afterwards; its search override opens
        // the results screen and then dismisses the dialog.
        if (searchDialog == null) {
            searchDialog = new SearchDialog(this) {
                @Override
                public void search(String key) {
                    CourseSearchActivity.startMethod(HotAndNewTrainActivity.this, key);
                    dismiss();
                }
            };
            searchDialog.show();
        } else {
            searchDialog.show();
        }
    }
}

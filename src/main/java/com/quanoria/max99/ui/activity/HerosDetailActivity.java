/*
 * Shows one hero's detail in a RecyclerView with sticky section headers, for the hero id passed as
 * the "id" intent extra. onCreate binds the views, shows a guide overlay once (tracked in
 * preferences) and wires up the list. onStart registers on the default EventBus and then requests
 * the detail, and replies come back through the onEvent overloads, which fill the adapter, reload
 * or show a toast. heroId must be read in initViews, during onCreate, before onStart calls
 * loadDetail.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.ui.adapter.HeroDetailAdapter;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.HeroDetailModel;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.PrefsHelper;
import com.quanoria.max99.util.ScreenUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.greenrobot.event.EventBus;

public class HerosDetailActivity extends BaseActivity {

    private String heroId;
    /**
     * Running sum of vertical scroll deltas in pixels since the listener was added. It is never
     * reset, so it tracks the list's current scroll position.
     */
    int scrollOffset;
    private LinearLayoutManager layoutManager;
    private HeroDetailAdapter adapter;

    @Bind(R.id.rv_courses)
    RecyclerView mRvCourses;

    @Bind(R.id.bg_top)
    RelativeLayout mBgTop;

    @Bind(R.id.iv_share)
    ImageView mIvShare;

    @Bind(R.id.bg_view)
    View mBgView;
    @Bind(R.id.view_guide)
    View viewGuide;

    @OnClick(R.id.view_guide)
    public void onClick() {
        viewGuide.setVisibility(View.GONE);
    }

    private void initViews() {

        layoutManager = new LinearLayoutManager(this);
        adapter = new HeroDetailAdapter();

        mRvCourses.setLayoutManager(layoutManager);
        mRvCourses.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollOffset += dy;

                // Scroll progress measured against 40dp. For example, if 40dp is 120px, a total
                // scroll of 60px gives 0.5, and anything past 120px gives more than 1.
                float alpha = (float) (scrollOffset * 1.0 / (int) ScreenUtils.dpToPix(40.0F, getApplicationContext()));

                if (alpha > 1.0f) {

                }

            }
        });

        // The decoration caches header views, so this observer invalidates them on every full data
        // change; otherwise headers from the old data would still be drawn.
        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });
        mRvCourses.addItemDecoration(decoration);
        mRvCourses.setAdapter(adapter);


        // A missing extra leaves heroId null, and that null is passed on to the detail request.
        heroId = getIntent().getStringExtra("id");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hero_detail);
        ButterKnife.bind(this);
        // Show the guide overlay only the first time
        PrefsHelper helper = new PrefsHelper(this);
        // The flag is a string: "0", which is also the default when unset, means the overlay was
        // never shown. It is set to "1" at once, so later launches skip the overlay even if the
        // user never taps it.
        if (helper.getValue("hero_guide", "0").equals("0")) {
            viewGuide.setVisibility(View.VISIBLE);
            helper.setValue("hero_guide", "1");
        }
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Balances the register call in onStart, so bus events reach this activity only while it
        // is started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onStart() {
        EventBus.getDefault().register(this);
        // The detail is requested on every start, so returning to this activity reloads it.
        loadDetail();
        super.onStart();
    }

    private void loadDetail() {
        TrainCampApiManager manager = new TrainCampApiManager();
        UserInfo info = new UserInfo(this);
        manager.getHeroDetail(heroId, info.getUidd());
    }

    public void onEvent(CommonInfo event) {
        showToast(event.toString());
    }

    /**
     * A posted "success" string triggers a reload; any other string is ignored.
     */
    public void onEvent(String action) {
        if ("success".equals(action)) {
            loadDetail();
        }
    }

    /**
     * A null model is ignored, so the adapter keeps what it already shows.
     */
    public void onEvent(HeroDetailModel heroDetailModel) {
        if (heroDetailModel != null) {
            adapter.setData(heroDetailModel);
        }
    }
}

/*
 * onCreate binds the views, gives the medal grid three columns and asks TrainCampApiManager for
 * the current user's medals. The answer arrives as a MedalData event that sets the grid's adapter,
 * and CommonInfo events are shown as toasts. Events reach this screen only between onStart and
 * onStop, so a reply that lands while it is stopped is not shown.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.http.model.MedalData;
import com.quanoria.max99.ui.adapter.MedalAdapter;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.UserInfo;

import de.greenrobot.event.EventBus;

/**
 * 我的勋章：勋章网格，未获得的勋章显示为灰色，点击打开勋章详情
 */
public class AchieveActivity extends BaseActivity {
    @Bind(R.id.rv_medal)
    RecyclerView rvMedal;

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achieve);
        ButterKnife.bind(this);
        // Three medals per row.
        rvMedal.setLayoutManager(new GridLayoutManager(this, 3));
        new TrainCampApiManager().getMyMedal(new UserInfo(this).getUidd());
    }

    public void onEvent(MedalData medalData) {
        // A null response or missing list leaves the grid as it was, keeping any earlier adapter.
        if (medalData != null && medalData.getData() != null) {
            rvMedal.setAdapter(new MedalAdapter(this, medalData.getData()));
        }
    }

    public void onEvent(CommonInfo info) {
        showToast(info.toString());
    }

    @Override
    protected void onStart() {
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // After unbinding, rvMedal is null, so no event may touch it afterwards.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}

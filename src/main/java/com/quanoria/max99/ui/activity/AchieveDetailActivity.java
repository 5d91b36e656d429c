/*
 * onCreate binds the views and requests the medal named by the "id" extra for the current user.
 * The reply returns as a MedalDetailData event, which fills the title and description and loads
 * the image. Status 0 hands the image to AchieveImageLoadListener with no target view; any other
 * status shows it directly in iv. EventBus registration spans onStart to onStop.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.http.model.MedalDetailData;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * 勋章详情：勋章图（未获得为灰色）、名称和获得条件，勋章 id 由 "id" extra 传入
 */
public class AchieveDetailActivity extends BaseActivity {
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_desc)
    TextView tvDesc;

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achieve_detail);
        ButterKnife.bind(this);
        new TrainCampApiManager().medalDetail(getIntent().getStringExtra("id"), new UserInfo(this).getUidd());
    }

    public void onEvent(MedalDetailData detail) {
        // detail itself must be non-null; only its data is checked, and null data leaves the
        // screen unchanged.
        MedalDetailData.DataBean medal = detail.getData();
        if (medal == null) {
            return;
        }
        tvTitle.setText(medal.getTitle());
        tvDesc.setText(medal.getDes());
        // With status 0 the bitmap goes to the listener rather than straight into iv.
        if (medal.getStatus() == 0) {
            ImageLoader.getInstance().loadImage(medal.getImg(), new AchieveImageLoadListener(this));
        } else {
            // A rounding radius of 0 dp gives square corners.
            ImageLoader.getInstance().displayImage(medal.getImg(), iv, ImageOptions.getImageOptionswithRoundedDp(0));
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
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}

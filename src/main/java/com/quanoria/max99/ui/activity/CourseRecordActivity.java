/*
 * Course record screen. onCreate requests the record for the course id passed in the intent, and
 * the replies arrive as EventBus events handled by the onEvent methods. A CourseRecordData event
 * fills the hero header and both lists. The rb1 to rb3 tabs request a new dynamic list, and that
 * list arrives as a List event that replaces only the dynamic adapter. CommonInfo events are shown
 * as toasts.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.http.model.CourseRecordData;
import com.quanoria.max99.ui.adapter.CourseDetailHeroExpertAdapter;
import com.quanoria.max99.ui.adapter.CourseRecordDynamicAdapter;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.FullyGridLayoutManager;
import com.quanoria.max99.ui.widget.FullyLinearLayoutManager;
import com.quanoria.max99.ui.widget.GridSpacingItemDecoration;
import com.quanoria.max99.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CourseRecordActivity extends BaseActivity {
    CourseRecordActivity activity;
    @Bind(R.id.iv_hero_cover)
    ImageView ivHeroCover;
    @Bind(R.id.tv_hero_name)
    TextView tvHeroName;
    @Bind(R.id.tv_hero_nickname)
    TextView tvHeroNickname;
    @Bind(R.id.rv_heroexpert)
    RecyclerView rvHeroexpert;
    @Bind(R.id.rv_dynamict)
    RecyclerView rvDynamict;
    GridSpacingItemDecoration spacingDecoration;
    /**
     * Read from the "id" intent extra and reused for every tab request.
     */
    private String courseId;
    /**
     * Starts as "1" to match the type requested in onCreate, so tapping rb1 first sends nothing.
     */
    private String recordType = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_record);
        ButterKnife.bind(this);
        activity = this;
        courseId = getIntent().getStringExtra("id");


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Starts the initial load with type "1". The result is delivered as an event, not a return
        // value.
        new TrainCampApiManager().courseRecord(new UserInfo(activity).getUidd(), courseId, "1");


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events are received only between onResume and onPause.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }


    @OnClick({R.id.iv_back, R.id.iv_share, R.id.rb1, R.id.rb2, R.id.rb3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                break;
            case R.id.rb1:
                // Each tab sends a request only when the type actually changes, so tapping the
                // active tab again does nothing.
                if (!recordType.equals("1")) {
                    recordType = "1";
                    new TrainCampApiManager().getCourseRecordList(new UserInfo(activity).getUidd(), courseId, recordType);
                }
                break;
            case R.id.rb2:
                if (!recordType.equals("2")) {
                    recordType = "2";
                    new TrainCampApiManager().getCourseRecordList(new UserInfo(activity).getUidd(), courseId, recordType);
                }
                break;
            case R.id.rb3:
                if (!recordType.equals("3")) {
                    recordType = "3";
                    new TrainCampApiManager().getCourseRecordList(new UserInfo(activity).getUidd(), courseId, recordType);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Nulls the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * EventBus 2 selects methods named onEvent by their parameter type; this one receives
     * CommonInfo messages and shows them as a toast.
     */
    public void onEvent(CommonInfo commonInfo) {
        showToast(commonInfo.toString());
    }

    /**
     * A null event is ignored and the screen keeps what it showed.
     */
    public void onEvent(CourseRecordData courseRecordData) {
        if (courseRecordData != null) {
            bindData(courseRecordData);
        }
    }

    /**
     * Generic types are erased, so this method is subscribed to List itself. Any List posted on
     * the bus while registered reaches it, and only the dynamic list adapter is replaced.
     */
    public void onEvent(List<CourseRecordData.DataBean.DynamicListBean> courseRecordDateseBeans) {
        if (courseRecordDateseBeans != null) {
            rvDynamict.setAdapter(new CourseRecordDynamicAdapter(activity, courseRecordDateseBeans));
        }
    }

    /**
     * Fills the hero name, first name and cover image (corner radius 0), then sets up both lists
     * from the same response.
     */
    private void bindData(CourseRecordData courseRecordData) {
        tvHeroName.setText(courseRecordData.getData().getHero_info().getName());
        tvHeroNickname.setText(courseRecordData.getData().getHero_info().getFirst_name());
        ImageLoader.getInstance().displayImage(
                courseRecordData.getData().getHero_info().getImg(), ivHeroCover,
                ImageOptions.getImageOptionswithRoundedDp(0.0F));

        // The hero-expert list uses a two-column grid, and the spacing decoration is built for the
        // same 2 spans.
        rvHeroexpert.setLayoutManager(new FullyGridLayoutManager(activity, 2));
        rvHeroexpert.setAdapter(new CourseDetailHeroExpertAdapter(activity, courseRecordData.getData().getAnchor_list()));
        // Each call adds a new decoration to rvHeroexpert.
        spacingDecoration = new GridSpacingItemDecoration(2, 6, false);
        rvHeroexpert.addItemDecoration(spacingDecoration);
        rvDynamict.setLayoutManager(new FullyLinearLayoutManager(activity));
        rvDynamict.setAdapter(new CourseRecordDynamicAdapter(activity, courseRecordData.getData().getDynamic_list()));


    }

}

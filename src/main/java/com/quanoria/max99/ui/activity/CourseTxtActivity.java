/*
 * Shows a course's detail list for the id passed in the intent, after checking that the user is
 * logged in. The detail request goes out from onCreate, and its answer arrives as a
 * CourseDetailData event that builds the adapter. Later String events either mark the course as
 * complete or hand an id to the adapter's finish dialog. A guide overlay appears only the first
 * time, tracked by a preference shared with CourseVideoActivity.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.http.model.CourseDetailData;
import com.quanoria.max99.ui.adapter.CourseDetailAdapter;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.PrefsHelper;

import de.greenrobot.event.EventBus;

public class CourseTxtActivity extends BaseActivity {

    CourseTxtActivity activity;
    CourseDetailAdapter adapter;
    @Bind(R.id.view_guide)
    View viewGuide;
    @OnClick(R.id.view_guide)
    public void onClick() {
        viewGuide.setVisibility(View.GONE);
    }
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_txt);
        ButterKnife.bind(this);
        activity = this;
        // A logged-out user gets no screen at all; returning right after finish also skips the
        // guide flag and the detail request.
        if (!CommonUtils.islogin(this)) {
            finish();
            return;
        }

        // CourseVideoActivity reads and sets the same "course_guide" flag, so after the guide has
        // shown on either screen it stays hidden on both.
        if (new PrefsHelper(this).getValue("course_guide","0").equals("0")) {
            viewGuide.setVisibility(View.VISIBLE);
            new PrefsHelper(this).setValue("course_guide", "1");
        }
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(mLinearLayoutManager);
        new TrainCampApiManager().courseDetail(getIntent().getStringExtra("id"), new UserInfo(this).getUidd());
    }

    public void onEvent(CourseDetailData man) {
        if (man != null) {
            adapter = new CourseDetailAdapter(activity, man.getData());
            rvContent.setAdapter(adapter);
        }
    }

    public void onEvent(CommonInfo info) {
        showToast(info.toString());
    }

    /**
     * A "success" string shows a toast and lets the adapter update its status. Any other String
     * posted on the bus is passed to the finish dialog through setRid. adapter is set only once
     * detail data has arrived.
     */
    public void onEvent(String man) {
        if ("success".equals(man)) {
            showToast("完成训练成功");
            adapter.chaggeStatus();
        } else {
            adapter.finishDialog.setRid(man);
        }

    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause unregisters, so resuming after a pause must register again. The check stops a
        // second registration when onStart has just registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }
}

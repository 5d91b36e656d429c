/*
 * Plays a course video above its detail list. After the login check it reads the "id" and "name"
 * extras and requests the course detail. The CourseDetailData event both installs a play fragment
 * in fl_video and fills the list, and String events update the adapter's completion state.
 * changeVisibilityForView switches between two layouts: an enlarged video with the fullscreen flag
 * and the list hidden, or a video 220 dp high above a visible list.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.http.model.CourseDetailData;
import com.quanoria.max99.thirdparty.face.DensityUtil;
import com.quanoria.max99.ui.adapter.CourseDetailVideoAdapter;
import com.quanoria.max99.ui.fragment.CourseVideoPlayFragment;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.PrefsHelper;
import com.quanoria.max99.util.ScreenUtils;

import de.greenrobot.event.EventBus;

public class CourseVideoActivity extends BaseActivity {

    private String videoId;//视频id
    private String videoName;//视频name

    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.view_guide)
    View viewGuide;
    @Bind(R.id.fl_video)
    FrameLayout flVideo;//视频区域

    private CourseVideoActivity activity;

    private CourseDetailVideoAdapter adapter;

    @OnClick(R.id.view_guide)
    public void onClick() {
        viewGuide.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_video);
        ButterKnife.bind(this);
        activity = this;

        // This check comes before the extras and the guide flag are read, so a logged-out user
        // neither sees nor uses up the first-time guide.
        if (!CommonUtils.islogin(this)) {
            finish();
            return;
        }
        videoId = getIntent().getStringExtra("id");
        videoName = getIntent().getStringExtra("name");

        // The "course_guide" flag is shared with CourseTxtActivity, so the guide shows only once
        // across both screens.
        if (new PrefsHelper(this).getValue("course_guide", "0").equals("0")) {
            viewGuide.setVisibility(View.VISIBLE);
            new PrefsHelper(this).setValue("course_guide", "1");
        }
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(mLinearLayoutManager);

        new TrainCampApiManager().courseDetail(videoId, new UserInfo(this).getUidd());

    }

    /**
     * Puts the "id" and "name" extras that onCreate reads.
     */
    public static void startMethod(Context context, String id,String name) {
        context.startActivity(new Intent(context, CourseVideoActivity.class).putExtra(
                "id", id)
                .putExtra("name", name)
        );
    }

    /**
     * Each detail event builds a new play fragment and a new adapter, so a second event discards
     * the earlier fragment and adapter.
     */
    public void onEvent(CourseDetailData man) {
        if (man != null) {
            showPlayFragment(man);
            adapter = new CourseDetailVideoAdapter(activity, man.getData());
            rvContent.setAdapter(adapter);
        }
    }

    public void onEvent(CommonInfo info) {
        showToast(info.toString());
    }

    /**
     * adapter is null until the first detail event, so this handler depends on the detail arriving
     * before any String event.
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

    /**
     * Together with onStart, this limits event delivery to the time between onStart and onStop.
     */
    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    //显示播放的fragment
    private void showPlayFragment(CourseDetailData man) {
        // replace removes whatever fragment fl_video held, and commit schedules the change instead
        // of running it at once.
        CourseVideoPlayFragment courseVideoPlayFragment = CourseVideoPlayFragment.newInstance(man);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_video, courseVideoPlayFragment);
        transaction.commit();
    }

    /**
     * GONE enlarges the video: the width wraps its content, the height is set to
     * ScreenUtils.getScreenWidth, and the fullscreen UI flag is set. Any other value restores a
     * full-width frame 220 dp high, converted to pixels by dip2px, and sets the visible flag. The
     * same value is then applied to the list, so GONE hides it and VISIBLE shows it.
     */
    public void changeVisibilityForView(int visibility) {
        if (visibility == View.GONE) {
            int width = ScreenUtils.getScreenWidth(activity);
            RelativeLayout.LayoutParams params = new
                    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, width);
            flVideo.setLayoutParams(params);
            flVideo.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            int height = DensityUtil.dip2px(activity, 220.0F);
            RelativeLayout.LayoutParams params = new
                    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            params.setMargins(0, 0, 0, 0);
            flVideo.setLayoutParams(params);
            flVideo.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        rvContent.setVisibility(visibility);
    }
}

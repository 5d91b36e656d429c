/*
 * Hosts a list fragment and an optional video player. The list fragment is built from the dtId,
 * dtName and selfId values held in AppConfig. It is rebuilt whenever a new intent reaches the
 * running activity, so it picks up any values changed since. setvideo shows the video frame with a
 * player for the given path, and hidevideo hides it again.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.quanoria.max99.R;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.ui.fragment.DtListFragment;
import com.quanoria.max99.ui.fragment.VideoPlayFragment;
import com.quanoria.max99.util.LogUtils;

public class DtListActivity extends BaseActivity {
    /**
     * Assigned at the end of onCreate, so hidevideo and setvideo need onCreate to have run first.
     */
    public FrameLayout videoContainer;

    public void hidevideo() {
        videoContainer.setVisibility(View.GONE);
    }

    public void setvideo(String path) {
        videoContainer.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each call replaces the previous player fragment instead of adding another one.
        transaction.replace(R.id.fl_video,
                new VideoPlayFragment(path));
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainfragment);
        initView();
        videoContainer = (FrameLayout) findViewById(R.id.fl_video);
    }

    public void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        LogUtils.debug(">>> dtid = "+ AppConfig.dtId + ", dtname = "+ AppConfig.dtName+", selfid = "+AppConfig.selfId);
        transaction.replace(R.id.content_frame, DtListFragment.newInstance(AppConfig.dtId, AppConfig.dtName, AppConfig.selfId));
        transaction.commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initView();
    }
}

/*
 * Shows ActivityFragment in the frg_frame container of the game layout, titled "活动", with neither
 * the base class's title bar nor its back button. init does nothing, and afterInit performs the
 * one fragment replace.
 */
package com.quanoria.max99.ui.activity;

import android.support.v4.app.FragmentTransaction;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.fragment.ActivityFragment;

/**
 * Hosts ActivityFragment (the event list pager), the find tab's "活动" entry, as MatchActivity
 * hosts the matches.
 */
public class ActivityActivity extends MBaseActivity {

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game;
    }

    @Override
    protected void afterInit() {
        setTitle("活动");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment already sits in frg_frame before adding the fresh
        // instance.
        transaction.replace(R.id.frg_frame, ActivityFragment.newInstance());
        transaction.commit();
    }

    @Override
    protected boolean showBackButton() {
        return false;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

}

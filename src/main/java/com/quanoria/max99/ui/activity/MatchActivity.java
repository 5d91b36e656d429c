/*
 * Hosts a GameFragment in frg_frame without a title bar: useTitleBar returns false, so the base
 * class requests no title and never builds the bar.
 */
package com.quanoria.max99.ui.activity;

import android.support.v4.app.FragmentTransaction;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.fragment.GameFragment;

public class MatchActivity extends MBaseActivity {

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game;
    }

    @Override
    protected void afterInit() {
        // With no title bar, titleView stays null, so this title only reaches the window.
        setTitle("赛事");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Runs from the base onCreate after setContentView, so frg_frame already exists.
        transaction.replace(R.id.frg_frame, new GameFragment());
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

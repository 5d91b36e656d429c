/*
 * Hosts an OutWallFragment in the frg_frame container, with no title bar, passing on the "outwall"
 * boolean extra.
 */
package com.quanoria.max99.ui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.fragment.OutWallFragment;

public class DynamicActivity extends MBaseActivity{

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The extra defaults to false when the starting intent lacks it.
        ft.replace(R.id.frg_frame,new OutWallFragment(getIntent().getBooleanExtra("outwall",false)));
        ft.commit();
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }
}

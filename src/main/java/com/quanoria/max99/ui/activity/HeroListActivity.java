/*
 * Hosts HeroListFragment: it sets a layout containing content_frame, then fills that container
 * with a new fragment in one committed transaction.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.fragment.HeroListFragment;

/**
 *英雄
 */
public class HeroListActivity extends BaseActivity {

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainfragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new HeroListFragment();
        // replace runs on every onCreate, recreation included, so a new fragment takes the place
        // of any restored one.
        ft.replace(R.id.content_frame, fragment);
        ft.commit();
    }

    
}

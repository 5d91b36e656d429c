/*
 * Hosts a pager of event pages, and passes some activity results on to its first child fragment.
 * The root view is inflated once and kept, so the pager survives when the view is recreated. The
 * pager gets its adapter in onActivityCreated, which runs after onCreateView has found the pager.
 * A result with request code 10 and RESULT_OK goes to the first fragment held by the child
 * fragment manager.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.adapter.EventPagerAdapter;
import com.quanoria.max99.ui.widget.ViewPagerEx;
import com.quanoria.max99.util.PrefsHelper;

import java.util.List;

/**
 * 活动界面
 */
@SuppressLint("ValidFragment")
public class ActivityFragment extends Fragment {

    private View rootView;
    private ViewPagerEx pager;
    private EventPagerAdapter pagerAdapter;
    private PrefsHelper helper;

    private void initPager(){
        // The child fragment manager is used so that the pages are nested fragments owned by this
        // fragment.
        pagerAdapter = new EventPagerAdapter(getChildFragmentManager(),"活动");
        pager.setAdapter(pagerAdapter);
    }

    public static ActivityFragment newInstance() {
        return new ActivityFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pager field is set in onCreateView, which runs before this callback. Each call makes
        // a new adapter.
        initPager();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results that are not RESULT_OK, are only passed to the base
        // method.
        if (requestCode == 10){
            if(resultCode == Activity.RESULT_OK){
                try {
                    // An empty or null fragment list throws here; the exception is caught and
                    // printed, and the result is dropped.
                    List<Fragment> fragments = getChildFragmentManager().getFragments();
                    Fragment f = fragments.get(0);
                    f.onActivityResult(requestCode,resultCode,data);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are inflated only on the first call, and later calls return the same view.
        if (rootView == null) {
            helper = new PrefsHelper(getActivity());
            rootView = inflater.inflate(R.layout.fragment_eventnew, null);
            pager = (ViewPagerEx)rootView.findViewById(R.id.pager);
        }
        // A view can have only one parent, so the kept view is detached from its old container
        // before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
}

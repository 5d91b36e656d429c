/*
 * Hosts a ViewPagerEx whose pages come from an EventPagerAdapter built on the child fragment
 * manager with a fixed title string. The root view is inflated once and kept in rootView, so later
 * onCreateView calls return the same views and listeners. Results with request code 10 and
 * RESULT_OK are passed on to the first child fragment. Each resume sets a window flag on the host
 * activity.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.adapter.EventPagerAdapter;
import com.quanoria.max99.ui.widget.ViewPagerEx;
import com.quanoria.max99.util.PrefsHelper;

@SuppressLint("ValidFragment")
public class GameFragment extends Fragment {

    EventPagerAdapter pagerAdapter;
    ViewPagerEx viewPager;
    TextView titleView;
    PrefsHelper loadingDialog;
    
    View rootView;

    private void initPager() {
        // The child fragment manager makes the page fragments belong to this fragment; runs from
        // onActivityCreated, after onCreateView has set viewPager.
        pagerAdapter = new EventPagerAdapter(getChildFragmentManager(), "赛事");
        viewPager.setAdapter(pagerAdapter);
    }

    public static GameFragment newInstance() {
        GameFragment gameFragment = new GameFragment();
        return gameFragment;
    }

    protected void keepScreenOn() {
        // Sets FLAG_FORCE_NOT_FULLSCREEN on API 19 and above only; older versions leave the window
        // as it is.
        if (Build.VERSION.SDK_INT >= 19) {
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPager();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10
                && resultCode == Activity.RESULT_OK) {
            // If the child list is null or empty, the exception is caught and printed and the
            // result reaches no child.
            try {
                ((Fragment) getChildFragmentManager().getFragments().get(0)).onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates and wires views; later calls reuse the cached tree.
        if (rootView == null) {
            loadingDialog =new PrefsHelper(getActivity());
            rootView = inflater.inflate(R.layout.fragment_game, null);
            viewPager = (ViewPagerEx) rootView.findViewById(R.id.vp_finds);
            titleView = (TextView) rootView.findViewById(R.id.tv_header);
            titleView.setOnClickListener(new GameSearchClickListener(this));
        }
        // A reused view can still sit in an earlier container and must be detached, or adding it
        // to the new one throws IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        keepScreenOn();
    }
}

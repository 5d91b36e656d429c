/*
 * Shows two child fragments, hot posts and a circle list, in one container and switches between
 * them with a radio group. Fragments the child manager restored under their tags are reused;
 * otherwise new ones are made. Hot posts is added at once, and the list is added only the first
 * time it is chosen. Later switches hide the old fragment and show the new one rather than replace
 * it, so each keeps its state. Each tab choice also sends an analytics event.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.BaseActivity;
import com.quanoria.max99.ui.widget.NestRadioGroup;
import com.quanoria.max99.util.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 圈子
 */
public class CircleFragment extends Fragment {

    private View rootView;

    private NestRadioGroup radioGroup;

    private BaseActivity activity;

    /**
     * Indexed the same way as TAGS: 0 is hot posts, 1 is the circle list.
     */
    Fragment[] fragments;
    /**
     * Index of the fragment now shown; it starts at 0, which is the hot posts fragment added in
     * initViews.
     */
    int lastIndex;
    int selectedIndex;

    private CircleListFragment listFragment;
    private HotPostsFragment hotPostsFragment;

    /**
     * Tags under which the child fragments are added and later found again after the fragment is
     * recreated.
     */
    private static final String[] TAGS = {"hot_posts", "circle_list"};

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view and the child fragment setup are built only once, and later calls reuse the
        // kept view.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null, false);
            initViews(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews(View parentView) {
        View statusBarHeight = parentView.findViewById(R.id.view_top_statusbar);
        // From KitKat on, the spacer is sized to the status bar height and made visible. On older
        // versions it stays as the layout defines it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            int height = ScreenUtils.getStatusBarHeight(getActivity());
            ViewGroup.LayoutParams layoutParams = statusBarHeight.getLayoutParams();
            layoutParams.height = height;
            statusBarHeight.setVisibility(View.VISIBLE);
            statusBarHeight.setLayoutParams(layoutParams);
        }
        // Reads the rootView field, so initViews must run after onCreateView has assigned it.
        radioGroup = (NestRadioGroup)rootView.findViewById(R.id.main_radio);
        Fragment restoredHot = getChildFragmentManager().findFragmentByTag(TAGS[0]);
        Fragment restoredList = getChildFragmentManager().findFragmentByTag(TAGS[1]);
        listFragment = restoredList instanceof CircleListFragment ? (CircleListFragment) restoredList : new CircleListFragment();
        hotPostsFragment = restoredHot instanceof HotPostsFragment ? (HotPostsFragment) restoredHot : new HotPostsFragment();
        fragments = new Fragment[]{hotPostsFragment,listFragment};
        // A restored hot posts fragment is already in the container, so only a new one is added.
        if (!(restoredHot instanceof HotPostsFragment)) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_container,hotPostsFragment,TAGS[0]).commit();
        }
        radioGroup.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                // Any other id leaves selectedIndex unchanged, and the check below then does
                // nothing.
                switch (checkedId){
                    case R.id.radio_button1:
                        selectedIndex = 0;
                        MobclickAgent.onEvent(getActivity(), "CircleTopMenuClick", "热帖");
                        break;
                    case R.id.radio_button2:
                        selectedIndex = 1;
                        MobclickAgent.onEvent(getActivity(), "CircleTopMenuClick", "q圈子");
                        break;
                }
                // For example, with lastIndex 0 and radio_button2 checked, the hot posts fragment
                // is hidden, the list is added under "circle_list" if it is not yet added, and
                // then it is shown.
                if(lastIndex != selectedIndex){
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.hide(fragments[lastIndex]);
                    if(!fragments[selectedIndex].isAdded()){
                        transaction.add(R.id.fl_container,fragments[selectedIndex],TAGS[selectedIndex]);
                    }
                    transaction.show(fragments[selectedIndex]).commit();
                }
                lastIndex = selectedIndex;
            }
        });
    }

    /**
     * Protected, so a subclass can supply a different layout, which must have the same view ids.
     */
    protected int getLayoutId(){
        return R.layout.fragment_circle_change;
    }
}

/*
 * Hosts the hero category screen: a title bar with a search button, and a tab strip over a pager
 * of category pages. onActivityCreated sets the title, requests the tag list and styles the tabs.
 * The answer arrives as a HeroData event and is handled only while the fragment is started. Its
 * tag list feeds HeroPagerAdapter, which backs the pager the tabs are linked to. The search button
 * shows one dialog that is built on the first click and reused afterwards.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.HeroApi;
import com.quanoria.max99.http.model.HeroData;
import com.quanoria.max99.http.model.HeroData.DataBean.TagListBean;
import com.quanoria.max99.ui.activity.SearchDialog;
import com.quanoria.max99.ui.adapter.HeroPagerAdapter;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;
import com.quanoria.max99.ui.widget.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

public class HeroListFragment extends Fragment {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.pager)
    ViewPagerEx pager;

    private SearchDialog shareDialog;
    private List<TagListBean> tags = new ArrayList<>();

    private void requestTags() {
        // Type "0" with page 1 is the request whose response supplies the tag list.
        String type = "0";
        new HeroApi().getHreoList(type, 1);
    }

    private void setupPager() {
        // The adapter gets the child fragment manager, so anything it manages belongs to this
        // fragment rather than to the activity.
        HeroPagerAdapter adapter = new HeroPagerAdapter(getChildFragmentManager(), tags);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
    }

    private void setupTitle() {
        tvTitle.setText("课程分类");
        ivRight.setVisibility(View.VISIBLE);
    }

    public static HeroListFragment newInstance() {
        return new HeroListFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupTitle();
        requestTags();

        tabs.setBackgroundColor(getResources().getColor(R.color.white));
        tabs.setSelectTextColor(getResources().getColor(R.color.red_45));
        tabs.setTextColor(getResources().getColor(R.color.grey_68));
        tabs.setTextSize(35);
        tabs.setTabPaddingLeftRight(0);
        tabs.setIndicatorColor(getResources().getColor(R.color.red));
        tabs.setIndicatorHeight(3);
        tabs.setUnderlineHeight(0);

    }

    @OnClick(R.id.iv_right)
    public void onClick() {
        // Both branches show the dialog; the null check only decides whether it must be built
        // first.
        if (shareDialog == null) {
            shareDialog = new HeroListSearchDialog(this, getActivity());
            shareDialog.show();
        } else {
            shareDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hero_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onEvent(HeroData data) {
        // The event's type is not checked, so the first HeroData delivered while tags is empty
        // supplies the tabs; once a non-empty list is stored, later events neither replace it nor
        // rebuild the pager.
        if (tags.size() == 0) {
            tags = data.getData().getTag_list();
            setupPager();
        }
    }

    @Override
    public void onStop() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so a tag response delivered while the
        // fragment is stopped is missed and tags stays empty until another HeroData arrives.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }


}

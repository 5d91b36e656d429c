/*
 * Holds a tab strip over a pager of child fragments for one video, identified by id and sid. Both
 * values are stored when the fragment is constructed and read back before the pager is built.
 */
package com.quanoria.lol.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanoria.lol.adapter.VideoPagerAdapter;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;
import com.quanoria.max99.ui.widget.ViewPagerEx;
import com.quanoria.max99.R;

/**
 * id and sid are kept in the fragment's arguments as well, so a fragment the system re-creates
 * reads them again.
 */
@SuppressLint("ValidFragment")
public class VideoFragment extends Fragment{

	PagerSlidingTabStrip mTabStrip;
	ViewPagerEx mViewPager;
	
	private VideoPagerAdapter mPagerAdapter;

	String id,sid;
	
	public VideoFragment() {
	}

	/**
	 * The values go into the fields and into the arguments. onCreateView overwrites the fields
	 * from the arguments whenever arguments exist.
	 */
	public VideoFragment(String id,String sid) {
		this.id = id;
		this.sid = sid;
		Bundle args = new Bundle();
		args.putString("id", id);
		args.putString("sid", sid);
		setArguments(args);
	}
	
	public static VideoFragment newInstance(String id,String sid) {
		VideoFragment newFragment = new VideoFragment(id,sid);
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (getArguments() != null) {
			id = getArguments().getString("id");
			sid = getArguments().getString("sid");
		}
		View view = inflater.inflate(R.layout.video_fragment, null);
		
		mTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		mViewPager = (ViewPagerEx) view.findViewById(R.id.pager);
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The child fragment manager is used because the pager's pages live inside this fragment.
		// The strip must be bound to the pager after the adapter is set, so it can read the page
		// titles.
		mPagerAdapter = new VideoPagerAdapter(getChildFragmentManager(),id,sid);
		mViewPager.setAdapter(mPagerAdapter);
		mTabStrip.setViewPager(mViewPager);
		mTabStrip.setBackgroundColor(getResources().getColor(R.color.main_tab_bottom));
		mTabStrip.setSelectTextColor(getResources().getColor(R.color.tab_indicator_color));
		mTabStrip.setTextColor(getResources().getColor(R.color.tab_indicator_color1));
		mTabStrip.setIndicatorColor(getResources().getColor(R.color.green));
		// The indicator height and the colours apply to the strip as a whole, after binding.
		mTabStrip.setIndicatorHeight(8);
		mTabStrip.setDividerColorResource(R.color.gray);
	}
}

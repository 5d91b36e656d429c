/*
 * Hosts three titled pages in a ViewPager with a tab strip and shows a count badge above each of
 * the three tabs. Counts passed to newInstance are stored in the arguments and read back in
 * onCreateView, where a count of "0" hides its badge. Child pages call ref with a tab index to
 * hide a badge once that page has loaded. The left image finishes the host activity.
 */
package com.quanoria.lol.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanoria.lol.adapter.MsgPagerAdapter;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;
import com.quanoria.max99.ui.widget.ViewPagerEx;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MsgFragment extends Fragment
{
	ViewPagerEx mViewPager;
	PagerSlidingTabStrip mTabStrip;
	EditText et;
	private MsgPagerAdapter mPagerAdapter;
	List<String> mList = new ArrayList<String>();
	TextView tv1, tv2, tv3;
	/**
	 * Badge texts for the three tabs; "0" means the badge is hidden.
	 */
	String s1 = "0";
	String s2 = "0";
	String s3 = "0";

	public MsgFragment()
	{
	}

	/**
	 * A null or empty count keeps "0", which hides that badge. The counts are kept in the
	 * arguments, so a fragment the system re-creates shows them again.
	 */
	public MsgFragment(String s1, String s2,
			String s3)
	{
		super();

		if (!Until.StrIsNull(s1)) {
			this.s1 = s1;
		}
		if (!Until.StrIsNull(s2)) {
			this.s2 = s2;
		}
		if (!Until.StrIsNull(s3)) {
			this.s3 = s3;
		}
		Bundle args = new Bundle();
		args.putString("s1", this.s1);
		args.putString("s2", this.s2);
		args.putString("s3", this.s3);
		setArguments(args);
	}

	/**
	 * Hides badge 0, 1 or 2, and any other index does nothing. tv1 to tv3 are set in onCreateView,
	 * so that must have run first.
	 */
	public void ref(int index)
	{
		switch (index)
		{
		case 0:
			tv1.setVisibility(View.GONE);
			break;
		case 1:
			tv2.setVisibility(View.GONE);
			break;
		case 2:
			tv3.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	public static MsgFragment newInstance(String s1, String s2, String s3)
	{
		MsgFragment newFragment = new MsgFragment(s1, s2,s3);
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Arguments take priority over the field values, so a fragment re-created through the
		// empty constructor gets its counts back.
		if (getArguments() != null) {
			s1 = getArguments().getString("s1", s1);
			s2 = getArguments().getString("s2", s2);
			s3 = getArguments().getString("s3", s3);
		}
		View view = inflater.inflate(R.layout.msg_fragment, null);
		view.findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The back image closes the whole activity with a vertical slide rather than
				// popping this fragment.
				getActivity().finish();
				getActivity().overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
			}
		});
		tv1 = (TextView) view.findViewById(R.id.tv1);
		tv2 = (TextView) view.findViewById(R.id.tv2);
		tv3 = (TextView) view.findViewById(R.id.tv3);
		if (s1.equals("0")) {
			tv1.setVisibility(View.GONE);
		}
		else {
			tv1.setText(s1);
		}
		if (s2.equals("0")) {
			tv2.setVisibility(View.GONE);
		}
		else {
			tv2.setText(s2);
		}
		if (s3.equals("0")) {
			tv3.setVisibility(View.GONE);
		}
		else {
			tv3.setText(s3);
		}

		mTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		mViewPager = (ViewPagerEx) view.findViewById(R.id.pager);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Tab titles in order, one per page given to MsgPagerAdapter.
		mList.add("回复");
		mList.add("点赞");
		mList.add("通知");
		mPagerAdapter = new MsgPagerAdapter(getChildFragmentManager(), mList);
		mViewPager.setAdapter(mPagerAdapter);

		mTabStrip.setViewPager(mViewPager);
		mTabStrip.setSelectTextColor(this.getResources().getColor(R.color.tab_indicator_color));
		mTabStrip.setTextColor(this.getResources().getColor(R.color.tab_indicator_color1));
		mTabStrip.setIndicatorColor(this.getResources().getColor(R.color.green));
		mTabStrip.setDividerColorResource(R.color.gray1);
		mTabStrip.setDividerPadding(30);

	}
}

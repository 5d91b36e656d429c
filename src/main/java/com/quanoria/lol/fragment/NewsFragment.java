/*
 * Shows one of three album sets as tabs in a ViewPager, plus a full-screen popup holding a drag
 * grid. onActivityCreated sends the request chosen by type. mHandler turns the reply into mList,
 * and notifytab builds a fresh NewsPagerAdapter over it. The right button toggles the popup, and
 * its finish action saves each album's position in mList to preferences before rebuilding the
 * tabs. The left button toggles the activity's side menu.
 */
package com.quanoria.lol.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanoria.lol.activity.MainFragmentActivity;
import com.quanoria.lol.adapter.NewsPagerAdapter;
import com.quanoria.lol.data.AlbumItem;
import com.quanoria.max99.ui.widget.draggridview.DragGridAdapter;
import com.quanoria.max99.ui.widget.draggridview.DragGridView;
import com.quanoria.lol.network.AlbumReq;
import com.quanoria.lol.until.PreferencesHelper;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;
import com.quanoria.max99.ui.widget.ViewPagerEx;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@SuppressLint("ValidFragment")
public class NewsFragment extends Fragment
{
	ViewPagerEx mViewPager;
	PagerSlidingTabStrip mTabStrip;
	private NewsPagerAdapter mPagerAdapter;
	/**
	 * Albums shown as tabs, in this order; mHandler replaces the whole list with each reply.
	 */
	List<AlbumItem> mList = new ArrayList<AlbumItem>();
	ImageButton img_left, img_right;
	DragGridView mGridView;
	TextView tv_finish;
	DragGridAdapter mAdapter;
	PreferencesHelper mHelper;
	int type = 0;

	public NewsFragment()
	{
	}

	/**
	 * type 1, 2 or 3 picks the album request. Any other value loads nothing. type is kept in the
	 * arguments, so a fragment the system re-creates loads the same albums.
	 */
	public NewsFragment(int type)
	{
		super();
		this.type = type;
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	public static NewsFragment newInstance(int type)
	{
		NewsFragment newFragment = new NewsFragment(type);
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (getArguments() != null) {
			// Read back from the arguments so a re-created fragment keeps its album set.
			type = getArguments().getInt("type", type);
		}
		mHelper = new PreferencesHelper(getActivity());
		View view = inflater.inflate(R.layout.news_fragment, null);

		mTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		mViewPager = (ViewPagerEx) view.findViewById(R.id.pager);
		img_left = (ImageButton) view.findViewById(R.id.img_left);
		img_right = (ImageButton) view.findViewById(R.id.img_right);

		img_left.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				MainFragmentActivity.menu.toggle();
			}
		});

		View viewpop = inflater.inflate(R.layout.pop_draggridview, null);

		// Full-screen popup; the background drawable with outside touch lets a tap outside close
		// it.
		final PopupWindow pop = new PopupWindow(viewpop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);

		mGridView = (DragGridView) viewpop.findViewById(R.id.dragGridView);

		viewpop.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				pop.dismiss();
				// Stores index i under "gd" plus the album id and copies it into the item's sort
				// value. For example, album id 12 at position 0 stores "0" under "gd12".
				for (int i = 0; i < mList.size(); i++)
				{
					mHelper.setValue("gd" + mList.get(i).getId(), i + "");
					mList.get(i).setSort(i);
				}
				// Rebuilds the tabs so they follow the current mList order.
				notifytab();
			}
		});

		img_right.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (!pop.isShowing())
				{
					pop.showAsDropDown(img_right);
				}
				else
				{
					pop.dismiss();
				}
			}
		});
		return view;
	}

	private void notifytab()
	{
		// A new adapter is created each time, so the strip is re-bound with setViewPager to redraw
		// its tabs.
		mPagerAdapter = new NewsPagerAdapter(getChildFragmentManager(), mList, type);
		mViewPager.setAdapter(mPagerAdapter);
		mTabStrip.setViewPager(mViewPager);
	}

	public class SortComparator implements Comparator<Object>
	{
		@Override
		public int compare(Object lhs, Object rhs)
		{
			AlbumItem albumLeft = (AlbumItem) lhs;
			AlbumItem albumRight = (AlbumItem) rhs;
			// Ascending by sort value: sorts 2 and 5 give -3, so the first album comes first.
			return albumLeft.getSort() - albumRight.getSort();
		}
	}

	Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			// A reply that arrives after the fragment has left its activity is dropped.
			if (getActivity() == null) {
				return;
			}
			mList = AlbumReq.getStatus(getActivity(), (String) msg.obj);
			// With exactly one album, the indicator is made transparent, so no underline marks the
			// lone tab.
			if (mList != null&&mList.size()==1)
			{
				mTabStrip.setIndicatorColor(getResources().getColor(R.color.transparent));
			}
			notifytab();
		};
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// A type other than 1, 2 or 3 sends no request, so mList stays empty and no adapter is
		// set.
		if (type == 1)
		{
			AlbumReq.Get(getActivity(), false, mHandler);
		}
		else if (type == 2)
		{
			AlbumReq.Get1(getActivity(), false, mHandler);
		}
		else if (type == 3)
		{
			AlbumReq.Get2(getActivity(), false, mHandler);
		}
		
		mTabStrip.setSelectTextColor(this.getResources().getColor(R.color.tab_indicator_color));
		mTabStrip.setTextColor(this.getResources().getColor(R.color.tab_indicator_color1));
		mTabStrip.setIndicatorColor(this.getResources().getColor(R.color.tab_indicator_color));

	}

}

/*
 * Shows the user's vouchers as two tabs, usable and unusable, each backed by a
 * MyRedPacketChildFragment. The two amounts, shop id and user id come in through the four-argument
 * constructor and are copied into the arguments Bundle. onCreateView reads them back from that
 * Bundle, inflates the layout and finds the tab strip and pager. onActivityCreated then attaches
 * the adapter and styles the strip. It must run after onCreateView, because it uses the views
 * found there and the amounts restored there.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;
import com.quanoria.max99.ui.widget.ViewPagerEx;
import com.quanoria.max99.util.PrefsHelper;

/**
 * 我的代金券
 */
@SuppressLint("ValidFragment")
public class MyRedPacketFragment extends Fragment{
	PrefsHelper prefs;
	PagerAdapter pagerAdapter;
	PagerSlidingTabStrip tabStrip;
	ViewPagerEx viewPager;
	TextView titleView;
	
	String usableAmount;
	String unusableAmount;
	String shopId;
	String userId;
	
	public MyRedPacketFragment() {
	}

	/**
	 * Values go into both the fields and the arguments Bundle. When the system recreates the
	 * fragment it uses the empty constructor, so only the Bundle carries them across.
	 */
	public MyRedPacketFragment(String usableAmount, String unusableAmount,String shopId,String userId){
		this.usableAmount = usableAmount;
		this.unusableAmount = unusableAmount;
		this.userId = userId;
		this.shopId = shopId;
		Bundle args = new Bundle();
		args.putString("usableAmount", usableAmount);
		args.putString("unusableAmount", unusableAmount);
		args.putString("shopId", shopId);
		args.putString("userId", userId);
		setArguments(args);
	}
	
	
	private void setupViewPager() {
		// The child fragment manager keeps the tab pages nested inside this fragment rather than
		// in the activity.
		pagerAdapter = new PagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
	}
	 
	
	 
	
	 @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	        setupViewPager();

	        tabStrip.setSelectTextColor(getResources().getColor(R.color.tab_indicator_color));
	        tabStrip.setTextColor(getResources().getColor(R.color.tab_indicator_color1));
	        tabStrip.setIndicatorColor(getResources().getColor(R.color.blue));
	        tabStrip.setIndicatorHeight(3);
	        tabStrip.setUnderlineHeight(0);
	        tabStrip.setDividerColor(getResources().getColor(R.color.gray));
	        tabStrip.setDividerPadding(10);
	    }
	 
	
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// With no arguments the four fields stay null, and the tab titles then read "可用(null)".
    	if (getArguments() != null) {
    		usableAmount = getArguments().getString("usableAmount");
    		unusableAmount = getArguments().getString("unusableAmount");
    		shopId = getArguments().getString("shopId");
    		userId = getArguments().getString("userId");
    	}
    	prefs = new PrefsHelper(getActivity());
        return initGuessView(inflater, container, savedInstanceState);
    }
	
	 private View initGuessView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        // The view is inflated with a null parent, so layout parameters on the layout's root
	        // are not applied from the container.
	        View view = inflater.inflate(R.layout.fragment_mycomment, null);
	        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
	        viewPager = (ViewPagerEx) view.findViewById(R.id.pager);
	        titleView = (TextView) view.findViewById(R.id.tv_title);
	        titleView.setText("我的代金券");
	        return view;
	    }
	
	
	public class PagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.PageTitleProvider {

        /**
         * Titles are built once, when the adapter is created in setupViewPager. For example,
         * usableAmount "3" gives "可用(3)". Their count of 2 also sets getCount.
         */
        String[] titles = {"可用("+usableAmount+")", "不可用("+unusableAmount+")"};
        
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            if(position==0){
            	// The usable tab passes "1" with the shop id; the unusable tab passes "0" with an
            	// empty shop id. getCount is 2, so the null return is never reached.
            	f = MyRedPacketChildFragment.newInstance("1", shopId,userId);
            }else if(position==1){
            	f = MyRedPacketChildFragment.newInstance("0", "",userId);
            }
            return f;
        }

        @Override
        public CharSequence getPageTitle(int pos) {
            return titles[pos];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

    }
}

/*
 * Shows news categories as a horizontally scrolling tab strip above a ViewPager that holds one
 * child fragment per category, with an underline cursor that tracks paging. onStart registers with
 * EventBus and, until categories exist, asks ContentApiManager for the top-level list; the reply
 * arrives in onEvent(NewsCatListInfo), which builds the tabs and then the pages. Tab clicks move
 * the pager, and the page change listener moves the cursor, restyles the tabs and scrolls the
 * strip, all through the shared currentIndex, cursorFrom, cursorTo and tabWidth fields. The root
 * view is inflated once and reused when the view is re-created.
 */
package com.quanoria.max99.ui.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.ContentApiManager;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.NewsCatListInfo;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends Fragment implements View.OnClickListener {

    protected Activity activity;

    /**
     * One TextView per category, in category order, so an index here matches a pager page.
     */
    private List<TextView>                       tabViews;
    private List<NewsCatListInfo.CatInfo>        categories;
    private HorizontalScrollView                 tabScroll;
    private LinearLayout                         tabContainer;
    private ViewPager                            pager;
    private ImageView                            cursorView;

    private int                                  screenWidth;
    /**
     * Cursor x offset in pixels that the cursor is moving from, or where it was last placed.
     */
    private int                                  cursorFrom;
    /**
     * Cursor x offset where the last animation ended or the next one aims.
     */
    private int                                  cursorTo;
    /**
     * True while the pager settles after a release; onPageScrolled then stops following the
     * finger.
     */
    private boolean                              scrolling;
    /**
     * The cursor width assumes five tabs across the screen.
     */
    private final double                         visibleTabs = 5d;
    /**
     * Index of the selected page; cursor targets are this value times tabWidth.
     */
    private int                                  currentIndex;
    /**
     * the width of bottom bar line
     */
    private int                                  tabWidth;

    /**
     * Child pages, parallel to categories.
     */
    private ArrayList<Fragment>                  fragments;

    private View                                 rootView;

    /**************** View ****************/

    private void highlightTab(int indexToBeSelected) {
        LogUtils.debug("NewsFragment", "SELECT : " + indexToBeSelected + "   views.size():" + tabViews.size());
        // Selected and unselected colours come from the theme, with white as the fallback for
        // either attribute.
        int[] attrs = { R.attr.commonTextWhite, R.attr.commonTextLight };
        TypedArray ta = activity.getTheme().obtainStyledAttributes(attrs);
        int selectedColor = ta.getColor(0, activity.getResources().getColor(R.color.white));
        int unselectedColor = ta.getColor(1, activity.getResources().getColor(R.color.white));
        for (int i = 0; i < tabViews.size(); i++) {
            TextView textView = tabViews.get(i);
            if (indexToBeSelected == i) {
                textView.setTextColor(selectedColor);
                // The selected tab uses 17 sp text and every other tab 15 sp.
                textView.setTextSize(17);
            } else {
                textView.setTextColor(unselectedColor);
                textView.setTextSize(15);
            }
        }
    }

    protected int getLayoutId() {
    	return R.layout.fragment_kandian;
    }    
    
    protected void initViews(View rootView) {
    	DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        tabScroll = (HorizontalScrollView) rootView.findViewById(R.id.hsv_view);
        tabContainer = (LinearLayout) rootView.findViewById(R.id.hsv_content);
        cursorView = (ImageView) rootView.findViewById(R.id.img1);

        // Rounds a fifth of the screen width to the nearest pixel: 1079 / 5 = 215.8, plus 0.5
        // gives 216.3, which truncates to 216.
        tabWidth = (int) (screenWidth / visibleTabs + 0.5);
        ViewGroup.LayoutParams params = cursorView.getLayoutParams();
        params.width = tabWidth;

        pager = (ViewPager) rootView.findViewById(R.id.pager);

        // On API 19 and later the tab container is made taller by the status bar height.
        if (Build.VERSION.SDK_INT >= 19) {

            int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
            // make room for the status bar above the tabs
            ViewGroup.LayoutParams tabLayoutParams = tabContainer.getLayoutParams();//  params is TabsContainer's LayoutParams
            tabLayoutParams.height += statusBarHeight;
            tabContainer.setLayoutParams(tabLayoutParams);
        }
    }

    protected void showToast(CharSequence text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**************** Data ****************/

    private void loadCategories() {
    	ContentApiManager manager = new ContentApiManager();
    	manager.fetchCategoryList("",true);
    }

    /**
     * Replaces every tab with one per category and highlights the first; each wrapper's tag is its
     * index, which onClick hands to the pager.
     */
    private void buildTabs() {
        tabViews = new ArrayList<TextView>();
        tabContainer.removeAllViews();

        for (int i = 0; i < categories.size(); i++) {
            RelativeLayout rl = new RelativeLayout(activity);
            
            TextView tv = new TextView(activity);
            // Padding of 15 dp left and right and 10 dp at the bottom, converted to pixels.
            tv.setPadding((int) ScreenUtils.dpToPix(15, activity), 0, (int) ScreenUtils.dpToPix(15, activity), (int)ScreenUtils.dpToPix(10, activity));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);
            tv.setText(categories.get(i).getName());

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            rl.addView(tv, params);

            tabViews.add(tv);
            tabContainer.addView(rl);
            rl.setOnClickListener(this);
            rl.setTag(i);
        }
        highlightTab(0);
    }

    private void setupPager() {
        fragments = new ArrayList<Fragment>();
        for (int i = 0; i < categories.size(); i++) {
            NewsCatListInfo.CatInfo catInfo = categories.get(i);
            Bundle arg = new Bundle();

            // A category whose name equals this literal gets a VideoFragment and every other one a
            // SubFragment; both receive the category id under "id".
            if ("视频".equals(catInfo.getName())) {
                VideoFragment videoFragment = new VideoFragment();
                arg.putString("id", catInfo.getId());
                videoFragment.setArguments(arg);
                fragments.add(videoFragment);
            } else {
            	SubFragment fragment = new SubFragment();
            	arg.putString("id", catInfo.getId());
            	fragment.setArguments(arg);
                fragments.add(fragment);
            }

        }
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(adapter);

        pager.setOnPageChangeListener(new MyOnPageChangeListener());
        pager.setCurrentItem(0);
    }

    /**************** Inner Class ****************/

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int position) {
            // The parameter is a scroll state. Dragging lets onPageScrolled follow the finger;
            // settling stops that and aims the cursor at the current tab.
            if (position == ViewPager.SCROLL_STATE_DRAGGING) {
                scrolling = false;
            }
            else if (position == ViewPager.SCROLL_STATE_SETTLING) {
                scrolling = true;
                cursorTo = currentIndex * tabWidth;
                // If the pager settles back on the same page, onPageSelected does not fire, so the
                // cursor is snapped to the tab here with a 1 ms animation.
                if (pager.getCurrentItem() == currentIndex) {
                    cursorView.clearAnimation();
                    Animation quickSelectAnimation = new TranslateAnimation(cursorFrom, currentIndex * tabWidth, 0, 0);
                    quickSelectAnimation.setFillAfter(true);
                    quickSelectAnimation.setDuration(1);
                    cursorView.startAnimation(quickSelectAnimation);
                    tabScroll.invalidate();
                    cursorFrom = currentIndex * tabWidth;
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!scrolling) {
                if (currentIndex == position) {
                    // Dragging toward the next page: with tabWidth 216, currentIndex 2 and offset
                    // 0.5, this gives 432 + 108 = 540.
                    cursorFrom = currentIndex * tabWidth + (int) (tabWidth * positionOffset);
                }
                // Dragging back toward the previous page reports position as currentIndex - 1;
                // with the same numbers and offset 0.75, 432 - 54 = 378.
                if (currentIndex == position + 1) {
                    cursorFrom = currentIndex * tabWidth - (int) (tabWidth * (1 - positionOffset));
                }
                // A zero-length animation with fillAfter jumps the cursor to cursorFrom; cursorTo
                // then records that point as the start of the next step.
                Animation animation = new TranslateAnimation(cursorTo, cursorFrom, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(0);
                cursorView.startAnimation(animation);
                tabScroll.invalidate();
                cursorTo = cursorFrom;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Built before cursorTo and currentIndex change, so it starts from the cursor's last
            // tracked point.
            Animation animation = new TranslateAnimation(cursorFrom, position * tabWidth, 0, 0);
            cursorTo = position * tabWidth;
            currentIndex = position;
            highlightTab(position);
            if (animation != null) {
                animation.setFillAfter(true);
                animation.setDuration(0);
                cursorView.startAnimation(animation);

                // Scrolls the strip so the selected tab sits about two tab widths from the left
                // edge; for tabs 0 and 1 the negative target is clamped by the scroll view to its
                // start.
                tabScroll.smoothScrollTo((currentIndex - 2) * tabWidth, 0);
            }
            // Records an analytics event that carries the selected category's name.
            MobclickAgent.onEvent(activity, "newstopcategoryclick", categories.get(position).getName());
            
        }
    }

    private class CategoryPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager           fragmentManager;

        private ArrayList<Fragment> fragments;

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        public CategoryPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragmentManager = fm;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {

            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, which
            // setFragments relies on after swapping the list.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        /**
         * replace the old fragments with the new one
         * 
         * @param fragments
         *            the new fragments
         */
        public void setFragments(ArrayList<Fragment> fragments) {
            if (this.fragments != null) {
                // The old fragments are removed and the transaction is executed at once, so the
                // manager no longer holds them when the pager instantiates the new pages.
                FragmentTransaction ft = fragmentManager.beginTransaction();
                for (Fragment f : this.fragments) {
                    ft.remove(f);
                }
                ft.commit();
                fragmentManager.executePendingTransactions();
            }
            this.fragments = fragments;
            notifyDataSetChanged();

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag set in buildTabs is the tab's index; moving the pager to another page fires
        // onPageSelected, which moves the cursor and restyles the tabs.
        pager.setCurrentItem((Integer) v.getTag());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once; later calls reuse the same view and the fields initViews filled.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null, false);
            initViews(rootView);
        }

        ViewGroup rootParent = (ViewGroup)rootView.getParent();
        // A reused view may still sit in the previous container; it is detached first because a
        // view can have only one parent.
        if (null != rootParent) {
            rootParent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(CommonInfo cmInfo) {
        // Shows the event's toString text as a short toast.
        showToast(cmInfo.toString());
    }

    public void onEvent(NewsCatListInfo newsCatListInfo) {
        // Only replies with an empty catId, the top-level list, are used; tabs are rebuilt before
        // the pager so that tabViews matches the new categories when the page listener starts
        // restyling.
        if ("".equals(newsCatListInfo.getCatId())) {
            categories = newsCatListInfo.getCatList();
            buildTabs();
            setupPager();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // The list is requested here, once registered, until one has arrived; the result comes in
        // onEvent(NewsCatListInfo), whose empty catId check matches loadCategories.
        if (categories == null && rootView != null) {
            loadCategories();
        }
    }

    @Override
    public void onStop() {

        // Events posted while stopped are not delivered; if no category list arrived, onStart
        // requests it again.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

/*
 * Holds the header row of the training-camp list: a banner pager with a page indicator, plus four
 * views that share one click listener. The constructor looks up the views and wires the clicks. It
 * sets up the banner only when the enclosing adapter's trainInfo has at least one banner. Banner
 * setup reads trainInfo and activity from the adapter, so the adapter must have them set before it
 * creates this holder.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.AutoScrollViewPager;
import com.quanoria.max99.ui.widget.PageIndicatorView;

public class TrainCampStickRecycleAdapter$HeaderViewHolder extends RecyclerView.ViewHolder {
    final TrainCampStickRecycleAdapter adapter;
    public AutoScrollViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public  TrainCampStickRecycleAdapter$HeaderViewHolder(TrainCampStickRecycleAdapter adapter , View view){
        super(view);
        this.adapter = adapter;
        viewPager = (AutoScrollViewPager)view.findViewById(R.id.view_pager);
        viewPager.setSlideBorderMode(1);
        pageIndicator = (PageIndicatorView)view.findViewById(R.id.pageview);

        // One listener instance serves all four views and receives both this holder and the
        // adapter.
        TrainCampHeaderClickListener listener = new TrainCampHeaderClickListener(this , adapter);
        view.findViewById(R.id.rl_hot).setOnClickListener(listener);
        view.findViewById(R.id.rl_new).setOnClickListener(listener);
        view.findViewById(R.id.rl_classcify).setOnClickListener(listener);
        view.findViewById(R.id.tv_to_user).setOnClickListener(listener);
        // With no banners, the pager gets no adapter and auto-scroll never starts.
        if (adapter.trainInfo.getBanner_list() != null && adapter.trainInfo.getBanner_list().size()!= 0)
            initBanner();
    }

    private void initBanner(){
        // This repeated check also keeps the divisions below from dividing by a zero banner count.
        if(adapter.trainInfo.getBanner_list()!= null && adapter.trainInfo.getBanner_list().size() != 0){
            viewPager.setAdapter(new TrainCampPagerAdapter(adapter.activity , adapter.trainInfo.getBanner_list()));
            pageIndicator.setTotalPage(adapter.trainInfo.getBanner_list().size());
            pageIndicator.settype(1);
            viewPager.setOnPageChangeListener(new HeaderPageChangeListener(this));
            viewPager.setInterval(3000);
            viewPager.startAutoScroll();
            // start near the middle of the virtual page range, on the first banner
            int centralPage = Integer.MAX_VALUE / adapter.trainInfo.getBanner_list().size();
            // Integer division rounds the start index down to a multiple of the banner count. For
            // example, with 4 banners: 2147483647 / 4 = 536870911, then / 2 = 268435455, then * 4
            // = 1073741820, which is 0 mod 4.
            int startPage = centralPage / 2 *  adapter.trainInfo.getBanner_list().size();
            viewPager.setCurrentItem(startPage);
        }
    }
}

/*
 * Builds the banner header at the top of the list from the adapter's bannerList. When that list is
 * empty, the constructor hides the header. Otherwise setupBanner gives the pager an image adapter,
 * sizes the page indicator and links it to the pager through a page-change listener. It then
 * starts auto-scrolling and jumps to a starting page.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.AutoScrollViewPager;
import com.quanoria.max99.ui.widget.PageIndicatorView;

public class HotPostRecyclerAdapter$HeadViewHolder extends RecyclerView.ViewHolder {
	final HotPostRecyclerAdapter adapter;
	private LinearLayout bannerContainer;
	public AutoScrollViewPager bannerPager;
	public PageIndicatorView pageIndicator;

	public HotPostRecyclerAdapter$HeadViewHolder(
			HotPostRecyclerAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		// An empty banner list sets the whole header row to GONE, so it takes no space in the
		// list.
		if (adapter.bannerList.size() == 0) {
			itemView.setVisibility(View.GONE);
		}
		bannerContainer = (LinearLayout) itemView.findViewById(R.id.banner_wrapper);
		bannerPager = (AutoScrollViewPager) itemView.findViewById(R.id.post_header_viewpager);
		bannerPager.setSlideBorderMode(1);
		pageIndicator = (PageIndicatorView) itemView.findViewById(R.id.post_header_indicator);
		if (adapter.bannerList == null || adapter.bannerList.size() == 0) {
			itemView.findViewById(R.id.banner_wrapper).setVisibility(View.GONE);
		} else {
			setupBanner();
		}
	}

	
	private void setupBanner() {
		if (adapter.bannerList != null && adapter.bannerList.size() != 0) {
			// 数据源
			bannerPager.setAdapter(new CircleBannerImagePagerAdapter(
					adapter.activity, adapter.bannerList, adapter.urlTemplate));
			pageIndicator.setTotalPage(adapter.bannerList.size());
			pageIndicator.settype(1);
			bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
			bannerPager.setInterval(3500L);
			bannerPager.startAutoScroll();
			// start near the middle, on a multiple of the banner count
			int value = Integer.MAX_VALUE / adapter.bannerList.size();
			// With 4 banners: 2147483647 / 4 = 536870911, halved to 268435455, times 4 =
			// 1073741820. The result is at most half of Integer.MAX_VALUE, so the multiplication
			// cannot overflow.
			bannerPager.setCurrentItem((value / 2) * adapter.bannerList.size());
		}
	}

}

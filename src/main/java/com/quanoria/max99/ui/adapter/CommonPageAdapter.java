/*
 * Pages through a fixed list of prebuilt views. Each page's view also serves as its key object, so
 * isViewFromObject is a plain identity check.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class CommonPageAdapter extends PagerAdapter {

	private List<View> pages;

	public CommonPageAdapter(List<View> pages) {
		this.pages = pages;
	}

	/**
	 * The view leaves the pager but stays in the list, so instantiateItem can add it again later.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	public View getItemAtPosition(int position) {
		return pages.get(position);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}
}

/*
 * Base pager adapter that reuses page views instead of inflating one per page. destroyItem
 * detaches the page and parks it in a RecycleBin under its view type. instantiateItem asks the bin
 * for a parked view of the same type, passes it (or null) to the subclass's getView, and adds the
 * result to the container. The page object is the view itself, which is why isViewFromObject
 * compares by identity. Positions whose type is AdapterView.ITEM_VIEW_TYPE_IGNORE are neither
 * parked nor reused.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final RecycleBin recycler;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    RecyclingPagerAdapter(RecycleBin recycleBin) {
        recycler = recycleBin;
        // Called from the constructor, so a subclass override of getViewTypeCount runs before that
        // subclass's own fields are set and must not rely on them.
        recycler.setViewTypeCount(getViewTypeCount());
    }

    /**
     * Final, so subclasses cannot route pages around the recycler; they supply views only through
     * getView.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position,
                                  Object object) {
        View view = (View) object;
        container.removeView(view);

        int viewType = getItemViewType(position);
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            recycler.addScrapView(view, position, viewType);
        }
    }

    public abstract View getView(int position, View view, ViewGroup container);

    public int getItemViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View view = null;
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            view = recycler.getScrapView(position, viewType);
        }
        view = getView(position, view, container);
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        recycler.scrapActiveViews();
        super.notifyDataSetChanged();
    }

}

/*
 * An abstract list adapter that mixes ads into an AbsListView by delegating ad bookkeeping to the
 * StreamHelper a subclass returns from getStreamHelper. Scroll events, lifecycle calls and
 * ad-position queries all pass through to that helper, and the subclass supplies the getAD
 * overloads that produce ad views. Most methods call the helper without a null check, so
 * getStreamHelper must return non-null for them; onRecreate and clearAddedAd tolerate null.
 */
package com.torrobex.sdk;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CrystalExpressStreamAdapter extends BaseAdapter
    implements AbsListView.OnScrollListener, StreamHelper.StreamHelperListener {

    /**
     * Stored for subclasses; this class itself never reads them.
     */
    protected Context context = null;
    protected String placement = null;

    public CrystalExpressStreamAdapter(Context context, String placementId) {
        super();

        this.context = context;
        this.placement = placementId;
    }

    public void onResume() {
        getStreamHelper().onResume();
    }

    public void onPause() {
        getStreamHelper().onPause();
    }

    public void reset() {
        getStreamHelper().reset();
    }

    public void release() {
        getStreamHelper().release();
    }

    public void onRecreate() {
        if(getStreamHelper() != null) {
            getStreamHelper().onRecreate();
        }
    }

    /**
     * Forwards the list's scroll callbacks to the helper, which receives them when this adapter is
     * set as the list's OnScrollListener.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
       getStreamHelper().onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {
       getStreamHelper().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    public boolean isAd(View child) {
       return getStreamHelper().isAd(child);
    }

    /**
     * Ad rows take their view type from the helper; other rows fall back to BaseAdapter's default
     * of 0.
     */
    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? getStreamHelper().getItemViewType(position) : super.getItemViewType(position);
    }

    public boolean isAd(int position) {
        return getStreamHelper().isAd(position);
    }

    public abstract View getAD(int position);
    public abstract View getAD(int position, int viewType);
    public abstract View getAD(int position, int viewType, long timeInterval);
    public abstract View getAD(int position, long timeInterval);
    public abstract View getAD(int position, boolean isFlingMode);
    public abstract View getAD(int position, boolean isFlingMode, long timeInterval);
    public abstract StreamHelper getStreamHelper();

    /**
     * Does nothing here; subclasses may override it.
     */
    public void preroll() {
    }

    /**
     * Positions at which the helper has inserted ads.
     */
    public List<Integer> getAddedPosition() {
        return getStreamHelper().getAddedPosition();
    }

    public void setActive() {
        getStreamHelper().setActive();
    }

    public void clearAddedAd() {
        if(getStreamHelper() != null) {
            getStreamHelper().clearAddedAd();
        }
    }
}

/*
 * Backs the abstract adapter with a DynamicStreamHolder built from the context, the placement and
 * this adapter. getStreamHelper and all six getAD overloads forward to it and return null if the
 * holder is null. Subclasses still implement BaseAdapter's methods and getDefaultMinPosition.
 */
package com.torrobex.sdk;

import android.content.Context;
import android.view.View;

import com.elderix.sdk.DynamicStreamHolder;

public abstract class DeferStreamAdapter extends CrystalExpressStreamAdapter {

    /**
     * Created after the base constructor returns, and handed this adapter before any subclass
     * constructor body has run.
     */
    private DynamicStreamHolder deferHelper = null;

    public DeferStreamAdapter(Context context, String placementId) {
        super(context, placementId);

        this.deferHelper = new DynamicStreamHolder(context, placementId, this);
    }

    /**
     * Left to subclasses: given a view count, it returns a minimum position. Nothing in this class
     * calls it.
     */
    public abstract int getDefaultMinPosition(int viewCount);

    @Override
    public StreamHelper getStreamHelper() {

        return deferHelper != null ? deferHelper.getStreamHelper() : null;
    }

    @Override
    public View getAD(int position) {
        return deferHelper != null ? deferHelper.getAd(position) : null;
    }

    /**
     * The second argument is named viewCount here but fills the base's viewType parameter, and it
     * reaches the holder unchanged.
     */
    @Override
    public View getAD(int position, int viewCount) {
        return deferHelper != null ? deferHelper.getAd(position, viewCount) : null;
    }

    @Override
    public View getAD(int position, int viewType, long timeInterval) {
        return deferHelper != null ? deferHelper.getAd(position, viewType, timeInterval) : null;
    }

    @Override
    public View getAD(int position, long timeInterval) {
        return deferHelper != null ? deferHelper.getAd(position, timeInterval) : null;
    }

    @Override
    public View getAD(int position, boolean isFlingMode) {
        return deferHelper != null ? deferHelper.getAd(position, isFlingMode) : null;
    }

    @Override
    public View getAD(int position, boolean isFlingMode, long timeInterval) {
        return deferHelper != null ? deferHelper.getAd(position, isFlingMode, timeInterval) : null;
    }

}

/*
 * Backs the abstract adapter with a FixPositionStreamHolder created from the context, the
 * placement and this adapter. getStreamHelper and all six getAD overloads route to it and return
 * null if the holder is null. Subclasses supply the BaseAdapter methods.
 */
package com.torrobex.sdk;

import android.content.Context;
import android.view.View;

import com.elderix.sdk.FixPositionStreamHolder;

public abstract class FixPositionStreamAdapter extends CrystalExpressStreamAdapter {

    /**
     * Created after the base constructor finishes, and handed this adapter before any subclass
     * constructor body runs.
     */
    private FixPositionStreamHolder fixHelper = null;

    public FixPositionStreamAdapter(Context context, String placementId) {
        super(context, placementId);

        this.fixHelper = new FixPositionStreamHolder(context, placementId, this);
    }

    @Override
    public StreamHelper getStreamHelper() {

        return fixHelper != null ? fixHelper.getStreamHelper() : null;
    }

    @Override
    public View getAD(int position) {
        return fixHelper != null ? fixHelper.getAd(position) : null;
    }

    /**
     * viewCount fills the base's viewType slot and reaches the holder as it is.
     */
    @Override
    public View getAD(int position, int viewCount) {
        return fixHelper != null ? fixHelper.getAd(position, viewCount) : null;
    }

    @Override
    public View getAD(int position, int viewType, long timeInterval) {
        return fixHelper != null ? fixHelper.getAd(position, viewType, timeInterval) : null;
    }

    @Override
    public View getAD(int position, long timeInterval) {
        return fixHelper != null ? fixHelper.getAd(position, timeInterval) : null;
    }

    @Override
    public View getAD(int position, boolean isFlingMode) {
        return fixHelper != null ? fixHelper.getAd(position, isFlingMode) : null;
    }

    @Override
    public View getAD(int position, boolean isFlingMode, long timeInterval) {
        return fixHelper != null ? fixHelper.getAd(position, isFlingMode, timeInterval) : null;
    }
}

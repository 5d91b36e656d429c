/*
 * Wraps a StreamAdController that a list screen uses to place ad views among its rows. The
 * controller is built with this object as its callback, so its onADLoaded and onFailed events come
 * back here and are handed straight back to it. List scroll events reach it the same way once this
 * object is registered as the list's scroll listener. Every public method passes its call to the
 * controller and, when there is none, returns a neutral value: null, -1, an empty string or false.
 * The nested types describe position bookkeeping, placement conversion, listeners and per-ad data.
 */
package com.torrobex.sdk;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.elderix.sdk.StreamAdController;

import java.util.List;

public class StreamHelper implements AbsListView.OnScrollListener, ADHelperListener {

    /**
     * Set once in initHelper and never replaced; every method checks it for null before passing a
     * call on.
     */
    private StreamAdController helper = null;

    /**
     * Gives the controller the same arguments as getDeferStreamHelper: the placement string first
     * and null second.
     */
    public StreamHelper(Context context, String placement) {
        initHelper(context, placement, null);
    }

    /**
     * Each factory method passes one of the two strings and null for the other.
     */
    private StreamHelper(Context context, String placement, String placechments) {
        initHelper(context, placement, placechments);
    }
    /**
     * Passing this object as the controller's callback is what makes onADLoaded and onFailed here
     * receive its results.
     */
    private void initHelper(Context context, String placements, String placechments) {
        helper = new StreamAdController(this, context, placements, placechments);
    }

    public static StreamHelper getDeferStreamHelper(Context context, String placements) {
        return new StreamHelper(context, placements, null);
    }

    /**
     * Like getDeferStreamHelper, but the string goes in the controller's second argument and the
     * first is null.
     */
    public static StreamHelper getFixPositionStreamHelper(Context context, String placechments) {
        return new StreamHelper(context, null, placechments);
    }

    public void checkIdle() {
        if (helper != null) {
            helper.refresh();
        }
    }

    public void clearAddedAd() {
        if (helper != null) {
            helper.clearAddedAds();
        }
    }

    /**
     * The getAD overloads differ only in which getView overload of the controller they call. Each
     * returns null when there is no controller.
     */
    public View getAD(int place) {
        View result;
        
        if (helper != null) {
            result = helper.getView(place);
        } else {
            result = null;
        }
        
        return result;
    }

    public View getAD(int place, int inWhatPosition) {
        View result;
        
        if (helper != null) {
            result = helper.getView(place, inWhatPosition);
        } else {
            result = null;
        }
        
        return result;
    }

    public View getAD(int place, int inWhatPosition, long timeout) {
        View result;
        
        if (helper != null) {
            result = helper.getView(place, inWhatPosition, timeout);
        } else {
            result = null;
        }
        
        return result;
    }

    public View getAD(int place, long timeout) {
        View result;
        
        if (helper != null) {
            result = helper.getView(place, timeout);
        } else {
            result = null;
        }
        
        return result;
    }

    public View getAD(int place, boolean randomSelect) {
        View result;
        
        if (helper != null) {
            result = helper.getView(place, randomSelect);
        } else {
            result = null;
        }

        return result;
    }

    public View getAD(int place, boolean randomSelect, long timeout) {
        View result;
        
        if (helper != null) {
            result = helper.getView(place, randomSelect, timeout);
        } else {
            result = null;
        }
        
        return result;
    }

    /**
     * Returns null, not an empty list, when there is no controller.
     */
    public List<Integer> getAddedPosition() {
        List<Integer> ret = null;
        
        if (helper != null) {
            ret = helper.getAdPositions();
        }
        
        return ret;
    }

    public int getItemViewType(int position) {
        int ret = -1;
        
        if (helper != null) {
            ret = helper.getItemViewType(position);
        }
        
        return ret;
    }

    public String getKey() {
        String ret = "";
        
        if (helper != null) {
            ret = helper.getHelperKey();
        }

        return ret;
    }

    /**
     * This overload asks about a place, the next one about a view; both return false when there is
     * no controller.
     */
    public boolean isAd(int place) {
        boolean ret = false;
        
        if (helper != null) {
            ret = helper.hasAd(place);
        }

        return ret;
    }

    public boolean isAd(View view) {
        boolean ret = false;
        
        if (helper != null) {
            ret = helper.isAdView(view);
        }
        
        return ret;
    }

    /**
     * The controller calls this on the object it was given in initHelper, and the event goes back
     * to that same controller.
     */
    @Override
    public void onADLoaded(String placement, Object displayableAD, RequestInfo requestInfo) {
        if (helper != null) {
            helper.onADLoaded(placement, displayableAD, requestInfo);
        }
    }

    @Override
    public void onFailed(Object tp, int status) {
        if (helper != null) {
            helper.onFailed(tp, status);
        }
    }

    /**
     * onPause, onResume, onRecreate, release and reset each call the matching controller method,
     * and do nothing when there is no controller.
     */
    public void onPause() {
        if (helper != null) {
            helper.pause();
        }
    }

    public void onRecreate() {
        if (helper != null) {
            helper.recreate();
        }
    }

    public void onResume() {
        if (helper != null) {
            helper.resume();
        }
    }

    /**
     * Receives scroll events only after this helper is set as the list's OnScrollListener.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (helper != null) {
            helper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (helper != null) {
            helper.onScrollStateChanged(view, scrollState);
        }
    }

    public void release() {
        if (helper != null) {
            helper.release();
        }
    }

    public void reset() {
        if (helper != null) {
            helper.reset();
        }
    }

    /**
     * Calls the controller's updatePlacements.
     */
    public void setActive() {
        if (helper != null) {
            helper.updatePlacements();
        }
    }

    /**
     * This overload sets the controller's ad listener; the next one sets its helper listener.
     */
    public void setListener(ADListener listener) {
        if (helper != null) {
            helper.setAdListener(listener);
        }
    }

    public void setListener(StreamHelperListener listener) {
        if (helper != null) {
            helper.setHelperListener(listener);
        }
    }

    @Override
    public String toString() {
        return helper != null ? helper.toString() : "";
    }

    public static interface ADListener {
        public int onADLoaded(int go);
    }

    /**
     * Tracks where ads go in a scrolling list: the visible window, the serving range, the last
     * added position and a first-request flag per key, and the current ad place.
     * StreamPositionManager implements it.
     */
    public static interface IStreamPositionManager {
        public int getAdPlace();

        public int getFirstVisiblePosition();

        public int getLastAddedPosition(String adKey);

        public int getLastVisiblePosition();

        public int getStreamMaximumServingPosition();

        public int getStreamMinimumServingPosition();

        public int getTargetIndex(RequestInfo requestInfo);

        public void increaseAdPlace();

        public boolean isFirstRequest(String adKey);

        public boolean isInStreamServingRange(int position);

        public boolean isOverLastAddPosition(String adKey, int indexRandom, int lastVisible);

        public void resetPosition();

        public void setFirstRequest(String adKey, boolean first);

        public void setFirstVisiblePosition(int first);

        public void setLastAddedPosition(String adKey, int last);

        public void setLastVisiblePosition(int last);

        public void setStreamMaximumServingPosition(int position);

        public void setStreamMinimumServingPosition(int position);
    }

    /**
     * Supplies a helper key, every placement name, a RequestInfo for each position, a serving
     * frequency and the serving range.
     */
    public static interface IStreamPlacementConverter {
        public String createHelperKey();

        public String[] getAllPlacements();

        public RequestInfo getRequestInfo(int position);

        public int getServingFrequency();

        public int getStreamMaximumServingPosition();

        public int getStreamMinimumServingPosition();

    }

    public static interface StreamHelperListener {
        public int onADLoaded(int indexRandom, Ad ad);
    }

    /**
     * Pairs a loaded ad object with its TransientProperties; both fields are public and can be
     * reassigned.
     */
    public static class ADHolder {

        public ADHolder(Object displayableAD, TransientProperties tp) {
            mProfile = displayableAD;
            mProps = tp;
        }

        public Object mProfile = null;
        public TransientProperties mProps = null;
    }

    /**
     * Per-ad data fixed at construction, except engaged, which starts false and changes only
     * through setEngaged.
     */
    public static class TransientProperties {
        /**
         * Initial values that the constructor always overwrites.
         */
        public static final int INVALID_PLACE = -1;
        public static final int INVALID_POSITION = -1;

        private String key = null;
        private String token = null;
        private String placement = null;
        private int position = INVALID_POSITION;
        private boolean engaged = false;
        private int place = INVALID_PLACE;

        public TransientProperties(String pmt, String k, String t, int p, int i) {
            // The key is k joined to the position; e.g. k "feed" with p 5 gives "feed_5", and a
            // null k gives "null_5" through string concatenation.
            key = k + "_" + p;
            // The argument order is (pmt, k, t, p, i): the position is the fourth argument and the
            // place the fifth.
            position = p;
            place = i;
            token = t;
            engaged = false;
            placement = pmt;
        }

        public String getKey() {
            return key;
        }

        public int getPlace() {
            return place;
        }

        public String getPlacement() {
            return placement;
        }

        public int getPosition() {
            return position;
        }

        public String getToken() {
            return token;
        }

        public boolean isEngaged() {
            return engaged;
        }

        public void setEngaged(boolean engaged) {
            this.engaged = engaged;
        }
    }

}

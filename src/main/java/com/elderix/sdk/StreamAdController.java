/*
 * Inserts ad items into a scrolling list and supplies their views. The list reports its visible
 * range and scroll state through onScroll and onScrollStateChanged, which feed a
 * StreamPositionManager; every getView overload goes through fetchView, which either builds a view
 * for an ad already loaded at that position or sends a blocking or deferred profile request
 * through I2WAPI. Each loaded ad passes through loadAd, which asks the host listener where to
 * insert it and records an ADHolder under the returned position. The locked flag allows one
 * request at a time: it is set before a request and cleared when a blocking call returns, when the
 * task posted by onADLoaded finishes, or in onFailed. Video playback is started and stopped in
 * updateVisibleViews, and only while the list is idle and not paused.
 */
package com.elderix.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.elderix.sdk.config.SdkConfig;
import com.elderix.sdk.banner.card.AdRenderer;
import com.elderix.sdk.banner.card.PageFactoryRegistry;
import com.elderix.sdk.event.AdEventType;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.net.Logger;
import com.elderix.sdk.triggerresponse.TriggerResponse;
import com.torrobex.sdk.ADHelperListener;
import com.torrobex.sdk.Ad;
import com.torrobex.sdk.ContentView;
import com.torrobex.sdk.I2WAPI;
import com.torrobex.sdk.InstreamADView;
import com.torrobex.sdk.RequestInfo;
import com.torrobex.sdk.StreamHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the list's scroll listener and the callback target for deferred ad requests, so
 * one instance must be attached to one list.
 */
public class StreamAdController implements OnScrollListener, ADHelperListener {
    /**
     * Exposes an AdData through the Ad interface so a StreamHelperListener can read its ID, click
     * URL, size and video flag.
     */
    public static class ProfileAd extends Ad {
        private AdData  adData = null;
        /**
         * Starts as an empty Rect; create replaces it with the renderer's measured size when a
         * renderer is given.
         */
        private Rect    size = new Rect();

        private ProfileAd(AdData adData) {
            this.adData = adData;
        }

        /**
         * A renderer reporting 320 by 100 gives Rect(0, 0, 320, 100); with a null renderer the
         * size stays empty.
         */
        public static ProfileAd create(AdData adData, AdRenderer adRenderer) {
            ProfileAd proxyAd = new ProfileAd(adData);
            if ( adRenderer != null )
                proxyAd.setSize(new Rect(0, 0, adRenderer.getWidth(), adRenderer.getHeight()));

            return proxyAd;
        }

        @Override
        public int getAdId() {
            return (this.adData != null) ? this.adData.getId() : 0;
        }

        @Override
        public String getEngageUrl() {
            String url = null;
            if ( this.adData != null ) {
                // The click URL comes from the trigger registered under "*" for CLICK; the result
                // is null when there is no ad data or no such trigger.
                TriggerResponse trResponse = this.adData.getTriggerResponse("*", AdEventType.CLICK);
                if ( trResponse != null )
                    url = trResponse.getUrl();
            }

            return url;
        }

        @Override
        public Rect getSize() {
            return this.size;
        }

        @Override
        public boolean hasVideoContent() {
            return (this.adData == null) ? false : AdData.AdSettings.hasVideo(this.adData.getFormat());
        }

        @Override
        public void setSize(Rect size) {
            this.size = size;
        }
    }

    /**
     * True while a request is in flight; fetchView issues no new request while it is set.
     */
    private boolean                                 locked;
    private Context                                 context = null;
    private Handler                                 handler = null;
    /**
     * Mirrors the last state the list reported; ad views are started or stopped only while this is
     * idle.
     */
    private int                                     scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * Taken from the converter in reset; onADLoaded drops callbacks whose key differs from the
     * current value.
     */
    private String                                  helperKey = null;
    private StreamHelper.ADListener                 adListener = null;
    private StreamHelper.StreamHelperListener       helperListener = null;
    /**
     * Keyed by the final list position returned by the listener, which can differ from the
     * position that was requested.
     */
    private SparseArray<StreamHelper.ADHolder>      adHolders = new SparseArray<StreamHelper.ADHolder>();
    private boolean                                 loggingEnabled = false;
    /**
     * Set by createView once the ad with place 1 has been handled, so the automatic start there
     * runs at most once per reset.
     */
    private boolean                                 videoStarted = false;
    private boolean                                 paused = false;
    /**
     * Snapshot of I2WAPI.isAdServing taken in reset; while false, isNotReady blocks every request.
     */
    private boolean                                 serving = false;
    /**
     * The reflection check in checkSetWidth runs only once; hasSetWidth caches its result.
     */
    private boolean                                 widthChecked = false;
    private boolean                                 hasSetWidth = false;
    private String[]                                allPlacements = null;
    private StreamHelper.IStreamPlacementConverter  converter = null;
    private StreamHelper.IStreamPositionManager     positionManager = null;
    private StreamHelper                            helper = null;

    /**
     * If both placement and itemClass are null, init returns early, leaving context and
     * positionManager null, so isNotReady makes every getView return null.
     */
    public StreamAdController(StreamHelper helper, Context context, String placement, String itemClass) {
        super();

        this.init(helper, context, placement, itemClass);
    }

    /**
     * Returns the list position where the ad was inserted, or -1. The target index comes from
     * positionManager, and a helperListener takes precedence over an adListener. On success the
     * placement's last added position, the holder, and the ad place counter are all updated before
     * visible views are refreshed, so a newly inserted video can start right away.
     */
    private int loadAd(RequestInfo requestInfo, AdData adData) {
        int res = -1;

        if ( this.context != null && (this.adListener != null || this.helperListener != null) ) {
            int position = this.positionManager.getTargetIndex(requestInfo);
            if ( position != -1 ) {
                if ( this.helperListener != null ) {
                    // create renderer for return the size
                    AdRenderer adRenderer = PageFactoryRegistry.getFactory(adData.getFormat()).createRenderer(
                        (Activity)this.context,
                        AdType.STREAM,
                        adData,
                        null
                    );
                    if ( adRenderer != null ) {
                        adRenderer.configure(requestInfo.getWidth(), requestInfo.hasBackground());

                        res = this.helperListener.onADLoaded(position, ProfileAd.create(adData, adRenderer));

                        adRenderer.recycle();
                    } else {
                        if ( this.loggingEnabled )
                            Logger.warn(this + " format not support, ID[" + adData.getId() + "]");

                        return -1;
                    }
                } else if ( this.adListener != null )
                    res = this.adListener.onADLoaded(position);
                else {
                    if ( this.loggingEnabled )
                        Logger.warn(this + " null listener, ID[" + adData.getId() + "]");

                    return -1;
                }

                // The listener's return value, not the requested target, becomes the key, because
                // the host decides where the ad actually goes.
                if ( res != -1 ) {
                    String pl = requestInfo.getPlacement();
                    this.positionManager.setLastAddedPosition(pl, res);
                    // createView later reads place and placement from these properties, and the
                    // request token links the view back to the tracked request.
                    this.adHolders.put(res, new StreamHelper.ADHolder(adData,
                        new StreamHelper.TransientProperties(
                            pl,
                            this.helperKey,
                            requestInfo.getToken(),
                            res,
                            this.positionManager.getAdPlace()
                        )
                    ));
                    // adPlace grows only after a successful insert, so consecutive inserted ads
                    // get consecutive place numbers starting at 1.
                    this.positionManager.increaseAdPlace();

                    this.updateVisibleViews();
                }

                if ( this.loggingEnabled )
                    Logger.warn(this + " target[" + position + "]final[" + res + "] ID[" + adData.getId() + "] request:" + requestInfo.toString());
            } else if ( this.loggingEnabled )
                Logger.warn(this + " targetPosition non valid, ID[" + adData.getId() + "]" + requestInfo.toString());
        } else if ( this.loggingEnabled )
            Logger.warn(this + " null context or listener, ID[" + adData.getId() + "]");

        return res;
    }

    /**
     * Returns null when no ad is stored at realPosition; fetchView takes that as the cue to
     * request one. Only the ad with place 1, the first inserted since reset, is started here, and
     * only if playback is not paused, the list is idle, and the ad is not beyond the last visible
     * position (or nothing is visible yet). videoStarted is set even when the ad did not start, so
     * later playback is left to updateVisibleViews.
     */
    private InstreamADView createView(int realPosition, int viewWidth, boolean hasBackground) {
        Activity activity = (Activity)this.context;
        InstreamADView adView = null;
        StreamHelper.ADHolder adHolder = this.adHolders.get(realPosition);
        if ( adHolder == null )
            return null;

        adView = AdServiceProxy.createInstreamView(
            activity,
            adHolder.mProps.getPlace(),
            adHolder.mProps.getPlacement(),
            this.helperKey,
            adHolder.mProfile,
            adHolder.mProps,
            realPosition,
            viewWidth,
            hasBackground
        );


        if ( AdServiceProxy.hasServableAd(this.context, this.helper) == true ) {
            if ( this.videoStarted == false ) {
                if ( adHolder.mProps.getPlace() == 1 ) {
                    if ( this.paused == false &&
                         this.scrollState == OnScrollListener.SCROLL_STATE_IDLE &&
                         (
                             this.positionManager.getLastVisiblePosition() == -1 ||
                             realPosition <= this.positionManager.getLastVisiblePosition()
                         )
                       ) {
                        adView.start();
                    }

                    this.videoStarted = true;
                }
            }
        }

        return adView;
    }

    /**
     * Checks run in a fixed order: readiness, serving range, an existing ad, request info,
     * placement, lock, then frequency. Only a blocking request can return a new view; the deferred
     * path always returns null and inserts the ad later through onADLoaded.
     */
    private InstreamADView fetchView(int realPosition, int viewWidth, boolean hasBackground, long timeout, Object userData) {
        if ( isNotReady() == true )
            return null;

        if ( this.positionManager.isInStreamServingRange(realPosition) == false ) {
            if ( this.loggingEnabled )
                Logger.warn(this + " not in serving range position[" + realPosition + "]");

            return null;
        }

        InstreamADView instreamADView = this.createView(realPosition, viewWidth, hasBackground);
        if ( instreamADView != null )
            return instreamADView;

        RequestInfo requestInfo = this.converter.getRequestInfo(realPosition);
        if ( requestInfo == null ) {
            if ( this.loggingEnabled )
                Logger.warn(this + " return by null requestInfo[" + realPosition + "]");

            return null;
        }

        String placementToRequest = requestInfo.getPlacement();
        if ( placementToRequest == null ) {
            if ( this.loggingEnabled )
                Logger.warn(this + " return by null placement[" + realPosition + "]");

            return null;
        }

        // Raising the last visible position to the requested one lets getTargetIndex place a
        // deferred ad just after it; this runs even when the lock then rejects the request.
        if ( this.positionManager.getLastVisiblePosition() < realPosition )
            this.positionManager.setLastVisiblePosition(realPosition);

        if ( this.locked == true ) {
            if ( this.loggingEnabled )
                Logger.warn(this + " return by IsProcess position[" + realPosition + "]");

            return null;
        }

        // The first request for a placement is made blocking, so the first ad can be returned
        // within the same getView call.
        if ( this.positionManager.isFirstRequest(placementToRequest) == true )
            requestInfo.setBlocking(true);

        boolean isBlockingRequest = requestInfo.isBlocking();
        // A non-blocking request goes out only once realPosition reaches lastAdded plus frequency:
        // with the last ad at 10 and frequency 5, position 15 requests but 14 does not; with no ad
        // yet, lastAdded is -1, so position 4 already qualifies.
        if ( isBlockingRequest == true ||
             this.positionManager.isOverLastAddPosition(
                 placementToRequest,
                 realPosition,
                 requestInfo.getPlacementServingFrequency()
             ) == true ) {
            // The first-request flag is cleared before the guard-time check, so a first request
            // rejected there is not retried as blocking.
            this.positionManager.setFirstRequest(placementToRequest, false);

            if ( I2WAPI.isRequestInGuardTime(this.context, placementToRequest) ) {
                if ( this.loggingEnabled )
                    Logger.warn(this + " return by isRequestInGuardTime[" + placementToRequest + "][" + realPosition + "]");

                return null;
            }

            // The token returned by the tracking call travels on requestInfo and ends up in the
            // holder's TransientProperties.
            requestInfo.setToken(I2WAPI.trackAdRequest(this.context, placementToRequest, this.positionManager.getAdPlace()));

            // Width and background are set only when the runtime class of RequestInfo has a
            // setWidth method.
            this.checkSetWidth(requestInfo);
            if ( this.hasSetWidth == true ) {
                requestInfo.setWidth(viewWidth);
                requestInfo.setHasBackground(hasBackground);
            }

            // Set before both request paths; the blocking path clears it itself, and the deferred
            // path relies on onADLoaded or onFailed.
            this.locked = true;

            if ( isBlockingRequest == true ) {
                // Synchronous path: fetch the profile, load it, unlock, then look up a view at
                // realPosition. This yields a view only if the listener inserted the ad at that
                // same position.
                AdData adData = (AdData)I2WAPI.requestADProfile(
                    this.context,
                    this.helperKey,
                    placementToRequest,
                    this.positionManager.getAdPlace()
                );

                if ( this.loggingEnabled )
                    Logger.warn(this + "" + requestInfo.toString() + " request block ad, is get it[" + (adData != null) + "]");

                int res = (adData != null) ? this.loadAd(requestInfo, adData) : -1;

                this.locked = false;

                if ( res != -1 )
                    return this.createView(realPosition, viewWidth, hasBackground);

                return null;
            }

            if ( this.loggingEnabled )
                Logger.warn(this + "" + requestInfo.toString() + " request defer ad position[" + realPosition + "]");

            // Deferred path: this controller is the callback, and the lock stays set until
            // onADLoaded's posted task or onFailed clears it.
            I2WAPI.requestADProfile(
                this.context,
                this.helperKey,
                placementToRequest,
                this.positionManager.getAdPlace(),
                this,
                timeout,
                requestInfo
            );
        }

        return null;
    }

    /**
     * Inspects the public methods of the request's runtime class once per controller; widthChecked
     * is not cleared by reset.
     */
    private void checkSetWidth(RequestInfo requestInfo) {
        if ( this.widthChecked == false ) {
            for ( Method m : requestInfo.getClass().getMethods() ) {
                if ( m.getName().equals("setWidth") ) {
                    this.hasSetWidth = true;
                    break;
                }
            }

            this.widthChecked = true;
        }
    }

    /**
     * A placement takes precedence over itemClass when choosing the converter. The handler is
     * bound to the main looper so deferred loads run there. reset runs before helper is assigned,
     * so its unregister call gets a null helper the first time.
     */
    private void init(StreamHelper helper, Context context, String placement, String itemClass) {
        if ( placement != null )
            this.converter = new PlacementConverter(context, placement);
        else if ( itemClass != null )
            this.converter = new StreamHelperImpl(context, itemClass);
        else
            return;

        this.loggingEnabled = SdkConfig.debug;
        this.context = context;
        this.handler = new Handler(this.context.getMainLooper());
        this.positionManager = new StreamPositionManager();

        this.reset();

        this.helper = helper;
    }

    /**
     * Clears loaded ads and position tracking, re-reads the helper key, placements and serving
     * range from the converter, re-samples the serving flag, and releases the lock.
     */
    public void reset() {
        this.videoStarted = false;

        if ( this.adHolders != null )
            this.adHolders.clear();

        // These defaults apply only without a converter; because isInStreamServingRange compares
        // realPosition + 1, a minimum of 2 makes realPosition 1 the first servable slot.
        int minimumServingPosition = 2;
        int maximumServingPosition = 1000000;
        if ( this.converter != null ) {
            this.helperKey = this.converter.createHelperKey();
            this.allPlacements = this.converter.getAllPlacements();
            minimumServingPosition = this.converter.getStreamMinimumServingPosition();
            maximumServingPosition = this.converter.getStreamMaximumServingPosition();
        }

        if ( this.positionManager != null ) {
            this.positionManager.setStreamMinimumServingPosition(minimumServingPosition);
            this.positionManager.setStreamMaximumServingPosition(maximumServingPosition);
            this.positionManager.resetPosition();
        }

        this.serving = I2WAPI.isAdServing(this.context);

        AdServiceProxy.unregisterStreamHelper(this.context, this.helper);

        this.locked = false;
    }

    /**
     * Runs only while idle with a servable ad. Views outside first..last are stopped; among the
     * visible ones only the first video ad plays, later video ads are stopped, non-video ads are
     * started, and each visible view gets onShow. While paused, views outside the range are still
     * stopped, but nothing is started or shown.
     */
    private void updateVisibleViews() {
        if ( this.scrollState == OnScrollListener.SCROLL_STATE_IDLE &&
             AdServiceProxy.hasServableAd(this.context, this.helper) == true ) {
            int first = this.positionManager.getFirstVisiblePosition();
            int last = this.positionManager.getLastVisiblePosition();

            I2WAPI.stopInvisibleStreamViews(this.context, this.helperKey, first, last);
            List<InstreamADView> list = I2WAPI.getVisibleStreamView(this.context, this.helperKey, first, last);
            if ( list != null && this.paused == false ) {
                boolean hadFirstVideo = false;
                for ( InstreamADView adView : list ) {
                    if ( adView.hasVideoContent() ) {
                        if ( hadFirstVideo == false ) {
                            hadFirstVideo = true;

                            adView.start();
                        } else
                            adView.stop();
                    } else
                        adView.start();

                    adView.onShow();
                }
            }
        }
    }

    /**
     * Returns true unless serving is on and context, placements and positionManager are all
     * present; a released controller (null context) is always not ready.
     */
    private boolean isNotReady() {
        boolean notReady = true;

        if ( this.serving == true && this.context != null ) {
            if ( this.allPlacements == null ) {
                if ( this.loggingEnabled )
                    Logger.warn(this + " allPlacements == null");
            } else if ( this.positionManager == null ) {
                if ( this.loggingEnabled )
                    Logger.warn(this + " positionManager == null");
            } else
                notReady = false;
        } else if ( this.loggingEnabled )
            Logger.warn(this + " !mServing || mContext == null");

        return notReady;
    }

    /**
     * The overloads without a timeout use 5000 ms, those without a width pass -1, and those
     * without a background flag pass true.
     */
    public View getView(int realPosition, int viewWidth) {
        return this.fetchView(realPosition, viewWidth, true, 5000L, null);
    }

    public View getView(int realPosition, int viewWidth, long timeout) {
        return this.fetchView(realPosition, viewWidth, true, timeout, null);
    }

    public View getView(int realPosition, long timeout) {
        return this.fetchView(realPosition, -1, true, timeout, null);
    }

    public View getView(int realPosition, boolean hasBackground) {
        return this.fetchView(realPosition, -1, hasBackground, 5000L, null);
    }

    public View getView(int realPosition, boolean hasBackground, long timeout) {
        return this.fetchView(realPosition, -1, hasBackground, timeout, null);
    }

    /**
     * Clearing context makes isNotReady true and turns loadAd, pause and resume into no-ops; a
     * load already posted to the handler still runs but returns -1.
     */
    public void release() {
        AdServiceProxy.unregisterStreamHelper(this.context, this.helper);

        this.context = null;
        this.adListener = null;
        this.helperListener = null;
    }

    /**
     * Registers the helper with I2WAPI each time a listener is set, so the context passed must
     * still be live.
     */
    public void setAdListener(StreamHelper.ADListener adListener) {
        this.adListener = adListener;
        I2WAPI.registerStreamHelper(this.context, this.helper);
    }

    public void setHelperListener(StreamHelper.StreamHelperListener listener) {
        this.helperListener = listener;
        I2WAPI.registerStreamHelper(this.context, this.helper);
    }

    public boolean hasAd(int realPosition) {
        return (this.adHolders.get(realPosition) != null);
    }

    public boolean isAdView(View view) {
        return (view != null) && (view instanceof InstreamADView || view instanceof ContentView);
    }

    public View getView(int realPosition) {
        return this.fetchView(realPosition, -1, true, 5000L, null);
    }

    public String getHelperKey() {
        return this.helperKey;
    }

    /**
     * Returns -1 when serving is off or the controller has been released.
     */
    public int getItemViewType(int realPosition) {
        return ((this.serving == true && this.context != null) ? I2WAPI.getItemViewType(this.context,
                this.helperKey, realPosition) : -1);
    }

    /**
     * SparseArray keeps its keys sorted, so positions come back in ascending order.
     */
    public List<Integer> getAdPositions() {
        List<Integer> res = new ArrayList<Integer>();
        for ( int i = 0; i < this.adHolders.size(); ++i ) {
            int key = this.adHolders.keyAt(i);

            res.add(Integer.valueOf(key));
        }

        return res;
    }

    /**
     * While paused, createView and updateVisibleViews start no views; the placement refresh
     * happens only when a servable ad exists.
     */
    public void pause() {
        if ( this.context != null ) {
            this.paused = true;

            if ( AdServiceProxy.hasServableAd(this.context, this.helper) == true )
                AdServiceProxy.refreshPlacement(this.context, this.helperKey);
        }
    }

    /**
     * Clears the pause and re-runs the visible-view update so that playback can resume.
     */
    public void resume() {
        if ( this.context != null ) {
            this.paused = false;

            if ( AdServiceProxy.hasServableAd(this.context, this.helper) == true )
                this.refresh();
        }
    }

    public void updatePlacements() {
        if ( this.context != null && this.allPlacements != null ) {
            AdServiceProxy.setPlacementArray(this.context, this.allPlacements);

            AdServiceProxy.registerStreamHelper(this.context, this.helper);
        }
    }

    public void refresh() {
        if ( isNotReady() == true )
            return;

        this.updateVisibleViews();
    }

    /**
     * Resets ad state only on the I2WAPI side; local holders and position tracking stay as they
     * are.
     */
    public void recreate() {
        if ( this.loggingEnabled )
            Logger.debug(this + " onRecreate");

        I2WAPI.resetStreamAd(this.context, this.helperKey);
    }

    /**
     * Clears the service-side placement first, then resets local state, which also fetches a new
     * helper key from the converter.
     */
    public void clearAddedAds() {
        if ( this.loggingEnabled )
            Logger.warn(this + " clearAddedAd");

        if ( this.context != null ) {
            AdServiceProxy.addStreamHelper(this.context, this.helper);
            AdServiceProxy.clearPlacement(this.context, this.helperKey);
            this.reset();
        }
    }

    /**
     * Removes only the stored holders; positions, the ad place counter and first-request flags are
     * kept.
     */
    public void clearAdHolders() {
        if ( this.adHolders != null )
            this.adHolders.clear();
    }

    /**
     * Deferred-request callback. When the key does not match, the lock is released and the ad is
     * dropped; otherwise loadAd runs on the main looper and the lock is released after it.
     */
    @Override
    public void onADLoaded(final String key, final Object userData, final RequestInfo requestInfo) {
        if ( this.handler == null || this.helperKey == null || key == null ) {
            this.locked = false;
            return;
        }

        if ( this.helperKey.equals(key) == false ) {
            this.locked = false;
            if ( this.loggingEnabled )
                Logger.warn(this + " mHelperKey[" + this.helperKey + "] not equals[" + key + "]");

            return;
        }

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                loadAd(requestInfo, (AdData)userData);

                locked = false;
            }
        });
    }

    @Override
    public void onFailed(Object userdata, int code) {
        this.locked = false;

        if ( this.loggingEnabled )
            Logger.warn(this + " onFailed");
    }

    /**
     * A reported range of first 4 and count 3 becomes 4..6. With zero visible items, only the
     * first position moves, to last minus one. While scrolling, visible ad views only get onShow,
     * and playback is not changed.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItems) {
        if ( isNotReady() == true )
            return;

        if ( visibleItemCount > 0 ) {
            this.positionManager.setFirstVisiblePosition(firstVisibleItem);
            this.positionManager.setLastVisiblePosition(firstVisibleItem + visibleItemCount - 1);
        } else
            this.positionManager.setFirstVisiblePosition(this.positionManager.getLastVisiblePosition() - 1);

        if ( this.scrollState == OnScrollListener.SCROLL_STATE_IDLE )
            this.updateVisibleViews();
        else if ( this.paused == false ) {
            List<InstreamADView> list = I2WAPI.getVisibleStreamView(this.context,
                this.helperKey,
                this.positionManager.getFirstVisiblePosition(),
                this.positionManager.getLastVisiblePosition()
            );
            if ( list != null ) {
                for ( InstreamADView adView : list ) {
                    if ( adView != null )
                        adView.onShow();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every state change triggers refresh, so the visible-view update runs again when the list
        // settles to idle.
        this.scrollState = scrollState;

        this.refresh();
    }

    @Override
    public String toString() {
        // The result is used as the prefix of every log line from this controller.
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(this.helperKey).append("]");
        sb.append("lock[").append(this.locked).append("]");
        if ( this.positionManager != null )
            sb.append(this.positionManager.toString());
        if ( this.converter != null )
            sb.append(this.converter.toString());

        return sb.toString();
    }
}

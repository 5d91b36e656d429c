/*
 * Fires the VAST playback milestones (start, first quartile, midpoint, third quartile and
 * complete) to the presenter callbacks, each at most once per instance. Thresholds come from the
 * video duration given at construction, and onProgress compares each elapsed value against them;
 * reset, onPause and onStop do nothing, so fired flags persist.
 */
package com.elderix.sdk.media;

import com.elderix.sdk.banner.card.AdPresenterOwner.AdPresenterCallbacks;
import com.elderix.sdk.banner.card.ProgressListener;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdData.AdElementType;
import com.elderix.sdk.model.AdData.VideoAsset;

public class VastQuartileTracker implements ProgressListener {
    private AdPresenterCallbacks listener = null;
    private int firstQuartile;
    private boolean firstQuartileFired = false;
    private boolean completeFired = false;
    private int midpoint;
    private boolean midpointFired = false;
    private boolean startFired = false;
    private int thirdQuartile;
    private boolean thirdQuartileFired = false;

    /**
     * Thresholds use integer division, e.g. 10000 gives 2500, 5000 and 7500; elapsed values are
     * compared in the same units as the duration.
     */
    public VastQuartileTracker(int totalDuration, AdPresenterCallbacks listener) {
        this.firstQuartile = totalDuration / 4;
        this.midpoint = totalDuration / 2;
        this.thirdQuartile = (totalDuration * 3) / 4;
        this.listener = listener;
    }

    /**
     * Relies on the ad's VIDEO element being a VideoAsset; the cast throws otherwise.
     */
    public static VastQuartileTracker create(AdData adData, AdPresenterCallbacks listener) {
        return new VastQuartileTracker(((VideoAsset) adData.getElement(AdElementType.VIDEO)).getDuration(), listener);
    }

    /**
     * The flag is set whether or not a listener exists.
     */
    public void start() {
        if (!this.startFired) {
            if (this.listener != null) {
                this.listener.onVastVideoStart();
            }
            this.startFired = true;
        }
    }

    @Override
    public void onProgress(int elapsedMs) {
        // Each check is strictly greater and independent, so one jump fires several: at 6000 of
        // 10000, first quartile and midpoint both fire in this call, in that order.
        if (elapsedMs > this.firstQuartile && !this.firstQuartileFired) {
            if (this.listener != null) {
                this.listener.onVastVideoFirstQuartile();
            }
            this.firstQuartileFired = true;
        }
        if (elapsedMs > this.midpoint && !this.midpointFired) {
            if (this.listener != null) {
                this.listener.onVastVideoMidpoint();
            }
            this.midpointFired = true;
        }
        if (elapsedMs > this.thirdQuartile && !this.thirdQuartileFired) {
            if (this.listener != null) {
                this.listener.onVastVideoThirdQuartile();
            }
            this.thirdQuartileFired = true;
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Fires once, whether or not the quartiles were reached.
     */
    public void onComplete() {
        if (!this.completeFired) {
            if (this.listener != null) {
                this.listener.onVastVideoComplete();
            }
            this.completeFired = true;
        }
    }
}

/*
 * Forwards video start, progress and end to the presenter callbacks, throttling progress to one
 * report per elapsed-second bucket.
 */
package com.elderix.sdk.media;

import com.elderix.sdk.banner.card.AdPresenterOwner.AdPresenterCallbacks;
import com.elderix.sdk.banner.card.ProgressListener;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdData.AdElementType;
import com.elderix.sdk.model.AdData.VideoAsset;

public class VideoProgressTracker implements ProgressListener {
    private AdPresenterCallbacks listener = null;
    private int lastSecond = -1;
    private int totalDuration = 0;

    /**
     * totalDuration is passed unchanged with each progress report.
     */
    public VideoProgressTracker(int totalDuration, AdPresenterCallbacks listener) {
        this.totalDuration = totalDuration;
        this.listener = listener;
    }

    public static VideoProgressTracker create(AdData adData, AdPresenterCallbacks listener) {
        return new VideoProgressTracker(((VideoAsset) adData.getElement(AdElementType.VIDEO)).getDuration(), listener);
    }

    /**
     * Unlike the VAST tracker, nothing guards against repeats; each call notifies again.
     */
    public void start() {
        if (this.listener != null) {
            this.listener.onVideoStart();
        }
    }

    @Override
    public void onProgress(int elapsedMs) {
        if (this.listener != null) {
            // report at most once per elapsed second
            int second = elapsedMs / 1000;
            // E.g. 1500 and 1900 share second 1, so only 1500 reports, and 2000 reports again;
            // moving back to an earlier second also reports.
            if (this.lastSecond != second) {
                this.listener.onVideoProgress(this.totalDuration, elapsedMs);
                this.lastSecond = second;
            }
        }
    }

    @Override
    public void reset() {
        // -1 matches no second, so the next progress call always reports, even at 0.
        this.lastSecond = -1;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Calls onVideoEnd on every call.
     */
    public void onComplete() {
        if (this.listener != null) {
            this.listener.onVideoEnd();
        }
    }
}

/*
 * Shows a video banner: a video on a TextureView with a white frame, and up to three end card
 * images behind it that cross-fade at set presentation times. Playback is scheduled once both
 * start() has set active and the surface texture exists, whichever happens second, by posting
 * showVideoRunnable after a 300 ms debounce. After the player reports prepared, readyCheckRunnable
 * polls every 33 ms until the position passes 100. startPlayback then posts progressRunnable,
 * which feeds the position every 500 ms to the quartile tracker, the companion tracker and the end
 * card listener. stopPlayback, stop() and surface destruction remove these callbacks and release
 * the player.
 */
package com.elderix.sdk.banner.card;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.elderix.sdk.storage.DimenKey;
import com.elderix.sdk.core.MediaManager;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.media.VastQuartileTracker;
import com.elderix.sdk.media.VideoProgressTracker;
import com.elderix.sdk.ui.ScalableImageView;
import com.elderix.sdk.ui.VideoTextureView;
import com.elderix.sdk.net.AdProvider;
import com.elderix.sdk.net.ImageLoader;

import java.util.ArrayList;

public class VideoBanner extends AdRenderer {
    protected VideoTextureView videoView = null;
    protected Surface videoSurface = null;
    /**
     * Set while a surface texture exists; start() reads it to decide whether it must schedule
     * playback itself.
     */
    protected boolean surfaceReady = false;
    /**
     * True between startPlayback and stopPlayback; onVideoError stops playback only when it is
     * set.
     */
    protected boolean playing = false;
    /**
     * True between a successful start() and stop(); the surface callbacks, onVideoPrepared and
     * readyCheckRunnable do not start playback while it is false.
     */
    protected boolean active = false;
    /**
     * Presentation times of the present end cards in ENDCARD1 to ENDCARD3 order, compared with
     * player positions; index i matches endCardViews index i because both lists skip absent cards
     * in the same order.
     */
    private ArrayList<Integer> endCardTimes = null;
    private ArrayList<ScalableImageView> endCardViews = null;
    /**
     * Index of the visible end card, or -1 while none has been shown.
     */
    private int currentEndCardIndex = -1;
    private ViewPropertyAnimator fadeInAnimator = null;
    private ViewPropertyAnimator fadeOutAnimator = null;
    protected VastQuartileTracker tracker = null;
    protected VideoProgressTracker companionHandler = null;

    /**
     * Plays the cached video file on the current surface, first stopping any earlier playback
     * under this playerKey; it returns at once until both the player and the surface exist.
     */
    protected Runnable showVideoRunnable = new Runnable() {
        @Override
        public void run() {
            if (player == null || videoSurface == null) return;
            if (player.isPlaying(playerKey)) player.stop(playerKey);

            AdData.VideoAsset videoAsset = (AdData.VideoAsset) adData.getElement(
                    AdData.AdElementType.VIDEO);
            player.play(
                    playerKey, adType, adData, options,
                    videoSurface, 0.0f,
                    AdProvider.getInstance(activity).getCachePath() + videoAsset.getFileName(), true,
                    preparedListener, completionListener, errorListener, new MediaManager.Callback() {
                        // When the player restarts the video, the companion tracker is completed
                        // and started again, and the quartile tracker is told the video completed.
                        @Override
                        public void onRestart() {
                            if (companionHandler != null) {
                                companionHandler.onComplete();
                                companionHandler.start();
                            }

                            if (tracker != null) {
                                tracker.onComplete();
                            }
                        }
                    });
        }
    };

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            onVideoPrepared();
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            onVideoCompleted(mp);
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return onVideoError(mp, what, extra);
        }
    };

    public VideoBanner(
            Activity activity, AdType adType, AdData adData,
            AdPresenterOwner.AdPresenterCallbacks delegate) {
        super(activity, adType, adData, delegate);
        // Besides the times, this creates progressListeners, which buildLayout appends to later,
        // so it has to run in the constructor.
        initEndCardTimes();
    }

    private void onVideoCompleted(MediaPlayer player) {
        stopPlayback();
    }

    private int getVideoDuration() {
        AdData.VideoAsset videoAsset =
                (AdData.VideoAsset) adData.getElement(AdData.AdElementType.VIDEO);
        return videoAsset.getDuration();
    }

    /**
     * Floors each present end card's presentation time into endCardTimes. If the first time is 0,
     * the first card shows from the start and any later zero time is spread over the video: three
     * cards at 0, 0, 0 with duration 30000 become 0, 10000 and 20000. Otherwise no card shows
     * until progress reaches a card's time.
     */
    private void initEndCardTimes() {
        int i;
        endCardTimes = new ArrayList<Integer>();
        progressListeners = new ArrayList<ProgressListener>();

        if (adData.hasElement(AdData.AdElementType.ENDCARD1)) {
            double pt1 = adData.getFeature(AdData.AdFeature.PRESENTATION_TIME1);
            endCardTimes.add((int) Math.floor(pt1));
        }

        if (adData.hasElement(AdData.AdElementType.ENDCARD2)) {
            double pt2 = adData.getFeature(AdData.AdFeature.PRESENTATION_TIME2);
            endCardTimes.add((int) Math.floor(pt2));
        }

        if (adData.hasElement(AdData.AdElementType.ENDCARD3)) {
            double pt3 = adData.getFeature(AdData.AdFeature.PRESENTATION_TIME3);
            endCardTimes.add((int) Math.floor(pt3));
        }

        if (!endCardTimes.isEmpty() && endCardTimes.get(0) == 0) {
            currentEndCardIndex = 0;
            int duration = getVideoDuration();
            // spread end cards without a presentation time evenly over the video
            for (i = 0; i < endCardTimes.size(); i++) {
                if (i > 0 && endCardTimes.get(i) == 0) {
                    endCardTimes.set(i, (int) Math.floor(duration * ((float) i / (float) endCardTimes.size())));
                }
            }
        } else {
            currentEndCardIndex = -1;
        }
    }

    /**
     * Creates one transparent image view per present end card, full width and banner height,
     * centred in the container and bound to its element.
     */
    private ArrayList<ScalableImageView> createEndCardViews() {
        AdData.AdElementType[] endCardElementTypes = new AdData.AdElementType[]{
                AdData.AdElementType.ENDCARD1,
                AdData.AdElementType.ENDCARD2,
                AdData.AdElementType.ENDCARD3
        };
        ArrayList<ScalableImageView> endCardViews = new ArrayList<ScalableImageView>();
        RelativeLayout.LayoutParams endCardParams;

        for (AdData.AdElementType endCardType : endCardElementTypes) {
            if (adData.hasElement(endCardType)) {
                endCardParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        getHeight());
                endCardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ScalableImageView endCardView = createImageView(getWidth(), getHeight(), endCardParams);
                endCardView.setBackgroundColor(Color.TRANSPARENT);
                bindElement(endCardType, endCardView);
                endCardViews.add(endCardView);
            }
        }

        return endCardViews;
    }

    /**
     * Shows only the card at currentEndCardIndex, so with -1 every card is hidden.
     */
    private void updateEndCardVisibility() {
        if (endCardViews != null) {
            for (int i = 0; i < endCardViews.size(); i++) {
                if (i == currentEndCardIndex) {
                    endCardViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    endCardViews.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Polls for actual playback instead of treating prepared as playing; ignored while inactive.
     */
    private void onVideoPrepared() {
        if (handler != null && active) {
            handler.postDelayed(readyCheckRunnable, 33);
        }
    }

    @Override
    public int getWidth() {
        return dimens.getDimen(DimenKey.DimenName.BANNER_WIDTH);
    }

    /**
     * Adds views in drawing order: end cards first, then the white frame, then the video, so the
     * video draws over its frame and both over the end cards. It then creates both trackers and
     * registers them, followed by the end card listener, in progressListeners.
     */
    @Override
    public void buildLayout(RelativeLayout container) {
        super.buildLayout(container);

        // The frame is 2 pixels larger in each dimension and 1 pixel further left than the video,
        // and both are centred vertically, so it shows as a 1 pixel white border.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                dimens.getDimen(DimenKey.DimenName.BANNER_VIDEO_WIDTH) + 2,
                dimens.getDimen(DimenKey.DimenName.BANNER_VIDEO_HEIGHT) + 2);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.leftMargin = dimens.getDimen(DimenKey.DimenName.BANNER_VIDEO_MARGIN) - 1;
        View videoFrame = new View(activity);
        videoFrame.setBackgroundColor(Color.WHITE);
        videoFrame.setLayoutParams(params);

        // set video view
        params = new RelativeLayout.LayoutParams(
                dimens.getDimen(DimenKey.DimenName.BANNER_VIDEO_WIDTH),
                dimens.getDimen(DimenKey.DimenName.BANNER_VIDEO_HEIGHT));
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.leftMargin = dimens.getDimen(DimenKey.DimenName.BANNER_VIDEO_MARGIN);
        videoView = new VideoTextureView(
                activity,
                dimens.getDimen(DimenKey.DimenName.BANNER_VIDEO_WIDTH),
                dimens.getDimen(DimenKey.DimenName.BANNER_VIDEO_HEIGHT));
        videoView.setOnClickListener(clickListener);
        videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            // Each new texture gets a fresh Surface; playback is scheduled here if start() already
            // ran, otherwise start() schedules it.
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                videoSurface = new Surface(surface);
                surfaceReady = true;
                if (active) {
                    scheduleSurfaceUpdate();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Under the TextureView contract, returning true lets the view release the
                // SurfaceTexture; the Surface wrapping it is released here.
                surfaceReady = false;
                // The player is stopped before the Surface it renders into is released below.
                if (active) {
                    releasePlayer();
                }
                if (videoSurface != null) {
                    videoSurface.release();
                    videoSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        videoView.setLayoutParams(params);

        endCardViews = createEndCardViews();
        updateEndCardVisibility();

        for (ScalableImageView endCardView : endCardViews) {
            container.addView(endCardView);
            endCardView.setOnClickListener(clickListener);
        }

        ImageLoader.addViews(container, new View[]{
                videoFrame, videoView
        });

        tracker = VastQuartileTracker.create(adData, adContext);
        companionHandler = VideoProgressTracker.create(adData, adContext);

        progressListeners.add(tracker);
        progressListeners.add(companionHandler);
        progressListeners.add(new ProgressListener() {
            // cross-fades to the last end card whose presentation time has been reached
            @Override
            public void onProgress(int position) {
                // Switches cards only while the video plays, so a paused or stopped video keeps
                // its current card.
                if (player == null || !player.isPlaying(playerKey)) {
                    return;
                }

                // Picks the last card in list order whose time has been reached: with times 0,
                // 10000 and 20000 and position 12000, the result is index 1.
                int nextEndCardIndex = currentEndCardIndex;

                for (int i = 0, size = endCardTimes.size(); i < size; i++) {
                    int endCardTime = endCardTimes.get(i);

                    if (endCardTime <= position) {
                        nextEndCardIndex = i;
                    }
                }

                if (nextEndCardIndex != currentEndCardIndex) {
                    View nextView = endCardViews.get(nextEndCardIndex);
                    // The next card starts transparent but visible and fades in over one second
                    // while the previous one fades out; the previous card is hidden once the
                    // fade-in ends.
                    ViewHelper.setAlpha(nextView, 0.0f);
                    nextView.setVisibility(View.VISIBLE);
                    // Before any card has shown, there is no card to fade out.
                    final View currentView = currentEndCardIndex == -1
                            ? null : endCardViews.get(currentEndCardIndex);

                    fadeInAnimator = ViewPropertyAnimator.animate(nextView)
                            .alpha(1.0f)
                            .setDuration(1000L)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (currentView != null) {
                                        currentView.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }

                                @Override
                                public void onAnimationStart(Animator animation) {

                                }
                            });

                    if (currentView != null) {
                        fadeOutAnimator = ViewPropertyAnimator.animate(currentView)
                                .alpha(0.0f)
                                .setDuration(1000L);
                    }
                    // Updated at once so later progress ticks during the fade do not start it
                    // again.
                    currentEndCardIndex = nextEndCardIndex;
                }
            }

            @Override
            public void onStop() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }
        });
    }

    /**
     * Under the MediaPlayer.OnErrorListener contract, returning true marks the error as handled.
     */
    protected boolean onVideoError(MediaPlayer player, int what, int extra) {
        if (playing) {
            stopPlayback();
        }

        return true;
    }

    /**
     * Posts the first progress tick immediately; progressRunnable then repeats every 500 ms until
     * stopPlayback removes it.
     */
    public void startPlayback() {
        playing = true;

        if (handler != null) {
            handler.post(progressRunnable);
        }

        if (companionHandler != null) {
            companionHandler.start();
        }

        if (tracker != null) {
            tracker.start();
        }
    }

    /**
     * Notifies every listener and removes the pending ready check and progress tick, but does not
     * stop the player; releasePlayer does both.
     */
    public void stopPlayback() {
        playing = false;

        if (progressListeners != null) {
            for (ProgressListener progressListener : progressListeners) {
                progressListener.onStop();
            }
        }

        if (handler != null) {
            handler.removeCallbacks(readyCheckRunnable);
            handler.removeCallbacks(progressRunnable);
        }
    }

    /**
     * Removing a pending run first means the surface callback and start() together trigger one
     * playback start, 300 ms after the later call.
     */
    protected void scheduleSurfaceUpdate() {
        if (handler != null) {
            handler.removeCallbacks(showVideoRunnable);
            handler.postDelayed(showVideoRunnable, 300);
        }
    }

    @Override
    public int getHeight() {
        return dimens.getDimen(DimenKey.DimenName.BANNER_HEIGHT);
    }

    /**
     * Schedules playback only if the surface already exists and nothing is playing; otherwise
     * onSurfaceTextureAvailable schedules it once the texture arrives.
     */
    @Override
    public boolean start() {
        if (!super.start()) {
            return false;
        }

        active = true;

        if (surfaceReady && !player.isPlaying(playerKey)) {
            scheduleSurfaceUpdate();
        }

        return true;
    }

    /**
     * Cancels pending playback and polling, cancels both cross-fades and releases a playing
     * player; active is cleared last because the release check reads it.
     */
    @Override
    public boolean stop() {
        if (!super.stop()) {
            return false;
        }

        if (handler != null) {
            handler.removeCallbacks(showVideoRunnable);
            handler.removeCallbacks(readyCheckRunnable);
        }

        if (fadeInAnimator != null) {
            fadeInAnimator.cancel();
            fadeInAnimator = null;
        }

        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
            fadeOutAnimator = null;
        }

        if (active && player.isPlaying(playerKey)) {
            releasePlayer();
        }

        active = false;
        return true;
    }

    /**
     * Forwards the pause to every progress listener once the base class accepts it.
     */
    @Override
    public boolean pause() {
        if (!super.pause()) {
            return false;
        }

        if (progressListeners != null && progressListeners.size() > 0) {
            for (ProgressListener progressListener : progressListeners) {
                progressListener.onPause();
            }
        }
        return true;
    }

    @Override
    public boolean resume() {
        if (!super.resume()) {
            return false;
        }

        if (progressListeners != null && progressListeners.size() > 0) {
            for (ProgressListener progressListener : progressListeners) {
                progressListener.onResume();
            }
        }

        return true;
    }

    /**
     * Reschedules itself every 33 ms until the player is playing past position 100, then calls
     * startPlayback; it stops as soon as the banner is inactive or the player or handler is gone.
     */
    private Runnable readyCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (player == null || handler == null || !active) return;
            if (player.isPlaying(playerKey) && player.getCurrentPosition() > 100) {
                startPlayback();
            } else {
                handler.postDelayed(readyCheckRunnable, 33);
            }
        }
    };

    /**
     * Passes the current position to every listener, then reschedules itself 500 ms later.
     */
    protected Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int progressValue = player.getCurrentPosition();
            for (ProgressListener listener : progressListeners) {
                listener.onProgress(progressValue);
            }

            if (handler != null) {
                handler.postDelayed(progressRunnable, 500);
            }
        }
    };

    /**
     * Reports the video area rather than the whole banner.
     */
    @Override
    public int getContentWidth() {
        return dimens.getDimen(DimenKey.DimenName.BANNER_VIDEO_WIDTH);
    }

    @Override
    public int getContentHeight() {
        return dimens.getDimen(DimenKey.DimenName.BANNER_VIDEO_HEIGHT);
    }

    /**
     * Does nothing unless something is playing under playerKey; otherwise stops the player and
     * then the progress updates.
     */
    protected void releasePlayer() {
        if (player == null || !player.isPlaying(playerKey)) {
            return;
        }

        player.stop(playerKey);
        stopPlayback();
    }

    /**
     * Factory that builds a VideoBanner for an ad presenter.
     */
    public static class Factory implements AdPresenterOwner {
        @Override
        public AdRenderer create(
                Activity activity, AdType adType, AdData adData,
                AdPresenterOwner.AdPresenterCallbacks delegate) {
            return new VideoBanner(activity, adType, adData, delegate);
        }
    }
}

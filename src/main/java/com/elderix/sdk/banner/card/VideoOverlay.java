/*
 * Serves as the base for the fullscreen video overlays: it supplies mute and replay click
 * handling, builds the skip button and the optional countdown view, and reads content size and
 * margins from layout metrics. Subclasses call createSkipButton and attachCountdown from their
 * layoutViews and store their buttons in the protected fields. Mute state lives in the inherited
 * isMuted flag, which the mute listener toggles and the replay listener resets to unmuted; the
 * control bar is told to refresh in both cases.
 */
package com.elderix.sdk.banner.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdData.AdElementType;
import com.elderix.sdk.model.AdData.VideoAsset;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.net.ImageLoader;
import com.elderix.sdk.storage.LayoutMetrics.LayoutDimens;
import com.elderix.sdk.ui.banner.widget.CountdownView;

public class VideoOverlay extends AdRenderer {
    /**
     * Subclasses set these during layout; skipButton stays null for AdType.VIEW ads.
     */
    protected ImageButton skipButton = null;
    protected ImageButton installButton = null;

    public VideoOverlay(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks overlayCallback) {
        super(activity, adType, adData, overlayCallback);
    }

    // ===========================================================
    // Override methods
    // ===========================================================

    @Override
    protected View.OnClickListener createMuteListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // With no clickGuard, every tap is accepted; otherwise the guard decides per
                // clickSource, and a refused tap changes nothing.
                if (clickGuard == null || clickGuard.isAllowed(clickSource)) {
                    // The flag flips first, so the branch below acts on the new state: a tap while
                    // unmuted notifies onMute and then mutes the video.
                    isMuted = !isMuted;

                    if (isMuted) {
                        if (eventListener != null) {
                            eventListener.onMute();
                        }

                        muteVideo();
                    } else {
                        if (eventListener != null) {
                            eventListener.onUnmute();
                        }

                        unmuteVideo();
                    }

                    // This runs after the flag changes, so the control bar sees the new mute
                    // state.
                    if (controlBar != null) {
                        controlBar.updateMuteState();
                    }
                }
            }
        };
    };

    @Override
    protected View.OnClickListener createReplayListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (eventListener != null) {
                    eventListener.onReplay();
                }

                // Replay always starts unmuted, whatever the mute state was before, and the
                // listener hears onReplay before the audio and control bar are reset.
                isMuted = false;
                unmuteVideo();

                if (controlBar != null) {
                    controlBar.onReplay();
                }

                // The restart comes last, after the mute state and the control bar have been
                // reset.
                restartVideo();
            }
        };
    };

    protected CountdownView createCountdownView() {
        CountdownView countdownView = null;

        // Returns null when showCountdown is false.
        if (showCountdown) {
            // G_COUNTDOWN_TEXT_SIZE serves as both the view's height and the text size passed to
            // CountdownView.
            RelativeLayout.LayoutParams countdownLayoutParams = new RelativeLayout.LayoutParams(
                layoutMetrics.getDimension(LayoutDimens.G_COUNTDOWN_TEXT_WIDTH),
                layoutMetrics.getDimension(LayoutDimens.G_COUNTDOWN_TEXT_SIZE)
            );
            countdownLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            countdownLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            countdownLayoutParams.leftMargin = getCountdownSideMargin();
            countdownLayoutParams.bottomMargin = getCountdownBottomMargin();

            // The ad's VIDEO asset must be a VideoAsset or this cast fails; its duration is passed
            // to the CountdownView.
            final VideoAsset videoAsset = (VideoAsset) adData.getAsset(AdElementType.VIDEO);

            countdownView = new CountdownView(
                activity,
                videoAsset.getDuration(),
                layoutMetrics.getDimension(LayoutDimens.G_COUNTDOWN_TEXT_SIZE)
            );
            countdownView.setLayoutParams(countdownLayoutParams);
        }

        return countdownView;
    }

    protected ImageButton createSkipButton() {
        ImageButton btnSkip = null;

        // View-type ads get no skip button, and callers receive null.
        if (adType == AdType.VIEW) {
            return null;
        }

        RelativeLayout.LayoutParams btnSkipParams = new RelativeLayout.LayoutParams(
            layoutMetrics.getDimension(LayoutDimens.G_SKIP_WIDTH),
            layoutMetrics.getDimension(LayoutDimens.G_SKIP_HEIGHT)
        );
        btnSkipParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        btnSkipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnSkip = new ImageButton(activity);
        btnSkip.setScaleType(ImageView.ScaleType.FIT_XY);
        btnSkip.setLayoutParams(btnSkipParams);
        btnSkip.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A skip tap behaves like pressing back on the hosting activity.
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            }
        );
        // This follows the same drawable pattern as the install button: _nm is the resting
        // background, and _at is passed first to the pressed-state listener.
        btnSkip.setBackgroundDrawable(resourceLoader.getDrawable("btn_skip_nm.png"));
        btnSkip.setOnTouchListener(
            ImageLoader.createPressedStateListener(
                resourceLoader.getDrawable("btn_skip_at.png"),
                resourceLoader.getDrawable("btn_skip_nm.png")
            )
        );

        return btnSkip;
    }

    /**
     * Subclasses can override these two methods to change the countdown's left and bottom margins,
     * which createCountdownView reads.
     */
    protected int getCountdownSideMargin() {
        return layoutMetrics.getDimension(LayoutDimens.G_COUNTDOWN_SIDE_MARGIN);
    }

    protected int getCountdownBottomMargin() {
        return layoutMetrics.getDimension(LayoutDimens.G_COUNTDOWN_BOTTOM_MARGIN);
    }

    @Override
    protected int getContentWidth() {
        return layoutMetrics.getDimension(LayoutDimens.CONTENT_WIDTH);
    }

    protected void attachCountdown(ViewGroup viewGroup) {
        // When showCountdown is false, nothing is created or added.
        if (showCountdown) {
            countdownView = createCountdownView();
            // createCountdownView checks showCountdown again, so here it returns a view rather
            // than null.
            viewGroup.addView(countdownView);

            updateCountdown();
        }
    }

    // ===========================================================
    // Implement methods
    // ===========================================================

    @Override
    protected RelativeLayout.LayoutParams createLayoutParams() {
        // Returns null here; EngageOverlay and InstallOverlay override it with the full content
        // size.
        return null;
    }

    @Override
    protected int getContentHeight() {
        return layoutMetrics.getDimension(LayoutDimens.CONTENT_HEIGHT);
    }

    @Override
    protected RelativeLayout.LayoutParams createReplayLayoutParams() {
        RelativeLayout.LayoutParams replayLayoutParams = new RelativeLayout.LayoutParams(
            layoutMetrics.getDimension(LayoutDimens.REPLAY_WIDTH),
            layoutMetrics.getDimension(LayoutDimens.REPLAY_HEIGHT)
        );
        // The replay button is centered in the overlay at the fixed REPLAY width and height.
        replayLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        return replayLayoutParams;
    }
}

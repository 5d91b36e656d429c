/*
 * Shows a video ad with an end-card image that slides up from the bottom once playback progress
 * reaches a presentation time. The constructor fixes that time. buildLayout creates the hidden end
 * card and installs a progress listener; on the first tick at or after that time, the listener
 * slides the card into place and sets endCardShown so this happens once per show. onShow hides the
 * card and clears the flag. onHide stops timers and, when an end card is pending, makes the card
 * visible and after 2 seconds runs showEndCardRunnable, which animates it and then calls
 * onEndCardShown.
 */
package com.elderix.sdk.banner.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.elderix.sdk.ui.ScalableImageView;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.model.AdData.AdElementType;
import com.elderix.sdk.model.AdData.AdFeature;
import com.elderix.sdk.model.AdData.ImageAsset;
import com.elderix.sdk.model.AdData.VideoAsset;
import com.elderix.sdk.net.ImageLoader;

public class EndCardTemplate extends AdRenderer
{
    public static class EndCardTemplateFactory implements AdPresenterOwner
    {
        @Override
        public AdRenderer create(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks callback)
        {
            return new EndCardTemplate(activity, adType, adData, callback);
        }
    }

    /**
     * Created in buildLayout and used by onShow and onHide, so those rely on buildLayout having
     * run first.
     */
    protected ScalableImageView endCardView = null;

    /**
     * Progress value, in milliseconds, at which the end card slides in.
     */
    private int presentationTimeMs = 0;
    /**
     * Guards the slide-in so it runs at most once between onShow calls.
     */
    private boolean endCardShown = false;

    public EndCardTemplate(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks callback)
    {
        super(activity, adType, adData, callback);

        // Without PRESENTATION_TIME1 the card appears three seconds before the video ends: a 15000
        // ms video gives 12000. With it, the feature value is floored, so 7.9 gives 7. A video
        // shorter than 3000 ms gives a negative time, which any non-negative progress already
        // reaches.
        if(!this.adData.hasFeature(AdFeature.PRESENTATION_TIME1))
        {
            VideoAsset video = (VideoAsset)this.adData.getElement(AdElementType.VIDEO);
            this.presentationTimeMs = video.getDuration() - 3000;
        }
        else
        {
            this.presentationTimeMs = (int)Math.floor(this.adData.getFeatureValue(AdFeature.PRESENTATION_TIME1));
        }
    }

    /**
     * Scales the ENDCARD1 image to getWidth() while keeping its aspect ratio: a 1080x540 image at
     * width 720 gives 720 / 1080 * 540 = 360. The float result is truncated toward zero.
     */
    private int computeEndCardHeight()
    {
        int width = this.getWidth();
        ImageAsset endCard = (ImageAsset)this.adData.getElement(AdElementType.ENDCARD1);

        float aspectW = endCard.getImageWidth();
        float aspectH = endCard.getImageHeight();

        float targetW = width;
        float targetH = targetW / aspectW * aspectH;

        return (int)targetH;
    }

    private ScalableImageView createEndCardView()
    {
        int width = getWidth();
        int height = this.computeEndCardHeight();

        // The width follows the parent minus the margins; the height follows the image aspect.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.leftMargin = params.rightMargin = this.getHorizontalMargin();

        ScalableImageView ret = this.createScalableView(width, height, params);
        this.registerElement(AdElementType.ENDCARD1, ret);

        return ret;
    }

    @Override
    public void buildLayout(RelativeLayout container)
    {
        super.buildLayout(container);

        this.endCardView = this.createEndCardView();
        this.endCardView.setOnClickListener(this.clickListener);
        // Stays hidden until the progress listener or onHide reveals it.
        this.endCardView.setVisibility(View.GONE);

        // Setup children of container
        ImageLoader.addViews(container, new View[] { 
                                                this.overlayView, this.titleView, 
                                                this.footerView, this.logoView,
                                                this.endCardView
                                                });
        this.attachTo(container);

        this.progressListener = new ProgressListener()
        {
            @Override
            public void onTick(int progress)
            {
                // Ticks are ignored unless a callback exists and it reports that the presenter
                // should show.
                if(EndCardTemplate.this.callback != null && 
                    EndCardTemplate.this.callback.shouldShow(EndCardTemplate.this.presenter))
                {
                    if(progress >= EndCardTemplate.this.presentationTimeMs)
                    {
                        if(!EndCardTemplate.this.endCardShown)
                        {
                            // Place the card below its final position, then slide it up
                            final int height = computeEndCardHeight();
                            // The card is hidden while it is moved, so it is never drawn at its
                            // resting spot before the slide begins.
                            EndCardTemplate.this.endCardView.setVisibility(View.GONE);
                            ViewHelper.setTranslationY(EndCardTemplate.this.endCardView, height);
                            EndCardTemplate.this.endCardView.setVisibility(View.VISIBLE);

                            // Starting from an offset of height, translationYBy(-height) brings
                            // the translation back to 0 over one second.
                            ViewPropertyAnimator.animate(EndCardTemplate.this.endCardView)
                            .translationYBy(-height)
                            .setDuration(1000)
                            .setListener(new Animator.AnimatorListener()
                            {
                                @Override
                                public void onAnimationStart(Animator animator)
                                {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator)
                                {
                                }

                                @Override
                                public void onAnimationEnd(Animator animator)
                                {
                                }

                                @Override
                                public void onAnimationCancel(Animator animator)
                                {
                                    ViewHelper.setTranslationY(EndCardTemplate.this.endCardView, -height);
                                }
                            });

                            // Set as soon as the animation starts, so ticks during or after the
                            // slide cannot restart it.
                            EndCardTemplate.this.endCardShown = true;
                        }
                    }
                }
            }

            @Override
            public void onResume()
            {
            }

            @Override
            public void onStop()
            {
            }

            @Override
            public void onPause()
            {
            }
        };

        this.finishLayout();
    }

    @Override
    protected LayoutParams createLayoutParams()
    {
        // Unlike the other card templates, the body is sized getWidth() by bodyHeight() instead of
        // filling the parent.
        LayoutParams ret = new LayoutParams(this.getWidth(), this.bodyHeight());
        ret.leftMargin = ret.rightMargin = this.getHorizontalMargin();
        return ret;
    }

    @Override
    protected void onShow()
    {
        super.onShow();

        this.startTimers();

        // Each show starts with the card hidden and the one-shot flag cleared, so the slide-in can
        // repeat on every show.
        this.endCardView.setVisibility(View.GONE);
        this.endCardShown = false;
    }

    @Override
    protected void onHide()
    {
        super.onHide();

        this.stopTimers();

        // Drops any runnable still queued from an earlier hide, so at most one is pending.
        this.rootView.removeCallbacks(this.showEndCardRunnable);

        if(this.pendingEndCard)
        {
            // Cleared before scheduling, so the pending request is handled once.
            this.pendingEndCard = false;

            this.endCardView.setVisibility(View.VISIBLE);
            this.rootView.postDelayed(this.showEndCardRunnable, 2000L);
        }
        else
        {
            this.updateControls();
            this.endCardView.setVisibility(View.GONE);
        }
    }

    private Runnable showEndCardRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            final int height = computeEndCardHeight();

            // translationY(height) animates to an absolute offset of one card height below the
            // resting place, over half a second. onEndCardShown runs only when the animation ends;
            // on cancel the offset is set straight to that target.
            ViewPropertyAnimator.animate(EndCardTemplate.this.endCardView)
            .translationY(height)
            .setDuration(500)
            .setListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animator)
                {
                }

                @Override
                public void onAnimationRepeat(Animator animator)
                {
                }

                @Override
                public void onAnimationEnd(Animator animator)
                {
                    EndCardTemplate.this.onEndCardShown();
                }

                @Override
                public void onAnimationCancel(Animator animator)
                {
                    ViewHelper.setTranslationY(EndCardTemplate.this.endCardView, height);
                }
            });
        }
    };
}

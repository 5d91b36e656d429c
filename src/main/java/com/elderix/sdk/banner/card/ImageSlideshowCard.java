/*
 * Shows up to three ad images stacked in the same spot on a white background and cycles through
 * them with cross-fades. show or expandTo builds the views with only the first image visible.
 * resume starts a Runnable that calls advanceSlideshow every 100 ms through the inherited handler,
 * and pause removes it. advanceSlideshow adds up wall-clock time in elapsedTime; once that passes
 * displayTime, it moves currentIndex to the next image and starts crossFade. lastFrameTime is
 * reset on every rebuild and resume, elapsedTime only on resume.
 */
package com.elderix.sdk.banner.card;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.storage.DimenKey;

import java.util.ArrayList;

public class ImageSlideshowCard extends CardBanner {
    public static class ImageSlideshowCardFactory implements AdPresenterOwner {
        @Override
        public AdRenderer create(
            Activity activity,
            AdType adType,
            AdData adData,
            AdPresenterOwner.AdPresenterCallbacks callback)
        {
            return new ImageSlideshowCard(activity, adType, adData, callback);
        }
    }

    /**
     * Candidate slides in display order. Only keys present in the ad data become views, so
     * childViews indices do not match these keys one to one when an image is absent.
     */
    private static final AdData.AdElementType[] imageKeys = new AdData.AdElementType[] {
        AdData.AdElementType.IMAGE1,
        AdData.AdElementType.IMAGE2,
        AdData.AdElementType.IMAGE3
    };
    /**
     * Index into childViews of the image now shown; -1 until views are built with at least one
     * image.
     */
    protected int currentIndex = -1;
    /**
     * Timestamp of the previous tick in ms; the value -1 tells advanceSlideshow that the next tick
     * only starts timing.
     */
    protected long lastFrameTime = -1;
    /**
     * Time the current image has been shown, in ms; it goes negative while a cross-fade runs.
     */
    protected long elapsedTime = 0;
    protected long displayTime = 3000;
    protected long transitionTime = 500;
    /**
     * White backdrop behind the images; subclass cards position themselves below its id 100.
     */
    protected View backgroundView = null;
    /**
     * Reschedules itself every 100 ms while advanceSlideshow returns true and a handler exists.
     * Any exception is swallowed, and since the repost is then skipped, ticking stops until resume
     * posts the Runnable again.
     */
    private Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            try {
                if (advanceSlideshow(System.currentTimeMillis()) && handler != null)
                    handler.postDelayed(this, 100);
            }
            catch (Exception e) {
                // ignore
            }
        }
    };

    public ImageSlideshowCard(
        Activity activity,
        AdType adType,
        AdData adData,
        AdPresenterOwner.AdPresenterCallbacks callback)
    {
        super(activity, adType, adData, callback);

        // Ad data may override both times, and negative values are clamped to 0. With a zero
        // display time, the slide changes on the first tick where any time has passed.
        if (this.adData.has(AdData.AdFeature.TRANSITION_TIME))
            transitionTime = (long)this.adData.getValue(AdData.AdFeature.TRANSITION_TIME);
        if (this.adData.has(AdData.AdFeature.DISPLAY_TIME))
            displayTime = (long)this.adData.getValue(AdData.AdFeature.DISPLAY_TIME);

        if (transitionTime < 0)
            transitionTime = 0;
        if (displayTime < 0)
            displayTime = 0;
    }

    /**
     * Fades the view at index1 out and the view at index2 in over transitionTime, in parallel. The
     * outgoing view becomes INVISIBLE only when its fade ends, and the incoming one becomes
     * VISIBLE when its fade starts, so both are drawn during the overlap.
     */
    private void crossFade(int index1, int index2){
        final View current = childViews.get(index1);
        final View next = childViews.get(index2);

        com.nineoldandroids.view.ViewPropertyAnimator.animate(current)
            .alpha(0.0f)
            .setDuration(transitionTime)
            .setListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {}

                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                    current.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {}

                @Override
                public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {}
            })
            .start();

        com.nineoldandroids.view.ViewPropertyAnimator.animate(next)
            .alpha(1.0f)
            .setDuration(transitionTime)
            .setListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {}

                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {}

                @Override
                public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {}

                @Override
                public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                    next.setVisibility(View.VISIBLE);
                }
            })
            .start();
    }

    /**
     * Called from expandTo. Every slide shares one LayoutParams object, so all slides sit in the
     * same rectangle as the backdrop, stacked on each other.
     */
    private void buildViews(RelativeLayout container){
        RelativeLayout.LayoutParams params = createCardParams();

        backgroundView = new View(activity);
        backgroundView.setLayoutParams(params);
        backgroundView.setBackgroundColor(Color.WHITE);
        // Subclass cards are placed below this id, so it has to be set before they are added.
        backgroundView.setId(100);
        container.addView(backgroundView);

        addShadows(container);
        childViews = new ArrayList<View>();
        for (AdData.AdElementType key : imageKeys) {
            if (adData.hasElement(key)) {
                ImageView view = new ImageView(activity);
                view.setScaleType(ImageView.ScaleType.FIT_START);
                view.setLayoutParams(params);
                view.setOnClickListener(clickListener);
                // Slides start transparent and invisible; only the first is revealed below, so the
                // stack shows one image at a time.
                com.nineoldandroids.view.ViewHelper.setAlpha(view, 0);
                view.setVisibility(View.INVISIBLE);
                bindElement(key, view);
                childViews.add(view);
                container.addView(view);
            }
        }

        // Makes the next tick restart timing rather than measure from a tick taken before the
        // rebuild.
        lastFrameTime = -1;
        if (childViews.size() > 0) {
            currentIndex = 0;
            View firstView = childViews.get(currentIndex);
            firstView.setVisibility(View.VISIBLE);
            com.nineoldandroids.view.ViewHelper.setAlpha(firstView, 1f);
        }
    }

    /**
     * Same construction as buildViews, on the first-display path. The backdrop, shadows and slides
     * are added in that order after super.show, so the slides draw over the backdrop.
     */
    @Override
    public void show(RelativeLayout container, int contentHeight, boolean autoSize) {
        super.show(container, contentHeight, autoSize);

        RelativeLayout.LayoutParams params = createCardParams();

        backgroundView = new View(activity);
        backgroundView.setLayoutParams(params);
        backgroundView.setBackgroundColor(Color.WHITE);
        backgroundView.setId(100);
        container.addView(backgroundView);

        addShadows(container);

        childViews = new ArrayList<View>();

        for (AdData.AdElementType key : imageKeys) {
            if (adData.hasElement(key)) {
                ImageView view = new ImageView(activity);
                view.setScaleType(ImageView.ScaleType.FIT_START);
                view.setLayoutParams(params);
                view.setOnClickListener(clickListener);
                com.nineoldandroids.view.ViewHelper.setAlpha(view, 0);
                view.setVisibility(View.INVISIBLE);
                bindElement(key, view);
                childViews.add(view);
                container.addView(view);
            }
        }

        lastFrameTime = -1;
        if (childViews.size() > 0) {
            currentIndex = 0;
            View firstView = childViews.get(currentIndex);
            firstView.setVisibility(View.VISIBLE);
            com.nineoldandroids.view.ViewHelper.setAlpha(firstView, 1f);
        }
    }

    /**
     * Always returns true, so the ticker keeps running until pause. Example: with displayTime
     * 3000, transitionTime 500 and ticks every 100 ms, elapsed time first exceeds 3000 at about
     * 3100 ms. Slide 0 then fades to slide 1 and elapsedTime becomes -500, so the next change
     * takes roughly another 3500 ms. With three slides the modulo wraps index 2 back to 0.
     */
    protected boolean advanceSlideshow(long timestamp) {
        if (lastFrameTime == -1)
            lastFrameTime = timestamp;
        else {
            elapsedTime += (timestamp - lastFrameTime);
            lastFrameTime = timestamp;

            if (elapsedTime > displayTime) {
                int previousIndex = currentIndex;
                currentIndex = (currentIndex + 1) % childViews.size();
                crossFade(previousIndex, currentIndex);

                // start below zero so the cross-fade does not count towards the display time
                elapsedTime = -transitionTime;
            }
        }

        return true;
    }

    @Override
    public void expandTo(int size) {
        super.expandTo(size);
        buildViews(container);
    }

    /**
     * Restarts timing from scratch. The direct advanceSlideshow call only records the current
     * time. The ticker is removed before posting so repeated resumes never leave two tickers
     * running.
     */
    @Override
    public boolean resume() {
        if (!super.resume())
            return false;

        lastFrameTime = -1;
        elapsedTime = 0;

        if (advanceSlideshow(System.currentTimeMillis()) && handler != null) {
            handler.removeCallbacks(frameTicker);
            handler.postDelayed(frameTicker, 100);
        }

        return true;
    }

    /**
     * Stops ticking. elapsedTime is left as it is, but resume clears it, so the current slide gets
     * a full display time again.
     */
    @Override
    public boolean pause() {
        if (!super.pause())
            return false;

        if (handler != null)
            handler.removeCallbacks(frameTicker);
        return true;
    }

    /**
     * Height of IMAGE1 scaled to cardWidth: for example, 640x480 on a 320-wide card gives 240. It
     * is 0 when both dimensions are zero.
     */
    @Override
    public int getDefaultHeight() {
        AdData.ImageAsset image1Asset = (AdData.ImageAsset)adData.getElement(AdData.AdElementType.IMAGE1);
        int imageWidth = image1Asset.getWidth();
        int imageHeight = image1Asset.getHeight();
        if (imageWidth == 0 && imageHeight == 0)
            return 0;

        contentHeight = (int)(imageHeight * ((float)cardWidth / imageWidth));
        return contentHeight;
    }

    /**
     * Slide rectangle: card width by IMAGE1's element height, top-aligned and centred. It is
     * pushed down by the border and, when autoSize is set, by extra padding from the dimension
     * table.
     */
    protected RelativeLayout.LayoutParams createCardParams(){
        RelativeLayout.LayoutParams params =
            new RelativeLayout.LayoutParams(
                cardWidth,
                getElementHeight(AdData.AdElementType.IMAGE1));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = borderWidth + (autoSize ? dimens.get(DimenKey.DimenName.CARD_T_BTM_PD) : 0);

        return params;
    }
}

/*
 * Builds a fullscreen video ad overlay that adds a tappable engage button on top of the video and
 * wires it to the shared actionClickListener. layoutViews lets the parent run first, then creates
 * the engage and skip buttons and adds views in two batches, with the countdown attached between
 * them, so stacking order follows that sequence. onShown and onHidden toggle the engage button's
 * visibility alongside the base show and hide handling. The nested factory creates one overlay per
 * call.
 */
package com.elderix.sdk.banner.card;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdData.AdElementType;
import com.elderix.sdk.model.AdData.AdFeature;
import com.elderix.sdk.model.AdData.AdFeatureSet.EngageArea;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.net.ImageLoader;
import com.elderix.sdk.storage.LayoutMetrics.LayoutDimens;

public class EngageOverlay extends VideoOverlay {

    // ===========================================================
    // Private member variables
    // ===========================================================

    private ImageButton engageButton = null;
    /**
     * Set only when the ad has the ENGAGE_AREA feature; it stays null when the default
     * bottom-right button is used.
     */
    private EngageArea engageArea = null;

    // ===========================================================
    // Constructor
    // ===========================================================

    public EngageOverlay(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks overlayCallback) {
        super(activity, adType, adData, overlayCallback);
    }

    // ===========================================================
    // Private methods
    // ===========================================================

    private ImageButton createEngageButton() {
        final ImageButton btnEngage;

        // There are two placements: with ENGAGE_AREA, a transparent button covers the rectangle
        // the ad supplies; otherwise a fixed-size image button sits in the bottom-right corner.
        if (adData.getFeatures().hasFeature(AdFeature.ENGAGE_AREA)) {
            this.engageArea = adData.getFeatures().getEngageArea();
            // The engage area is given in a 1280x720 reference frame
            final float scaleX = (float) this.getContentWidth() / 1280.0F;
            final float scaleY = (float) this.getContentHeight() / 720.0F;

            final RelativeLayout.LayoutParams btnEngageParams = new RelativeLayout.LayoutParams(
                (int) (this.engageArea.getWidth() * scaleX),
                (int) (this.engageArea.getHeight() * scaleY)
            );
            // Anchoring to the top-left makes the margins act as the area's x and y offsets inside
            // the overlay.
            btnEngageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            btnEngageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            btnEngageParams.leftMargin = (int) (this.engageArea.getX() * scaleX);
            btnEngageParams.topMargin = (int) (this.engageArea.getY() * scaleY);

            btnEngage = new ImageButton(activity);
            btnEngage.setLayoutParams(btnEngageParams);
            // No background and no image are set, so the button is an invisible hit area over the
            // video.
            btnEngage.setBackgroundDrawable(null);
        } else {
            final RelativeLayout.LayoutParams btnEngageParams = new RelativeLayout.LayoutParams(
                layoutMetrics.getDimension(LayoutDimens.G_ENGAGE_WIDTH),
                layoutMetrics.getDimension(LayoutDimens.G_ENGAGE_HEIGHT)
            );
            btnEngageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            btnEngageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            btnEngage = new ImageButton(activity);
            btnEngage.setScaleType(ImageView.ScaleType.FIT_XY);
            btnEngage.setLayoutParams(btnEngageParams);
            // Only this branch loads the ad's ACTION_BUTTON image, and FIT_XY stretches it to the
            // G_ENGAGE width and height.
            loadElementImage(AdElementType.ACTION_BUTTON, btnEngage);
        }

        return btnEngage;
    }

    // ===========================================================
    // Implement methods
    // ===========================================================

    @Override
    public void layoutViews(RelativeLayout layoutRoot) {
        super.layoutViews(layoutRoot);

        // The button must exist before the first addViews batch below, which includes it.
        engageButton = createEngageButton();

        if (engageButton != null) {
            engageButton.setOnClickListener(actionClickListener);
        }

        // This is null for AdType.VIEW ads; see createSkipButton.
        skipButton = createSkipButton();

        ImageLoader.addViews(
            layoutRoot,
            new View[] {
                videoView,
                engageButton,
                coverView,
                replayButton
            }
        );

        // The countdown is attached between the two batches, so it is added after the video,
        // engage, cover and replay views and before the control bar group; later RelativeLayout
        // children draw above earlier ones.
        attachCountdown(layoutRoot);
        updateCountdown();

        ImageLoader.addViews(
            layoutRoot,
            new View[] {
                controlBar,
                muteButton,
                progressView,
                skipButton
            }
        );
    }

    // ===========================================================
    // Extend methods
    // ===========================================================

    @Override
    protected RelativeLayout.LayoutParams createLayoutParams() {
        return new RelativeLayout.LayoutParams(getContentWidth(), getContentHeight());
    }

    /**
     * The overlay reports itself as fullscreen, and createLayoutParams matches this by spanning
     * the whole content size.
     */
    @Override
    protected boolean isFullscreen() {
        return true;
    }

    @Override
    protected void onShown() {
        super.onShown();

        // Controls are shown first, then the engage button is made visible; onHidden sets it to
        // GONE, so while hidden it takes no space and receives no taps.
        showControls();

        if (engageButton != null) {
            engageButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onHidden() {
        super.onHidden();

        if (engageButton != null) {
            engageButton.setVisibility(View.GONE);
        }
    }

    // ===========================================================
    // Factory
    // ===========================================================

    public static class EngageOverlayFactory implements AdPresenterOwner {
        /**
         * Each call returns a fresh overlay bound to the given activity, ad and callbacks.
         */
        @Override
        public AdRenderer create(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks overlayCallback) {
            return new EngageOverlay(activity, adType, adData, overlayCallback);
        }
    }
}

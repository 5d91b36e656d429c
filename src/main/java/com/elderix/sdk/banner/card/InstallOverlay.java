/*
 * Builds a fullscreen video ad overlay with an install button in the bottom-right corner that
 * fires the shared actionClickListener. layoutViews lets the parent run, stores the install and
 * skip buttons in the inherited fields, then adds views in two batches with the countdown attached
 * between them. onShown adds showing the controls to the base handling, and the nested factory
 * creates one overlay per call.
 */
package com.elderix.sdk.banner.card;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.net.ImageLoader;
import com.elderix.sdk.storage.LayoutMetrics.LayoutDimens;

public class InstallOverlay extends VideoOverlay {
    public InstallOverlay(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks overlayCallback) {
        super(activity, adType, adData, overlayCallback);
    }

    // ===========================================================
    // Protected methods
    // ===========================================================

    protected ImageButton createInstallButton() {
        // The size and both margins come from layout metrics; the same APP_VIDEO_INSTALL_MARGIN
        // offsets the button from the bottom edge and from the right edge.
        final ImageButton btnInstall = new ImageButton(activity);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            layoutMetrics.getDimension(LayoutDimens.APP_VIDEO_INSTALL_WIDTH),
            layoutMetrics.getDimension(LayoutDimens.APP_VIDEO_INSTALL_HEIGHT)
        );
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = layoutMetrics.getDimension(LayoutDimens.APP_VIDEO_INSTALL_MARGIN);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = layoutMetrics.getDimension(LayoutDimens.APP_VIDEO_INSTALL_MARGIN);
        btnInstall.setLayoutParams(layoutParams);
        btnInstall.setScaleType(ImageView.ScaleType.FIT_XY);
        // The _nm drawable is both the initial background and the second argument to the
        // pressed-state listener, which receives the _at drawable first.
        btnInstall.setBackgroundDrawable(resourceLoader.getDrawable("btn_landscape_video_install_android_nm.png"));
        btnInstall.setOnTouchListener(
            ImageLoader.createPressedStateListener(
                resourceLoader.getDrawable("btn_landscape_video_install_android_at.png"),
                resourceLoader.getDrawable("btn_landscape_video_install_android_nm.png")
            )
        );
        // A tap runs actionClickListener, the same handler EngageOverlay attaches to its engage
        // button.
        btnInstall.setOnClickListener(actionClickListener);

        return btnInstall;
    }

    // ===========================================================
    // Extend methods
    // ===========================================================

    @Override
    public void layoutViews(RelativeLayout layoutRoot) {
        super.layoutViews(layoutRoot);

        // This is assigned to the field inherited from VideoOverlay, and it must exist before the
        // first batch below, which includes it.
        installButton = createInstallButton();
        // This is null for AdType.VIEW ads, and that null is then passed in the second batch.
        skipButton = createSkipButton();

        ImageLoader.addViews(
            layoutRoot,
            new View[] {
                videoView,
                installButton,
                coverView,
                replayButton
            }
        );

        // Attaching the countdown between the batches places it after the video, install, cover
        // and replay views and before the control bar group in the root's child order.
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
    // Implement methods
    // ===========================================================

    @Override
    protected RelativeLayout.LayoutParams createLayoutParams() {
        // The overlay spans exactly the content size from layout metrics, which matches
        // isFullscreen returning true.
        return new RelativeLayout.LayoutParams(getContentWidth(), getContentHeight());
    }

    @Override
    protected boolean isFullscreen() {
        return true;
    }

    @Override
    protected void onShown() {
        super.onShown();

        // Controls are shown after the base onShown handling has run.
        showControls();
    }

    // ===========================================================
    // Factory
    // ===========================================================

    public static class InstallOverlayFactory implements AdPresenterOwner {
        @Override
        public AdRenderer create(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks overlayCallback) {
            return new InstallOverlay(activity, adType, adData, overlayCallback);
        }
    }
}

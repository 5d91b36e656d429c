/*
 * Animates a zoom toward a target scale around a focal point by multiplying the view's transform
 * by a fixed factor each frame, then correcting exactly onto the target on the final frame.
 */
package com.quanoria.max99.ui.widget;

class DoubleTapZoomRunnable implements Runnable {

    final ZoomDoubleTapImageView view;

    private final float focalX, focalY, targetScale, stepScale;

    public DoubleTapZoomRunnable(final ZoomDoubleTapImageView listener, final float currentScale, final float targetScale, final float focalX, final float focalY) {
        this.view = listener;
        this.targetScale = targetScale;
        this.focalX = focalX;
        this.focalY = focalY;

        // Each frame zooms 7% in or out; going from 1.0 to 2.0 takes about ten frames, since
        // 1.07^10 ≈ 1.97.
        if (currentScale < targetScale) {
            this.stepScale = 1.07F;
        } else {
            this.stepScale = 0.93F;
        }
    }

    @Override
    public void run() {
        view.transformMatrix.postScale(stepScale, stepScale, focalX, focalY);
        view.checkAndApplyMatrix();
        final float currentScale = view.getScale();
        // 未达到目标缩放比例时继续下一帧
        if (stepScale > 1.0F && currentScale < targetScale || stepScale < 1.0F && targetScale < currentScale) {
            view.postOnFrame(view, this);
        } else {
            // The last step overshoots, so it rescales by target/current; current 2.10 with target
            // 2.0 gives about 0.952.
            final float deltaScale = targetScale / currentScale;
            view.transformMatrix.postScale(deltaScale, deltaScale, focalX, focalY);
            view.checkAndApplyMatrix();
        }
    }

}

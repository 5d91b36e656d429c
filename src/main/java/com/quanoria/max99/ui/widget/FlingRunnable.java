/*
 * Drives a fling of a zoomed image. fling() turns the display rect into scroller start and bounds.
 * run() is reposted each frame while the scroller is active and translates the view's transform by
 * the movement since the previous frame.
 */
package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.graphics.RectF;

class FlingRunnable implements Runnable {

    final ZoomDoubleTapImageView view;

    private final FlingScroller scroller;
    private int lastX = 0, lastY = 0;

    public FlingRunnable(final ZoomDoubleTapImageView imageView, final Context context) {
        this.view = imageView;
        this.scroller = new FlingScroller(imageView, context);
    }

    public void cancelFling() {
        scroller.forceFinished(true);
    }

    public void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
        RectF rect = view.getDisplayRect();
        if (rect == null) {
            return;
        }
        // The scroller position is the negated rect origin, so a left edge 100px off-screen starts
        // x at 100.
        final int startX = Math.round(-rect.left);
        final int minX;
        final int maxX;
        // A 1500px-wide image in a 1000px view gives x from 0 to 500; an image no wider than the
        // view locks x at its start.
        if (viewWidth < rect.width()) {
            minX = 0;
            maxX = Math.round(rect.width() - viewWidth);
        } else {
            minX = maxX = startX;
        }
        final int startY = Math.round(-rect.top);
        final int minY;
        final int maxY;
        if (viewHeight < rect.height()) {
            minY = 0;
            maxY = Math.round(rect.height() - viewHeight);
        } else {
            minY = maxY = startY;
        }

        lastX = startX;
        lastY = startY;

        // No fling starts when both start coordinates already sit at their maximums.
        if (startX != maxX || startY != maxY) {
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
        }
    }

    @Override
    public void run() {
        if (scroller.computeScrollOffset()) {

            final int newX = scroller.getCurrX();
            final int newY = scroller.getCurrY();
            // This translates by old minus new, because a larger scroller position means the
            // content has moved further left or up.
            view.transformMatrix.postTranslate(lastX - newX, lastY - newY);
            view.setImageMatrix(view.getDrawMatrix());
            lastX = newX;
            lastY = newY;

            // 更新 动画帧
            view.postOnFrame(view, this);
        }
    }

}

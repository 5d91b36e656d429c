/*
 * A ViewPager that reports every touch down and up to an event delegate, lets callers turn swiping
 * off or change how long a page takes to settle, and shifts the first or last page sideways when
 * the user drags past the end. onTouchEvent turns drag distance into a pull value held by the
 * inner OverscrollEffect, and getChildStaticTransformation reads that pull on each child draw. An
 * internal page-change listener records the current position and scroll offset, which gate both
 * the pull calculation and isOverscrolling, and it passes every callback on to the caller's
 * listener. On release the pull is animated back to zero, redrawing the children at each step.
 */
package com.torrobex.sdk;

import android.content.Context;
import android.graphics.Camera;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elderix.sdk.ui.DurationScroller;

import java.lang.reflect.Field;

public class SplashViewPager extends ViewPager {

    public SplashViewPager(Context context, I2WAdEventDelegate eventDelegate) {
        super(context);
        this.eventDelegate = eventDelegate;
        // Without this flag the framework never calls getChildStaticTransformation, so the
        // overscroll shift would not be drawn.
        setStaticTransformationsEnabled(true);

        // Paging touch slop in pixels. It is taken off the pull at both ends, so a small drag past
        // the edge gives only a slight shift.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
        // The internal listener is set on the superclass directly because setOnPageChangeListener
        // is overridden to only store the caller's listener. Replacing the internal listener would
        // stop position and offset tracking.
        super.setOnPageChangeListener(new MyOnPageChangeListener());

        // Defaults: at full pull an edge page shifts 150 px, and a spring-back from a pull of 1
        // takes 400 ms.
        overscrollTranslation = 150.0f;
        overscrollAnimationDuration = 400;
    }

    /**
     * Holds the pull and its spring-back animator. onTouchEvent writes the pull and
     * getChildStaticTransformation reads it.
     */
    private final OverscrollEffect overscrollEffect = new OverscrollEffect();

    /**
     * One camera is reused for every edge-page transform; save and restore around each use keep
     * translations from adding up across draws.
     */
    private final Camera camera = new Camera();
    private final int touchSlop;

    private ViewPager.OnPageChangeListener externalPageListener;

    // overscroll effect
    private float overscrollTranslation;
    private int overscrollAnimationDuration;

    /**
     * Fraction of a page scrolled past currentPosition, set in onPageScrolled and cleared when
     * scrolling goes idle. The pull is computed only while it is 0.
     */
    private float scrollOffset;
    private int currentPosition;
    private boolean swipeEnabled = true;
    /**
     * -1 until setSwipeSpeed first installs a custom scroller.
     */
    private int swipeSpeed = -1;

    private int scrollPosition = 0;
    /**
     * X of the tracked pointer when it went down. It is not updated on a move while the page
     * offset is 0, so deltaX then measures the whole drag from that point.
     */
    private float lastTouchX;
    /**
     * -1 after up or cancel, which makes the next move spring back instead of pulling.
     */
    private int activePointerId;
    private I2WAdEventDelegate eventDelegate = null;

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(final int state) {
            if (externalPageListener != null) {
                externalPageListener.onPageScrollStateChanged(state);
            }

            // Clearing the offset once the pager settles turns the pull calculation in
            // onTouchEvent back on.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollOffset = 0;
            }
        }

        @Override
        public void onPageScrolled(final int position, final float scrollOffset, final int scrollOffsetPixels) {
            if (externalPageListener != null) {
                externalPageListener.onPageScrolled(position, scrollOffset, scrollOffsetPixels);
            }

            currentPosition = position;
            SplashViewPager.this.scrollOffset = scrollOffset;
            scrollPosition = position;

            invalidateChildren(position);
        }

        @Override
        public void onPageSelected(final int position) {
            if (externalPageListener != null) {
                externalPageListener.onPageSelected(position);
            }
        }
    }

    /**
     * Invalidates every child, not only the page at position, so each child's static
     * transformation is worked out again on its next draw.
     */
    private void invalidateChildren(final int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            // Masking removes the pointer index, so a second finger's down or up still matches
            // here. The delegate is told before the pager handles the event.
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN: {
                    eventDelegate.onTouchDown();
                }
                break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL: {
                    eventDelegate.onTouchUp();
                }
                break;
            }

            result = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    @Override
    protected boolean getChildStaticTransformation(final View child, final Transformation t) {

        boolean doTransform = false;

        // A child of zero width has not been laid out and gets no transform. The check also
        // prevents a division by zero below.
        if (child.getWidth() != 0) {

            // Page index from the child's left edge; e.g. left 2160 with width 1080 gives page 2.
            final int position = child.getLeft() / child.getWidth();

            // Both end pages qualify here, and isOverscrolling decides which end is being pulled.
            final boolean isFirstOrLast = position == 0 || position == getAdapter().getCount() - 1;

            if (overscrollEffect.isOverscrolling() && isFirstOrLast) {

                final float width = getWidth() / 2;
                final float height = getHeight() / 2;

                t.getMatrix().reset();

                final float translation = overscrollTranslation;
                // The pull is clamped to [-1, 1], so the shift never exceeds
                // overscrollTranslation. E.g. a pull of 1.5 gives rotation 1 and, with the default
                // 150, a shift of -150 along x; a pull of -0.2 gives +30.
                final float rotation = overscrollEffect.pull > 0 ? Math.min(overscrollEffect.pull,
                        1.0f)
                        : Math.max(overscrollEffect.pull, -1.0f);

                camera.save();
                camera.translate(-rotation * translation, 0, 0);
                camera.getMatrix(t.getMatrix());
                camera.restore();

                // Moving the origin to the pager's centre before the camera matrix and back after
                // it makes the transform act about the centre, not the top-left corner.
                t.getMatrix().preTranslate(-width, -height);
                t.getMatrix().postTranslate(width, height);

                // Asking for another redraw keeps the shift following the animated pull. With one
                // child the whole pager is invalidated, otherwise only this child.
                if (getChildCount() == 1) {
                    invalidate();
                } else {
                    child.invalidate();
                }

                doTransform = true;
            }
        }
        
        return doTransform;
    }

    public int getOverscrollAnimationDuration() {
        return overscrollAnimationDuration;
    }

    public float getOverscrollTranslation() {
        return overscrollTranslation;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stays false while swiping is disabled, so children keep every touch.
        boolean result = false;

        if (swipeEnabled) {
            try {
                switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        // Records the starting X and the pointer to track, as onTouchEvent does,
                        // because the pager may take over the gesture before onTouchEvent sees its
                        // down event.
                        lastTouchX = ev.getX();
                        activePointerId = MotionEventCompat.getPointerId(ev, 0);
                    }
                    break;

                    case MotionEvent.ACTION_POINTER_DOWN: {
                        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                        lastTouchX = MotionEventCompat.getX(ev, pointerIndex);
                        activePointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                    }
                    break;
                }
                
                result = super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                result = false;
            }
        }
        
        return result;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {

        boolean handled = false;

        if (swipeEnabled) {
            switch (ev.getAction()) {

                case MotionEvent.ACTION_DOWN: {
                    handled = true;
                    lastTouchX = ev.getX();
                    activePointerId = MotionEventCompat.getPointerId(ev, 0);
                    break;
                }

                case MotionEvent.ACTION_POINTER_DOWN: {
                    handled = true;
                    final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                    lastTouchX = MotionEventCompat.getX(ev, pointerIndex);
                    activePointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                    break;
                }

                case MotionEvent.ACTION_CANCEL:
                // Release or cancel stops tracking and starts the spring-back to zero pull.
                case MotionEvent.ACTION_UP: {
                    handled = true;
                    activePointerId = -1;
                    overscrollEffect.springBack();
                    break;
                }

                case MotionEvent.ACTION_POINTER_UP: {
                    // When the tracked finger lifts, tracking moves to index 1 if finger 0 lifted,
                    // and to index 0 otherwise. Lifting a finger that is not tracked changes
                    // nothing.
                    final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                    if (pointerId == activePointerId) {
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        lastTouchX = ev.getX(newPointerIndex);
                        activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                        handled = true;
                    }
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    if (activePointerId != -1) {
                        final int activePointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                        final float x = MotionEventCompat.getX(ev, activePointerIndex);
                        // Positive when the finger moves left, toward later pages; e.g. down at x
                        // 500 and now at 380 gives 120.
                        final float deltaX = lastTouchX - x;
                        final float scrollX = getScrollX();
                        final int width = getWidth();
                        final int widthWithMargin = width + getPageMargin();
                        final int adapterItemCount = getAdapter().getCount();
                        final int last = adapterItemCount - 1;

                        final int currentPage = getCurrentItem();

                        // Scroll positions one page either side of the current page, clamped to
                        // the first and last pages; e.g. page 0 of 3 with 1080 px pages and no
                        // margin gives bounds 0 and 1080.
                        final float leftBound = Math.max(0, (currentPage - 1) * widthWithMargin);
                        final float rightBound = Math.min(currentPage + 1, last) * widthWithMargin;

                        final float nextScrollX = scrollX + deltaX;

                        // The pull is computed only while the pager rests exactly on a page.
                        // During a scroll, the reference X follows the finger instead.
                        if (scrollOffset == 0) {
                            if (nextScrollX < leftBound) {
                                // leftBound is 0 only on page 0 or 1. E.g. a 100 px drag to the
                                // right with slop 16 and width 1080 gives a pull of (-100 + 16) /
                                // 1080, about -0.078.
                                if (leftBound == 0) {
                                    final float over = deltaX + touchSlop;
                                    overscrollEffect.setPull(over / width);
                                }
                            } else if (nextScrollX > rightBound) {
                                // Holds when the next page would be the last. E.g. nextScrollX
                                // 1200 against a bound of 1080 with slop 16 gives (1200 - 1080 -
                                // 16) / 1080, about 0.096.
                                if (rightBound == last * widthWithMargin) {
                                    final float over = nextScrollX - rightBound - touchSlop;
                                    overscrollEffect.setPull(over / width);
                                }
                            }
                        } else {
                            lastTouchX = x;
                        }
                    } else {
                        // A move with no tracked pointer, as after up or cancel, eases any pull
                        // back to zero.
                        overscrollEffect.springBack();
                    }

                    break;
                }
            }

            // while overscrolling, events not flagged above are consumed here instead of going to the ViewPager
            handled = overscrollEffect.isOverscrolling() && !handled ? true : super.onTouchEvent(ev);
        }

        return handled;
    }

    /**
     * When false, onInterceptTouchEvent and onTouchEvent return false without calling the
     * superclass, but dispatchTouchEvent still reports touches to the delegate.
     */
    public void setEnableSwipe(boolean swipe) {
        swipeEnabled = swipe;
    }

    /**
     * Only stores the listener, so the internal listener stays attached and passes events on to
     * it. Null stops the passing on.
     */
    @Override
    public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        externalPageListener = listener;
    }

    /**
     * Milliseconds for a spring-back from a pull of size 1; shorter pulls take proportionally less
     * time.
     */
    public void setOverscrollAnimationDuration(final int overscrollAnimationDuration) {
        this.overscrollAnimationDuration = overscrollAnimationDuration;
    }

    public void setOverscrollTranslation(final int overscrollTranslation) {
        this.overscrollTranslation = overscrollTranslation;
    }

    /**
     * Puts a DurationScroller with the given duration into ViewPager's private mScroller field by
     * reflection, so later page settles take that long. The field is updated before the reflection
     * runs, so after a swallowed failure, a retry with the same value returns early.
     */
    public void setSwipeSpeed(int swipeSpeed) {
        try {
            if (this.swipeSpeed == swipeSpeed)
                return;

            this.swipeSpeed = swipeSpeed;
            Class<?> vpc = ViewPager.class;
            Field scroller = vpc.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            DurationScroller mScroller = new DurationScroller(getContext(), new DecelerateInterpolator());
            mScroller.setDuration(swipeSpeed);
            scroller.set(this, mScroller);
        } catch (Exception e) {

        }
    }

    /**
     * Keeps the pull as a fraction of the page width: negative past the first page and positive
     * past the last.
     */
    private class OverscrollEffect {

        private void springBack() {
            // With nothing running, the return starts at once. Otherwise the running animation is
            // cancelled; cancel also delivers onAnimationEnd, where the added listener starts the
            // return from the pull reached at that moment.
            if (animator == null || !animator.isRunning()) {
                animateTo(0.0f);
            } else {
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animateTo(0.0f);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                });

                animator.cancel();
            }
        }

        private Animator animator;

        /**
         * ObjectAnimator calls the public setPull by its property name, so each frame sets the
         * pull and redraws the children.
         */
        private void animateTo(final float value) {

            // animates the "pull" property through setPull
            animator = ObjectAnimator.ofFloat(this, "pull", new float[]{pull, value});

            animator.setInterpolator(new DecelerateInterpolator());

            final float overscroll = Math.abs(value - pull);
            // The duration scales with distance: from a pull of 0.5 to 0 with the default 400 ms
            // takes 200 ms, and a pull already at the target takes 0 ms.
            animator.setDuration((long) (overscroll * overscrollAnimationDuration));

            animator.start();
        }

        private boolean isOverscrolling() {

            // Only a pull pointing past the matching end counts; a positive pull on page 0 or a
            // negative one on the last page is ignored.
            return (SplashViewPager.this.currentPosition == 0 && pull < 0)
                    || (SplashViewPager.this.getAdapter().getCount() - 1 == SplashViewPager.this.currentPosition && pull > 0);
        }

        private float pull;

        /**
         * Must stay public and named setPull so the ObjectAnimator in animateTo can find it.
         */
        public void setPull(final float value) {

            pull = value;
            invalidateChildren(scrollPosition);
        }
    }

}

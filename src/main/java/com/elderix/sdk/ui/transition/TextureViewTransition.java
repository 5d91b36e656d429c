/*
 * Animates an overlay, supplied by a TransitionHost, from the on-screen position of a TextureView
 * to the centre of a host area, rotating and scaling it to fill that area. The TextureView fades
 * out as the overlay fades in, and zoomOut reverses this to no rotation, no offset and scale 1.
 * The host must be set before zoomIn, which builds the overlay once inside the first child of the
 * Activity's content view. The shared animating flag makes any call made while an animation runs
 * do nothing.
 */
package com.elderix.sdk.ui.transition;

import android.app.Activity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class TextureViewTransition {
    /**
     * Main animation length in milliseconds; the fade of the view that is appearing runs 200 ms
     * longer.
     */
    private static int DURATION_MS = 800;

    public static float ROTATE_FROM = -90f;
    public static float ROTATE_TO = 90f;

    private static float OUT_ROTATION = 0f;
    private static float OUT_TRANSLATE_X = 0f;
    private static float OUT_TRANSLATE_Y = 0f;
    private static float OUT_SCALE_X = 1f;
    private static float OUT_SCALE_Y = 1f;

    public static class TransitionOffset {
        public int x = 0;
        public int y = 0;
    }

    public interface TransitionListener {
        void onStart();

        void onEnd();
    }

    public interface TransitionHost {
        RelativeLayout createOverlay(ViewGroup container, TextureView view, TransitionOffset offset);

        boolean isReady();
    }

    private TransitionHost transitionHost = null;

    private TextureView view = null;
    private RelativeLayout overlay = null;
    /**
     * Size of the area the overlay should fill, usually the screen, with its centre precomputed in
     * setSize.
     */
    private int hostWidth = 0;
    private int hostHeight = 0;
    private int hostCenterX = 0;
    private int hostCenterY = 0;
    private int viewX = 0;
    private int viewY = 0;
    private int viewCenterScreenX = 0;
    private int viewCenterScreenY = 0;
    private float translateX = 0;
    private float translateY = 0;
    /**
     * Scale factors computed by updateGeometry from the host size and the view size.
     */
    private float scaleX = 0;
    private float scaleY = 0;
    private ViewGroup container = null;
    private boolean animating = false;

    public TextureViewTransition(Activity activity, TextureView view, int width, int height) {
        this.view = view;
        setSize(width, height);
        findContainer(activity);
    }

    private void setSize(int width, int height) {
        this.hostWidth = width;
        this.hostHeight = height;
        this.hostCenterX = hostWidth / 2;
        this.hostCenterY = hostHeight / 2;
    }

    private void findContainer(Activity activity) {
        if (activity != null) {
            View tmpContent = activity.findViewById(android.R.id.content);
            if (tmpContent != null && tmpContent instanceof ViewGroup) {
                ViewGroup decorView = (ViewGroup) tmpContent;
                if (decorView.getChildCount() > 0) {
                    // The container is the content view's first child, and only when that child is
                    // a ViewGroup; otherwise it stays null and zoomIn cannot create an overlay.
                    if (decorView.getChildAt(0) instanceof ViewGroup) {
                        decorView = (ViewGroup) activity.findViewById(android.R.id.content);
                        container = (ViewGroup) decorView.getChildAt(0);
                    }
                }
            }
        }
    }

    private void updateGeometry(int[] location) {
        viewX = location[0];
        viewY = location[1];
        viewCenterScreenX = viewX + view.getWidth() / 2;
        viewCenterScreenY = viewY + view.getHeight() / 2;

        // The overlay moves by the distance between the host centre and the view centre. Example:
        // host 1080×1920 has its centre at (540, 960). A 1080×608 view at (0, 300) has its centre
        // at (540, 604). The translation is therefore (0, 356).
        translateX = hostCenterX - viewCenterScreenX;
        translateY = hostCenterY - viewCenterScreenY;

        // width and height swap because the overlay is rotated by 90 degrees
        scaleX = (float) hostHeight / (float) view.getWidth();
        // Example: a host of 1080×1920 and a view of 1080×608 give scaleX = 1920/1080 ≈ 1.78 and
        // scaleY = 1080/608 ≈ 1.78.
        scaleY = (float) hostWidth / (float) view.getHeight();
    }

    private int[] readLocation() {
        int[] location = null;
        if (view != null) {
            location = new int[2];
            // Screen coordinates, so the geometry is relative to the whole screen, not to the
            // container.
            view.getLocationOnScreen(location);
        }
        return location;
    }

    private void animateView(View v, int duration, float rotation, float translateX, float translateY,
            float scaleX, float scaleY, Interpolator interpolator, final TransitionListener listener) {
        ViewPropertyAnimator.animate(v).setDuration(duration).setInterpolator(interpolator).rotation(rotation)
                .translationX(translateX).translationY(translateY).scaleX(scaleX).scaleY(scaleY)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The flag is set when the animation starts rather than when it is
                        // requested, and it is cleared only in onAnimationEnd.
                        animating = true;
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (listener != null) {
                            listener.onEnd();
                        }
                        animating = false;

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }
                });
    }

    public void syncPosition() {
        int[] location = readLocation();
        if (location != null) {
            updateGeometry(location);
        }
    }

    public void zoomIn(float rotation, Interpolator interpolator, TransitionListener listener) {
        if (view != null && transitionHost != null && !animating) {
            // Geometry is re-read on every zoom so a view that has scrolled since the last call is
            // still matched.
            syncPosition();
            if (overlay == null) {
                if (container != null) {
                    TransitionOffset offset = new TransitionOffset();
                    // The view's screen position is passed on so the host can place the overlay
                    // exactly over the view before it animates.
                    offset.x = viewX;
                    offset.y = viewY;
                    overlay = transitionHost.createOverlay(container, view, offset);
                }
                if (overlay == null) {
                    return;
                }
            }
            // If the host is not ready, the overlay stays created but nothing animates, and a
            // later call reuses it.
            if (transitionHost.isReady()) {
                ViewPropertyAnimator.animate(overlay).setDuration(DURATION_MS + 200).alpha(1f);
                ViewPropertyAnimator.animate(view).setDuration(DURATION_MS).alpha(0f);
                animateView(overlay, DURATION_MS, rotation, translateX, translateY, scaleX, scaleY,
                        interpolator, listener);
            }
        }
    }

    public void zoomOut(Interpolator interpolator, TransitionListener listener) {
        // Needs an overlay from an earlier zoomIn; without one nothing happens.
        if (view != null && overlay != null && !animating) {
            ViewPropertyAnimator.animate(view).setDuration(DURATION_MS + 200).alpha(1f);
            ViewPropertyAnimator.animate(overlay).setDuration(DURATION_MS).alpha(0f);
            animateView(overlay, DURATION_MS, OUT_ROTATION, OUT_TRANSLATE_X, OUT_TRANSLATE_Y,
                    OUT_SCALE_X, OUT_SCALE_Y, interpolator, listener);
        }
    }

    public void setHost(TransitionHost host) {
        transitionHost = host;
    }

    public void release() {
        // After release the view is null, so zoomIn and zoomOut do nothing; the overlay is only
        // dropped, not removed from the container.
        container = null;
        if (view != null) {
            view.clearAnimation();
            view = null;
        }
        if (overlay != null) {
            overlay.clearAnimation();
            overlay = null;
        }
    }
}

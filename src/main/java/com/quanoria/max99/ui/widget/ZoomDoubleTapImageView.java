/*
 * Shows its drawable through an image matrix built from two parts: baseMatrix fits the image
 * centred in the view, and transformMatrix holds the user's zoom and pan; getDrawMatrix joins
 * them. Touch events go to a ScaleGestureDetector and, when no pinch is running, to a
 * GestureDetector. Pinch and drag edit transformMatrix, then checkAndApplyMatrix clamps it and
 * applies it. Double tap and fling hand off to DoubleTapZoomRunnable and FlingRunnable, which are
 * posted to the view. A new drawable or a new frame resets both matrices.
 */
package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Image view that fits its image in the middle and lets the user zoom (pinch, or double tap
 * between 1x and 2.5x), drag and fling it. A single tap goes to the OnViewTapListener.
 */
public class ZoomDoubleTapImageView extends ImageView {

	public interface OnViewTapListener extends com.quanoria.max99.ui.widget.OnViewTapListener {
	}

	/**
	 * Pinch zoom stops at 3x the fitted size; onScale cuts the factor so that scale × factor does
	 * not pass it.
	 */
	private static final float MAX_SCALE = 3f;
	private static final float DOUBLE_TAP_SCALE = 2.5f;

	/** The fit-centre matrix of the image. */
	private final Matrix baseMatrix = new Matrix();
	/** The user's zoom and move on top of the base matrix. */
	final Matrix transformMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] values = new float[9];
	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;
	private FlingRunnable flingRunnable;
	private com.quanoria.max99.ui.widget.OnViewTapListener tapListener;

	public ZoomDoubleTapImageView(Context context) {
		this(context, null);
	}

	public ZoomDoubleTapImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (tapListener != null) {
					tapListener.onViewTap(ZoomDoubleTapImageView.this, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float scale = getScale();
				// The 0.01 margin treats a scale only just below 2.5 as already zoomed. At 2.495 a
				// double tap goes back to 1x; at 1.8 it goes to 2.5x.
				float target = scale < DOUBLE_TAP_SCALE - 0.01f ? DOUBLE_TAP_SCALE : 1f;
				post(new DoubleTapZoomRunnable(ZoomDoubleTapImageView.this, scale, target, e.getX(), e.getY()));
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// The detector's distances are the previous point minus the current one, so they
				// are negated to move the image with the finger.
				transformMatrix.postTranslate(-dx, -dy);
				checkAndApplyMatrix();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				flingRunnable = new FlingRunnable(ZoomDoubleTapImageView.this, getContext());
				// Velocities are negated in the same way as the scroll distances.
				flingRunnable.fling(getWidth(), getHeight(), (int) -vx, (int) -vy);
				post(flingRunnable);
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				float scale = getScale();
				// For example, at scale 2.5 a factor of 1.5 becomes 1.2, which lands exactly on
				// 3x.
				if (scale * factor > MAX_SCALE) {
					factor = MAX_SCALE / scale;
				}
				// Scaling around the pinch focus keeps the point under the fingers in place;
				// checkAndApplyMatrix then re-centres or clamps the image.
				transformMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				checkAndApplyMatrix();
				return true;
			}
		});
	}

	public void setOnViewTapListener(com.quanoria.max99.ui.widget.OnViewTapListener listener) {
		tapListener = listener;
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// Always MATRIX: the view places the image itself.
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A new finger down stops a running fling, so the user can catch the moving image.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && flingRunnable != null) {
			flingRunnable.cancelFling();
			flingRunnable = null;
		}
		scaleDetector.onTouchEvent(event);
		// The gesture detector is skipped during a pinch, so a two-finger move is not also taken
		// as a drag.
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		if (getParent() != null) {
			// While the image is zoomed in, the parent may not intercept, so drags pan the image.
			// At about 1x (up to 1.01, for rounding), the parent may intercept again.
			getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
		}
		// Always consuming the event keeps the later events of the gesture coming to this view.
		return true;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Each new image starts unzoomed and fitted.
		resetMatrix();
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		boolean changed = super.setFrame(l, t, r, b);
		// Only a real change of frame resets the matrices, so the user's zoom survives layouts
		// that change nothing.
		if (changed) {
			resetMatrix();
		}
		return changed;
	}

	/** Back to the whole image fitted in the middle, unzoomed. */
	public void resetMatrix() {
		if (transformMatrix == null) {
			return; // called by ImageView's constructor, before the fields are set
		}
		transformMatrix.reset();
		Drawable d = getDrawable();
		baseMatrix.reset();
		// The fit needs a measured view and an image with a positive size; otherwise the base
		// matrix stays the identity.
		if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			// CENTER scales uniformly to fit inside the view and centres the result. A 200x100
			// image in a 400x400 view is scaled 2x to 400x200 and placed at top 100.
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		setImageMatrix(getDrawMatrix());
	}

	public float getScale() {
		transformMatrix.getValues(values);
		// This is the scale of the user's zoom only, relative to the fitted size. Pinch scaling
		// here uses equal x and y factors, so x alone stands for both.
		return values[Matrix.MSCALE_X];
	}

	Matrix getDrawMatrix() {
		drawMatrix.set(baseMatrix);
		// Base first, then the transform, so the user's zoom and move act in view coordinates on
		// the already fitted image.
		drawMatrix.postConcat(transformMatrix);
		return drawMatrix;
	}

	RectF getDisplayRect() {
		Drawable d = getDrawable();
		if (d == null) {
			return null;
		}
		// Maps the image's own bounds through the draw matrix to find where it lies in the view.
		// The returned RectF is a reused field, so copy it to keep it.
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getDrawMatrix().mapRect(displayRect);
		return displayRect;
	}

	/** Keeps the image from being zoomed out below 1x or moved off its edges, then shows it. */
	void checkAndApplyMatrix() {
		if (getScale() < 1f) {
			// Zooming out below 1x snaps straight back to the fitted image rather than shrinking
			// further.
			transformMatrix.reset();
		}
		RectF rect = getDisplayRect();
		if (rect != null) {
			float dx = 0, dy = 0;
			// A side that fits inside the view is centred; a side larger than the view is pushed
			// so no gap shows at its edges. In a view 400 wide, an image 800 wide with its left
			// edge at 50 gets dx = -50, so it starts at 0.
			if (rect.width() <= getWidth()) {
				dx = (getWidth() - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < getWidth()) {
				dx = getWidth() - rect.right;
			}
			if (rect.height() <= getHeight()) {
				dy = (getHeight() - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < getHeight()) {
				dy = getHeight() - rect.bottom;
			}
			transformMatrix.postTranslate(dx, dy);
		}
		setImageMatrix(getDrawMatrix());
	}

	void postOnFrame(View view, Runnable runnable) {
		// 16 ms is about one frame at 60 frames per second.
		view.postDelayed(runnable, 16);
	}
}

package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch: a rounded track with a round thumb that slides to the right (and the track turns
 * green) when checked. A tap toggles it.
 */
public class SwitchButton extends CompoundButton {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	/** Thumb position, 0 = off (left) to 1 = on (right). */
	private float thumbPosition;
	boolean animating;
	/** Optional images for the track and the thumb (null: drawn shapes). */
	private Bitmap trackBitmap, thumbBitmap;

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	@Override
	public void setChecked(boolean checked) {
		boolean changed = checked != isChecked();
		super.setChecked(checked);
		if (changed && getWidth() > 0 && !animating) {
			animating = true;
			AnimationCompat.requestAnimationFrame(new SwitchAnimationRunnable(this));
		} else if (!animating) {
			thumbPosition = checked ? 1f : 0f;
			invalidate();
		}
	}

	/** Moves the thumb one step toward the checked side; stops when it is there. */
	void doAnimationFrame() {
		float target = isChecked() ? 1f : 0f;
		float step = 0.2f;
		if (Math.abs(target - thumbPosition) <= step) {
			thumbPosition = target;
			animating = false;
		} else {
			thumbPosition += target > thumbPosition ? step : -step;
		}
		invalidate();
	}

	/** Track image. */
	public void setbitmap(Context context, int resId) {
		trackBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		invalidate();
	}

	/** Thumb image. */
	public void setmBtnNormal(Context context, int resId) {
		thumbBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight(), w = getWidth(), r = h / 2;
		track.set(0, 0, w, h);
		paint.setColor(isChecked() ? 0xFF4CD964 : 0xFFCCCCCC);
		if (trackBitmap != null) {
			canvas.drawBitmap(trackBitmap, null, track, paint);
		} else {
			canvas.drawRoundRect(track, r, r, paint);
		}
		paint.setColor(0xFFFFFFFF);
		if (thumbBitmap != null) {
			float x = thumbPosition * (w - h);
			canvas.drawBitmap(thumbBitmap, null, new RectF(x, 0, x + h, h), paint);
		} else {
			canvas.drawCircle(r + thumbPosition * (w - h), r, r - 2, paint);
		}
	}
}

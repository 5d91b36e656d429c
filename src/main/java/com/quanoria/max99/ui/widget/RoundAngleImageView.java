/*
 * Clips the image drawing to a rounded rectangle the size of the view, with a 5 dp corner radius.
 * The shape is rebuilt on each draw, so it follows size changes.
 */
package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view with rounded corners (5dp).
 */
public class RoundAngleImageView extends ImageView {

	private final Path clipPath = new Path();
	private final RectF rect = new RectF();

	public RoundAngleImageView(Context context) {
		super(context);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = 5 * getResources().getDisplayMetrics().density;
		rect.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
		// The save comes before clipPath and the restore after super.onDraw, so only the image
		// drawing is clipped and the canvas is left as it was.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}

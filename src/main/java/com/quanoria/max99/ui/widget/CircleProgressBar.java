package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise with the progress (0 to 60, the seconds of a minute), with an
 * optional text in its middle. Type 1 draws the filled arc in the accent colour, type 0 in grey.
 */
public class CircleProgressBar extends View {

	private static final int MAX = 60;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;
	private int type;
	private String text;

	public CircleProgressBar(Context context) {
		super(context);
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setType(int type) {
		this.type = type;
		invalidate();
	}

	public void setProgress(int progress, String text) {
		this.progress = progress;
		this.text = text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = 4 * getResources().getDisplayMetrics().density;
		float size = Math.min(getWidth(), getHeight());
		oval.set(stroke, stroke, size - stroke, size - stroke);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(0xFFDDDDDD);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(type == 1 ? 0xFFFF6A3D : 0xFF999999);
		canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
		if (text != null) {
			paint.setStyle(Paint.Style.FILL);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(size / 4);
			canvas.drawText(text, size / 2, size / 2 + size / 12, paint);
		}
	}
}

package com.quanoria.max99.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

/**
 * 动画表情
 * 
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {

    private Drawable drawable;

    /**
     * b must be a FrameAnimationDrawable. The Handler binds to the constructing thread's looper.
     * The runnable reposts itself after each frame's duration. It holds the span only weakly, so
     * it stops once the text that held the span is gone.
     */
    public AnimatedImageSpan(Drawable b) {
	drawable = b;
	Handler handler = new Handler();
	handler.post(new FrameRunnable(handler, this));
    }

    private static class FrameRunnable implements Runnable {
	private final Handler handler;
	private final WeakReference<AnimatedImageSpan> span;

	FrameRunnable(Handler handler, AnimatedImageSpan span) {
	    this.handler = handler;
	    this.span = new WeakReference<AnimatedImageSpan>(span);
	}

	public void run() {
	    AnimatedImageSpan s = span.get();
	    if (s == null) {
		return;
	    }
	    ((FrameAnimationDrawable) s.drawable).nextFrame();
	    handler.postDelayed(this, ((FrameAnimationDrawable) s.drawable).getFrameDuration());
	}
    }

    @Override
    public Drawable getDrawable() {
	return ((FrameAnimationDrawable) drawable).getDrawable();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
	Drawable d = getDrawable();
	canvas.save();
	// Shifts the drawable so its bounds bottom sits on the line bottom.
	canvas.translate(x, bottom - d.getBounds().bottom);
	d.draw(canvas);
	canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
	Drawable d = getDrawable();
	Rect rect = d.getBounds();
	if (fm != null) {
	    // ascent is set to -bounds.bottom so the line is tall enough for the drawable and its top
	    // offset. The width is rect.right.
	    fm.ascent = -rect.bottom;
	    fm.descent = 0;
	    fm.top = fm.ascent;
	    fm.bottom = 0;
	}
	return rect.right;
    }
}

/*
 * Draws a red filled circle of the current radius, centered in a view that measures itself as a
 * square two radii wide, whatever size the parent offers.
 */
package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RedPoint extends View {
    private Paint paint;
    private float radius=10;

    public RedPoint(Context context) {
        super(context);
    }

    public RedPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint=new Paint();
        paint.setAntiAlias(true);
    }

    public RedPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Paint paint=new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        canvas.drawCircle(getWidth()/2,getHeight()/2,radius,paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored; the default radius of 10 gives a 20 by 20 view.
        setMeasuredDimension((int)(2*radius),(int)(2*radius));
    }

    public void setRadius(float radius){
        this.radius=radius;
        // Only repaints; the view's size follows the new radius at the next measure pass.
        invalidate();
    }
}

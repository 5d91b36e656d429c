/*
 * Shows one bitmap, fitted into the view at first, and lets the user drag it with one finger and
 * pinch-zoom it with two, up to four times the fitted scale. onTouchEvent only updates shared
 * state (status, scale, scaleRatio, deltas, midpoint) and calls invalidate. onDraw then picks a
 * draw method by status, and each one rebuilds the matrix and writes the resulting offsets and
 * displayed size back into the fields that the next touch uses for its bounds checks. The first
 * draw runs drawFit, because it sets minScale and the offsets everything else starts from.
 */
package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quanoria.max99.R;
import com.quanoria.max99.util.LogUtils;

public class ZoomImageView extends View {

    // 相对于初始比例允许的最大缩放倍数
    private static final float ZOOM_SCALE = 4.0f;
    // 当前控件的宽度/高度
    private int viewWidth, viewHeight;
    // 当前图片的宽度/高度
    private float imageWidth, imageHeight;
    // X方向、Y方向的偏移
    private float offsetX, offsetY;
    // 当前缩放比例
    private float scale;
    // 前后两次缩放比例的比值
    private float scaleRatio;
    // 图片初始显示时的缩放比例，即全图显示时的缩放比例
    private float minScale;
    // 双指按下的中心点坐标
    private float midX, midY;
    // 两个手指之间的距离
    private double lastSpacing;

    private Matrix matrix = new Matrix();

    private Bitmap bitmap;

    float downX, downY;
    private boolean moved;
    private float lastX = -1;
    private float lastY = -1;
    private float deltaX, deltaY;

    // 当前图片状态，初始状态定义为STATUS_FIT
    private int status = STATUS_FIT;
    // status可以取值的常量
    // 全图显示模式，即图片或者放大到最大倍数时也完整显示在控件内
    public static final int STATUS_FIT = 1;
    // 双指放大模式
    public static final int STATUS_ZOOM_OUT = 2;
    // 双指缩小模式
    public static final int STATUS_ZOOM_IN = 3;
    //单指拖动模式
    public static final int STATUS_DRAG = 4;

    private OnClickListener clickListener;

    public ZoomImageView(Context context, AttributeSet attrs) {
	super(context, attrs);
	// Placeholder image, shown until setImageBitmap replaces it.
	bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default);
    }

    /**
     * 根据ZoomImageView控件大小绘制图片大小。
     */
    private void drawFit(Canvas canvas) {
	if (bitmap == null) {
	    return;
	}
	matrix.reset();
	int bitmapWidth = bitmap.getWidth();
	int bitmapHeight = bitmap.getHeight();
	if (bitmapWidth <= viewWidth && bitmapHeight <= viewHeight) {
	    // 图片的宽度和高度都小于ZoomImageView的宽度和高度时，直接让图片居中显示
	    float dx = (viewWidth - bitmap.getWidth()) / 2.f;
	    float dy = (viewHeight - bitmap.getHeight()) / 2.f;
	    matrix.postTranslate(dx, dy);
	    offsetX = dx;
	    offsetY = dy;
	    minScale = 1.0f;
	    scale = minScale;
	    imageWidth = bitmapWidth;
	    imageHeight = bitmapHeight;
	} else {
	    // 图片的宽度或者高度大于ZoomImageView的宽度或者高度时，
	    // 缩小图片使它的宽度或者高度能够完全显示出来
	    if (bitmapWidth - viewWidth > bitmapHeight - viewHeight) {
		// The side that overflows more sets the ratio: a 2000x1000 bitmap in a 1000x800 view gives
		// ratio 0.5, height 500 and dy (800-500)/2 = 150.
		float ratio = viewWidth / (bitmapWidth * 1.0f);
		matrix.postScale(ratio, ratio);
		float dy = (viewHeight - (bitmapHeight * ratio)) / 2;
		matrix.postTranslate(0f, dy);
		offsetX = 0f;
		offsetY = dy;
		minScale = ratio;
		scale = minScale;
	    } else {
		// A 600x1600 bitmap in a 1000x800 view gives ratio 0.5, width 300 and dx (1000-300)/2 =
		// 350.
		float ratio = viewHeight / (bitmapHeight * 1.0f);
		matrix.postScale(ratio, ratio);
		float dx = (viewWidth - (bitmapWidth * ratio)) / 2;
		matrix.postTranslate(dx, 0f);
		offsetX = dx;
		offsetY = 0f;
		minScale = ratio;
		scale = minScale;
	    }
	    // The displayed size is stored here because drag bounds and the centering test in
	    // drawScaled read it.
	    imageWidth = bitmapWidth * minScale;
	    imageHeight = bitmapHeight * minScale;
	}
	canvas.drawBitmap(bitmap, matrix, null);
    }

    /**
     * 计算两个手指之间中心点的坐标。
     */
    private void updateMidPoint(MotionEvent event) {
	float x1 = event.getX(0);
	float y1 = event.getY(0);
	float x2 = event.getX(1);
	float y2 = event.getY(1);
	// This midpoint becomes the zoom focus in drawScaled.
	midX = (x1 + x2) / 2;
	midY = (y1 + y2) / 2;
    }

    /**
     * 计算两个手指之间的距离。
     */
    private double spacing(MotionEvent event) {
	float x = Math.abs(event.getX(0) - event.getX(1));
	float y = Math.abs(event.getY(0) - event.getY(1));
	return Math.sqrt(x * x + y * y);
    }

    /**
     * 绘制拖动后的图片
     */
    private void drawDrag(Canvas canvas) {
	matrix.reset();
	// The deltas were already checked against the edges in onTouchEvent, so here they are simply
	// added to the stored offset.
	float dx = offsetX + deltaX;
	float dy = offsetY + deltaY;
	matrix.postScale(scale, scale);
	matrix.postTranslate(dx, dy);
	offsetX = dx;
	offsetY = dy;
	canvas.drawBitmap(bitmap, matrix, null);
    }

    /**
     * 对图片进行缩放处理。
     */
    private void drawScaled(Canvas canvas) {
	matrix.reset();
	matrix.postScale(scale, scale);
	float scaledWidth = bitmap.getWidth() * scale;
	float scaledHeight = bitmap.getHeight() * scale;
	float dx = 0f, dy = 0f;
	// The test uses the size from before this zoom step: while the image is narrower than the
	// view, it is centered rather than anchored at the pinch midpoint.
	if (imageWidth < viewWidth) {
	    dx = (viewWidth - scaledWidth) / 2f;
	} else {
	    // Keeps the content under the midpoint in place: offsetX -100, scaleRatio 1.2 and midX 500
	    // give -120 - 100 = -220.
	    dx = offsetX * scaleRatio + midX * (1 - scaleRatio);
	    // 进行边界检查，保证图片缩放后在水平方向上不会偏移出屏幕
	    if (dx > 0) {
		dx = 0;
	    } else if (viewWidth - dx > scaledWidth) {
		dx = viewWidth - scaledWidth;
	    }
	}
	if (imageHeight < viewHeight) {
	    dy = (viewHeight - scaledHeight) / 2f;
	} else {
	    dy = offsetY * scaleRatio + midY * (1 - scaleRatio);
	    // 进行边界检查，保证图片缩放后在垂直方向上不会偏移出屏幕
	    if (dy > 0) {
		dy = 0;
	    } else if (viewHeight - dy > scaledHeight) {
		dy = viewHeight - scaledHeight;
	    }
	}
	matrix.postTranslate(dx, dy);
	offsetX = dx;
	offsetY = dy;
	// The new size decides the next step's centering test and the drag limits.
	imageWidth = scaledWidth;
	imageHeight = scaledHeight;
	canvas.drawBitmap(bitmap, matrix, null);
    }

    public int getCurrentStatus() {
	return status;
    }

    @Override
    protected void onDraw(Canvas canvas) {
	super.onDraw(canvas);
	// A status outside the four constants redraws with the last matrix unchanged.
	switch (status) {
	case STATUS_FIT:
	    drawFit(canvas);
	    break;
	default:
	    canvas.drawBitmap(bitmap, matrix, null);
	    break;
	case STATUS_ZOOM_OUT:
	case STATUS_ZOOM_IN:
	    drawScaled(canvas);
	    break;
	case STATUS_DRAG:
	    drawDrag(canvas);
	    break;
	}
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
	super.onLayout(changed, left, top, right, bottom);
	// The view size only refreshes when the layout changes, and drawFit needs it before the first
	// draw.
	if (changed) {
	    // 分别获取到ZoomImageView的宽度和高度
	    viewWidth = getWidth();
	    viewHeight = getHeight();
	}
    }

    /**
     * 处理各种触屏事件。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
	switch (event.getActionMasked()) {
	case MotionEvent.ACTION_DOWN:
	    if (event.getPointerCount() == 1) {
		downX = event.getX();
		downY = event.getY();
	    }
	    break;
	case MotionEvent.ACTION_MOVE:
	    if (event.getPointerCount() == 1) {
		moved = true;
		float currentX = event.getX();
		float currentY = event.getY();

		// -1 means there is no previous point since the last lift, so the first move gives a delta
		// of 0 instead of a jump.
		if (lastX == -1 && lastY == -1) {
		    lastX = currentX;
		    lastY = currentY;
		}
		status = STATUS_DRAG;
		// The checks below drop the whole delta on an axis when applying it would pull the left or
		// top edge into the view, or the right or bottom edge inside it; with offsetX 0, deltaX 20
		// is dropped.
		deltaX = currentX - lastX;
		deltaY = currentY - lastY;

		// 进行边界检查，不允许将图片拖出边界
		if (offsetX + deltaX > 0) {
		    deltaX = 0;
		} else if (viewWidth - (offsetX + deltaX) > imageWidth) {
		    deltaX = 0;
		}
		if (offsetY + deltaY > 0) {
		    deltaY = 0;
		} else if (viewHeight - (offsetY + deltaY) > imageHeight) {
		    deltaY = 0;
		}
		invalidate();
		lastX = currentX;
		lastY = currentY;
	    } else if (event.getPointerCount() == 2) {
		moved = true;
		// 有两个手指按在屏幕上移动时，为缩放状态
		// 缩放的中心点坐标
		updateMidPoint(event);
		// 记录当前两指之间的距离
		double distance = spacing(event);
		// 进行和上次记录的两指距离进行比较，判断是放大还是缩小
		if (distance > lastSpacing) {
		    // 两只手指之间的距离大于上一次两指之间的距离，为放大状态
		    status = STATUS_ZOOM_OUT;
		} else {
		    // 两只手指之间的距离小于上一次两指之间的距离，为缩小状态
		    status = STATUS_ZOOM_IN;
		}
		// 进行缩放倍数检查，最大只允许将图片放大4倍，最小可以缩小到初始化比例
		if ((status == STATUS_ZOOM_OUT && scale < minScale * ZOOM_SCALE) || (status == STATUS_ZOOM_IN && scale > minScale)) {
		    // The spacing ratio is kept for drawScaled: going from 200 px to 220 px gives 1.1, so
		    // scale 1.0 becomes 1.1.
		    scaleRatio = (float) (distance / lastSpacing);
		    scale = scale * scaleRatio;
		    // 将缩放倍数限制在允许的范围内
		    if (scale > minScale * ZOOM_SCALE) {
			scale = minScale * ZOOM_SCALE;
		    } else if (scale < minScale) {
			scale = minScale;
		    }
		    invalidate();
		    // lastSpacing only moves on when a step is applied, so while the scale is at a limit
		    // the comparison stays against the last applied spacing.
		    lastSpacing = distance;
		}
	    }
	    break;
	case MotionEvent.ACTION_POINTER_DOWN:
	    if (event.getPointerCount() == 2) {
		// 当有两个手指按在屏幕上时，计算两指之间的距离
		lastSpacing = spacing(event);
	    }
	    break;
	case MotionEvent.ACTION_UP:
	    if (event.getPointerCount() == 1) {
		// A lift within 10 px of the down point on both axes counts as a tap, even after move
		// events.
		float dX = Math.abs(event.getX() - downX);
		float dY = Math.abs(event.getY() - downY);
		if (dX < 10 && dY < 10) {
		    moved = false;
		}
	    }
	    LogUtils.debug("ACTION_UP", "" + moved);
	    // Reset so the next drag's first move starts with a zero delta.
	    lastX = -1;
	    lastY = -1;
	    if (!moved) {
		if (clickListener != null) {
		    clickListener.onClick();
		}
	    } else {
		// Cleared here too, so the next gesture starts out as a possible tap.
		moved = false;
	    }
	    break;
	case MotionEvent.ACTION_POINTER_UP:
	    // When one of two fingers lifts, the drag anchor is reset so the remaining finger does not
	    // make the image jump.
	    if (event.getPointerCount() == 2) {
		lastX = -1;
		lastY = -1;
	    }
	    break;
	default:
	    break;
	}

	// Every event is consumed, so the view gets the rest of each gesture.
	return true;
    }

    /**
     * 设置当前的status。
     */
    public void setCurrentStatus(int status) {
	// Setting STATUS_FIT makes the next draw refit the image and recompute minScale.
	this.status = status;
    }

    /**
     * 设置待显示的bitmap。
     */
    public void setImageBitmap(Bitmap bitmap) {
	// Status and matrix are kept, so the new bitmap is drawn in the current mode unless status is
	// set back to STATUS_FIT.
	this.bitmap = bitmap;
	invalidate();
    }

    public void setOnClickListener(OnClickListener clickListener) {
	this.clickListener = clickListener;
    }

    public interface OnClickListener {
	public void onClick();
    }
}

/*
 * Draws one 20-pixel dot bitmap per page, 40 pixels apart, with the current page in a darker
 * bitmap. setTotalPage and setCurrentPage set the count and selection that onDraw reads. type
 * picks either right-aligned dots on the bottom edge or centered dots 20 pixels higher.
 */
package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.quanoria.max99.R;

public class PageIndicatorView extends View {
    private int currentPage = -1;
    private int totalPage = 0;
    private int type = 0; // 0为直接绘制 1为求出其中的点

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF000000);

        Rect viewRect = new Rect();
        getDrawingRect(viewRect);
        int start_y;
        int start_x;
        if (type == 0) {
            // The row is n dots plus n-1 gaps, each 20 pixels wide. A width of 300 with 3 pages
            // gives 300-(60+40)=200, so dots start at 200, 240 and 280 and the last ends flush
            // right at 300.
            start_x = viewRect.width() - (totalPage * 20 + (totalPage - 1) * 20);
            start_y = viewRect.height() - 20;
        } else {
            int start = viewRect.width() - (totalPage * 20 + (totalPage - 1) * 20);
            // Halving the leftover space centers the row: with the same numbers, start is 200 and
            // the dots run from 100 to 200.
            start_x = start / 2;
            start_y = viewRect.height() - 40;
        }

        for (int i = 0; i < totalPage; i++) {
            int bitmapId = R.drawable.ic_yuan;
            if (i == currentPage)
                bitmapId = R.drawable.yuan_dark;
            Rect drawRect = new Rect();
            drawRect.left = start_x;
            drawRect.top = start_y;
            drawRect.right = start_x + 20;
            drawRect.bottom = start_y + 20;
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), bitmapId),
                    null, drawRect, paint);
            start_x += 40;
        }
    }

    public void setCurrentPage(int currentPage) {
        // Out-of-range or unchanged pages are ignored and cause no redraw.
        if (currentPage >= 0 && currentPage < totalPage && this.currentPage != currentPage) {
            this.currentPage = currentPage;
            invalidate();
        }
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        // Shrinking the count moves the selection to the new last page, or to -1 for zero pages.
        // No redraw is requested here.
        if (currentPage >= this.totalPage)
            currentPage = this.totalPage - 1;
    }
    public void settype(int type){
        this.type=type;
    }

}

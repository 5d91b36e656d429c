/*
 * Row of dot images marking the current page: the selected dot shows the white icon and every
 * other dot shows the gray one. setup must run first, because it stores the bitmap cache and
 * creates and sizes the dots; reset and setCurrentPage only change the index and repaint through
 * refreshDots.
 */
package com.elderix.sdk.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elderix.sdk.storage.BitmapCache;
import com.elderix.sdk.storage.DimenKey;

public class PageIndicator extends LinearLayout
{
    private int currentPage = 0;
    private ImageView[] dots;
    private int iconMargin = 0;
    private int iconSize = 0;
    private BitmapCache resources = null;
    
    public PageIndicator(Context context) {
        super(context);
    }

    /**
     * Reloads the drawable of every dot; an index outside 0 to length minus 1 leaves all dots
     * gray.
     */
    public void refreshDots() {
        for (int i = 0; i < this.dots.length; ++i) {
            if (i == this.currentPage) {
                this.dots[i].setImageDrawable(this.resources.loadDrawable("page_index_white.png"));
            }
            else {
                this.dots[i].setImageDrawable(this.resources.loadDrawable("page_index_gray.png"));
            }
        }
    }

    /**
     * Moves the selection back to the first dot and repaints.
     */
    public void reset(int dotCount) {
        this.currentPage = 0;
        this.refreshDots();
    }

    public void setup(int dotCount, BitmapCache resourceLoader, DimenKey settings) {
        this.resources = resourceLoader;
        this.iconMargin = settings.getDimen( DimenKey.DimenName.MO_PAGE_IDX_ICON_MG );
        this.iconSize = settings.getDimen( DimenKey.DimenName.MO_PAGE_IDX_ICON_SZ );

        this.removeAllViews();
        
        this.dots = new ImageView[dotCount];
        
        // Layout params are read after addView, which gives each child LinearLayout params. Every
        // dot is iconSize square and only the gaps between dots get iconMargin, so 3 dots of size
        // 10 with margin 4 span 38 pixels.
        for (int i = 0; i < dotCount; ++i) {
            this.dots[i] = new ImageView(this.getContext());
            this.addView(this.dots[i]);
            
            ((LinearLayout.LayoutParams)this.dots[i].getLayoutParams()).width = this.iconSize;
            ((LinearLayout.LayoutParams)this.dots[i].getLayoutParams()).height = this.iconSize;

            if (i < dotCount - 1) {
                ((LinearLayout.LayoutParams)this.dots[i].getLayoutParams()).rightMargin = this.iconMargin;
            }
            else {
                ((LinearLayout.LayoutParams)this.dots[i].getLayoutParams()).rightMargin = 0;
            }
        }
    }

    public void setCurrentPage(int index) {
        this.currentPage = index;
        this.refreshDots();
    }
}

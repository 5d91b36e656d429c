package com.quanoria.max99.ui.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * Keeps scrapped views by position and view type so they can be reused.
 */
public class ViewRecycler {

    /**
     * Active views and their view types.
     */
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    /**
     * Scrap heaps, one per view type.
     */
    private SparseArray<View> singleScrap;
    /**
     * Indexed by view type; singleScrap is the same object as element 0.
     */
    private SparseArray<View>[] scrapViews;
    /**
     * Stays 0, with both heaps null, until setViewTypeCount runs. Call that method before any
     * other.
     */
    private int viewTypeCount;

    /**
     * Retrieve a view from the scrap heap.
     *
     * @param scrap the views to check.
     * @param position the position to check for a view.
     * @return the view if found or <code>null</code> if not.
     */
    /* package */ static View retrieveFromScrap(SparseArray<View> scrap, int position) {
        // Returns the view last scrapped at this position if there is one, else the one with the
        // largest key. E.g. with keys {2,5,9}, position 5 gives 5's view and position 4 gives 9's.
        int size = scrap.size();
        if (size > 0) {
            // See if we still have a view for this position.
            for (int i = 0; i < size; i++) {
                int fromPosition = scrap.keyAt(i);
                View view = scrap.get(fromPosition);
                if (fromPosition == position) {
                    scrap.remove(fromPosition);
                    return view;
                }
            }
            int index = size - 1;
            View view = scrap.valueAt(index);
            scrap.remove(scrap.keyAt(index));
            return view;
        }
        return null;
    }

    /**
     * Trims each scrap heap so it holds no more views than there are active views.
     */
    private void pruneScrap() {
        int activeViewCount = activeViews.length;
        int scrapViewCount = viewTypeCount;

        SparseArray<View>[] scrapViews = this.scrapViews;
        for (int i = 0; i < scrapViewCount; i++) {
            SparseArray<View> scrap = scrapViews[i];
            int scrapCount = scrap.size();
            // A zero or negative difference skips the loop. E.g. 5 scrapped and 3 active removes
            // the two entries with the largest keys.
            int scrapDifference = scrapCount - activeViewCount;
            int scrapIndex = scrapCount - 1;
            for (int j = 0; j < scrapDifference; j++) {
                scrap.remove(scrap.keyAt(scrapIndex));
                scrapIndex--;
            }
        }
    }

    /**
     * Get the view from the scrap heap.
     *
     * @param position the position for the view.
     * @param viewType the view type for the view.
     * @return the view or <code>null</code> if one was not found.
     */
    /* package */ View retrieveScrap(int position, int viewType) {
        // With one type the viewType argument is ignored. With several, an out-of-range type
        // returns null.
        if (viewTypeCount == 1) {
            return retrieveFromScrap(singleScrap, position);
        } else if (viewType >= 0 && viewType < scrapViews.length) {
            return retrieveFromScrap(scrapViews[viewType], position);
        } else {
            return null;
        }
    }

    /**
     * Moves all the active views to the scrap heaps for reuse.
     */
    /* package */ void scrapActiveViews() {
        View[] activeViews = this.activeViews;

        boolean multipleScraps = viewTypeCount > 1;
        SparseArray<View> scrapViews = null;
        if (!multipleScraps) {
            scrapViews = singleScrap;
        }

        int viewCount = activeViews.length;
        // Each view is stored under its index in activeViews, which becomes its key for position
        // matching later.
        for (int i = viewCount - 1; i >= 0; i--) {
            View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];
                activeViews[i] = null;
                activeViewTypes[i] = -1;
                // For a negative type the slot is still cleared, but the view is dropped, not
                // kept.
                if (!shouldRecycle(whichScrap)) {
                    continue;
                }

                if (multipleScraps) {
                    // whichScrap must be below viewTypeCount here, or the index throws.
                    scrapViews = this.scrapViews[whichScrap];
                }
                scrapViews.put(i, victim);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // Clear the accessibility delegate before the view goes to the recycle pool.
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        // Pruned after filling so no heap holds more views than there are active slots.
        pruneScrap();
    }

    /**
     * Put the view into the scrap heap.
     *
     * @param victim the victim to be put into the heap.
     * @param position the position of the view.
     * @param viewType the view type of the view.
     */
    /* package */ void addScrapView(View victim, int position, int viewType) {
        if (viewTypeCount == 1) {
            singleScrap.put(position, victim);
        } else {
            // Requires 0 <= viewType < viewTypeCount; anything else throws
            // ArrayIndexOutOfBoundsException.
            scrapViews[viewType].put(position, victim);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Clear the accessibility delegate before the view goes to the recycle pool.
            victim.setAccessibilityDelegate(null);
        }
    }

    /**
     * Used by {@link #scrapActiveViews()}: only views with a non-negative view type are recycled.
     */
    protected boolean shouldRecycle(int viewType) {
        return viewType >= 0;
    }

    /**
     * Creates one scrap heap per view type.
     */
    public void setViewTypeCount(int viewTypeCount) {
        // At least one view type is required.
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }

        // Calling this again replaces every heap and discards all scrapped views.
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }

        this.viewTypeCount = viewTypeCount;
        // singleScrap aliases element 0, so single-type and multi-type paths share one heap.
        this.singleScrap = scrapViews[0];
        this.scrapViews = scrapViews;
    }
}

/*
 * One-shot layout listener used by ViewUtil.setViewHeightByWidth when the width is not yet known.
 * On the first layout change it sets the height to ratio times the width, then removes itself.
 */
package com.quanoria.max99.util;

import android.view.View;
import android.view.ViewGroup;

final class WidthRatioLayoutListener implements View.OnLayoutChangeListener {
    final View view;
    final double ratio;

    WidthRatioLayoutListener(View view, double ratio) {
        this.view = view;
        this.ratio = ratio;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int
            bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A width of 300 with a ratio of 0.5 gives a height of 150. The cast truncates any
        // fraction.
        layoutParams.height = (int) (ratio * view.getWidth());
        view.setLayoutParams(layoutParams);
        // Unregistering keeps the layout pass that setLayoutParams triggers from running this
        // again.
        view.removeOnLayoutChangeListener(this);
    }
}

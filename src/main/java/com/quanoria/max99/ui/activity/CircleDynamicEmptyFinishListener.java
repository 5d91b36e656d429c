/*
 * FinishClickListener whose onFinishClick does nothing, so the click that triggers it has no
 * effect on CircleDynamicDetailActivity.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class CircleDynamicEmptyFinishListener implements FinishClickListener {
    final CircleDynamicDetailActivity activity;

    CircleDynamicEmptyFinishListener(CircleDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinishClick() {

    }
}

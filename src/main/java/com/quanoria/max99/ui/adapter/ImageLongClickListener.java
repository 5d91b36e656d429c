/*
 * Long-press handler for thumbnails that does nothing and returns false, leaving the event
 * unconsumed.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
    final RoundImageListAdapter adapter;

    ImageLongClickListener(RoundImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}

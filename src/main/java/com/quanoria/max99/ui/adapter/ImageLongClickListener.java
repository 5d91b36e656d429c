package com.quanoria.max99.ui.adapter;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
    final ImageListAdapter3 adapter;

    ImageLongClickListener(ImageListAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        // Not consumed, so releasing still fires the click listener.
        return false;
    }
}

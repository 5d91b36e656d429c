/*
 * Opens ViewPagerImgActivity for a tapped thumbnail, passing the whole URL array as JSON text
 * under "img" and the tapped index under "size".
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.ViewPagerImgActivity;

class ImageClickListener implements View.OnClickListener {
    final RoundImageListAdapter adapter;
    /**
     * Fixed when the listener is built in getView.
     */
    final int position;

    ImageClickListener(RoundImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ViewPagerImgActivity.class);
        intent.putExtra("img", adapter.urls.toString());
        intent.putExtra("size", position);
        adapter.context.startActivity(intent);
    }
}

/*
 * Handles taps on SendPostActivity's image grid, whose positions index the shared
 * BitmapSampler.imagePaths list; a position equal to the list size is treated as the cell after
 * the last image.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.util.BitmapSampler;

class SendPostItemClickListener implements AdapterView.OnItemClickListener {

    private final SendPostActivity activity;

    SendPostItemClickListener(SendPostActivity sendPostActivity) {
        this.activity = sendPostActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // With 3 images at positions 0 to 2, position 3 hides the keyboard for activity.et and
        // calls showpoplist.
        if (position == BitmapSampler.imagePaths.size()) {
            activity.hiddeKey(activity.et);
            activity.showpoplist();

        } else {
            // 进入单张图片大图浏览
            Intent intent = new Intent(activity.context, PhotoActivity.class);
            // PhotoActivity receives the tapped index as the "ID" extra.
            intent.putExtra("ID", position);
            activity.startActivity(intent);
        }
    }
}

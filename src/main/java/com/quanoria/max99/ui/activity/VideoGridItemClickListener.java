/*
 * On an item click, opens VideoPlayActivity with the clicked VideoItem's id in the "id" extra.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.ui.model.VideoItem;

class VideoGridItemClickListener implements AdapterView.OnItemClickListener {

    final VideoGridActivity owner;

    VideoGridItemClickListener(VideoGridActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The click position indexes owner.items directly, so the grid must show the items in that
        // list's order; a non-VideoItem element throws ClassCastException.
        VideoItem item = (VideoItem) owner.items.get(position);
        Intent intent = new Intent(owner.activity, VideoPlayActivity.class);
        intent.putExtra("id", item.getId());
        owner.startActivity(intent);
    }
}

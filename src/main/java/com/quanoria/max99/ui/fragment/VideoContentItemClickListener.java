/*
 * Opens VideoPlayActivity for a tapped grid item, passing that item's id as the "id" extra.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.ui.activity.VideoPlayActivity;
import com.quanoria.max99.ui.model.VideoItem;

class VideoContentItemClickListener implements AdapterView.OnItemClickListener {
    final VideoContentFragment fragment;

    VideoContentItemClickListener(final VideoContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n,
                            final long n2) {
        // The click position indexes videoList directly, the same list and order that
        // VideoContentAdapter.getView binds, so the tapped row and the launched video match.
        final VideoItem videoItem = (VideoItem) this.fragment.videoList.get(n);
        final Intent intent = new Intent(this.fragment.getActivity(), VideoPlayActivity.class);
        intent.putExtra("id", videoItem.getId());
        this.fragment.startActivity(intent);
    }
}

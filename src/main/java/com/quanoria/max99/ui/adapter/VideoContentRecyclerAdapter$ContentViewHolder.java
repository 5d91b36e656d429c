/*
 * Holds the cover, count, title, tag and container views for one video content item, filled by
 * ButterKnife. Taps on the whole row go to a listener that is given this holder and the adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoria.max99.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public class VideoContentRecyclerAdapter$ContentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_video_cover)
        ImageView imVideoCover;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tv_tag)
        TextView tvTag;
        @Bind(R.id.rl_container)
        RelativeLayout rlContanter;
        final VideoContentRecyclerAdapter adapter;

        public VideoContentRecyclerAdapter$ContentViewHolder(VideoContentRecyclerAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
            // Only taps are handled here; unlike the cached-video rows, no long-click listener is
            // attached.
            itemView.setOnClickListener(new ContentItemClickListener(this, adapter));
        }
    }

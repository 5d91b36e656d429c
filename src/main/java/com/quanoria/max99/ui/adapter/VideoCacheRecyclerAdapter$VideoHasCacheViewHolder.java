/*
 * Holds the image, title and detail views of one already-cached video row, and hands click and
 * long-click handling to listener objects built from this holder and its adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * 已缓存视频ViewHolder
 */
class VideoCacheRecyclerAdapter$VideoHasCacheViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvDetial)
        TextView tvDetial;

        final VideoCacheRecyclerAdapter adapter;

        public VideoCacheRecyclerAdapter$VideoHasCacheViewHolder(VideoCacheRecyclerAdapter adapter, View itemView) {
            super(itemView);

            this.adapter = adapter;

            // Fills the annotated fields from the row's layout by id; each listed id must exist in
            // that layout.
            ButterKnife.bind(this, itemView);

            // The listeners are created after binding, so each one receives a holder whose image
            // and text fields are already filled.
            itemView.setOnClickListener(new VideoHasCacheHeroClickListener(this, adapter));

            itemView.setOnLongClickListener(new VideoHasCacheHeroLongClickListener(this, adapter));

        }
    }

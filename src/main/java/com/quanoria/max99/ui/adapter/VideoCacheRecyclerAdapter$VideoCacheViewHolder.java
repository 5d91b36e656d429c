/*
 * Holds the views of one in-progress cached video row, which ButterKnife fills from the layout. It
 * then attaches click and long-click listeners, each built from both this holder and the adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanoria.max99.R;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * 缓存视频ViewHolder
 */
class VideoCacheRecyclerAdapter$VideoCacheViewHolder extends RecyclerView.ViewHolder {

        final VideoCacheRecyclerAdapter adapter;

        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvStatus)
        TextView tvStatus;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvProgress)
        TextView tvProgress;
        @Bind(R.id.progress)
        ProgressBar progress;

        public VideoCacheRecyclerAdapter$VideoCacheViewHolder(VideoCacheRecyclerAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;

            // This must run before the listeners below are built, so their holder's annotated
            // fields are already set; a required id missing from the layout makes binding throw.
            ButterKnife.bind(this, itemView);


            itemView.setOnClickListener(new VideoCacheItemClickListener(adapter, this));


            itemView.setOnLongClickListener(new VideoCacheItemLongClickListener(this, adapter));
        }
    }

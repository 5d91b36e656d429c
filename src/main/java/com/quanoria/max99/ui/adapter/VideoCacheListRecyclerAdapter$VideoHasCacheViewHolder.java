/*
 * Holds one row of the cached-video list, with its image, title and detail views bound by
 * ButterKnife annotations. A tap on the row goes to VideoHasCacheClickListener, and a long press
 * goes to VideoCacheLongClickListener.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;

import butterknife.Bind;
import butterknife.ButterKnife;

class VideoCacheListRecyclerAdapter$VideoHasCacheViewHolder extends  RecyclerView.ViewHolder{
    final VideoCacheListRecyclerAdapter adapter;

    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_detial)
    TextView tvDetial;

    public VideoCacheListRecyclerAdapter$VideoHasCacheViewHolder(VideoCacheListRecyclerAdapter adapter , View v) {
        super(v);
        this.adapter = adapter;
        // Fills the annotated fields from this view; until this call, img, tvTitle and tvDetial
        // are null.
        ButterKnife.bind(this , v);
        v.setOnClickListener(new VideoHasCacheClickListener(this , adapter));
        v.setOnLongClickListener(new VideoCacheLongClickListener(this , adapter));
    }

}

/*
 * Holds the title text view of a sticky section header row, along with a reference to the adapter
 * that created it.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quanoria.max99.R;

/**
 * StickRecyclerView ViewHolder
 */
public class VideoCacheRecyclerAdapter$StickHeaderViewHolder extends RecyclerView.ViewHolder {

        final VideoCacheRecyclerAdapter adapter;

        TextView titleView;


        public VideoCacheRecyclerAdapter$StickHeaderViewHolder(VideoCacheRecyclerAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            // The title is looked up once, when the holder is built, so that later binds reuse it;
            // if the layout lacks this id, the field is left null.
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }

/*
 * Single selection for the video category menu: a tap clears every CatInfo's selected flag, marks
 * the tapped row, reports its position to onCatSelect, and then rebinds all rows.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.ui.model.NewsCatListInfo.CatInfo;

import java.util.Iterator;

class VideoMenuClickListener implements View.OnClickListener {
    final VideoMenuRecyclerAdapter.MenuViewHolder holder;
    final VideoMenuRecyclerAdapter adapter;

    VideoMenuClickListener(VideoMenuRecyclerAdapter.MenuViewHolder holder, VideoMenuRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view) {
        Iterator iterator = ((VideoMenuRecyclerAdapter)this.adapter).catList.iterator();

        // Clearing every flag first leaves at most one category selected.
        while(iterator.hasNext()) {
            CatInfo info = (CatInfo)iterator.next();
            info.setIsSelect(false);
        }

        ((CatInfo)((VideoMenuRecyclerAdapter)this.adapter).catList.get(this.holder.getAdapterPosition())).setIsSelect(true);
        this.adapter.onCatSelect(this.holder.getAdapterPosition());
        // A full refresh is needed because the previously selected row, wherever it is, must also
        // be redrawn.
        this.adapter.notifyDataSetChanged();
    }
}

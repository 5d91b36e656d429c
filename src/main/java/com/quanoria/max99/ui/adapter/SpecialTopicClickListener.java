package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.SpecialTopicActivity;

class SpecialTopicClickListener implements View.OnClickListener {

    final NewMainRecyclerAdapter.SpecialDataViewHolder holder;
    final NewMainRecyclerAdapter adapter;

    SpecialTopicClickListener(NewMainRecyclerAdapter.SpecialDataViewHolder holder, NewMainRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Darkens the title, then opens SpecialTopicActivity for the item at the holder's adapter
        // position, read at click time.
        holder.title.setTextColor(holder.adapter.activity.getResources().getColor(R.color.colorTitleDarker));
        SpecialTopicActivity.startMethod(holder.adapter.activity, holder.adapter.contentList
                .get(holder.getAdapterPosition()).getId());
    }
}

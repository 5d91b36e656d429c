/*
 * Holds a section-title row of the training-camp list. It keeps the enclosing adapter and looks up
 * the title TextView once, so binding code can set the text directly.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quanoria.max99.R;

public class TrainCampStickRecycleAdapter$StickHeaderViewHolder extends RecyclerView.ViewHolder{
    final TrainCampStickRecycleAdapter adapter;
    TextView titleView;
    public  TrainCampStickRecycleAdapter$StickHeaderViewHolder(TrainCampStickRecycleAdapter adapter , View view){
        super(view);
        this.adapter = adapter;
        titleView = (TextView)view.findViewById(R.id.tv_title);
    }
}

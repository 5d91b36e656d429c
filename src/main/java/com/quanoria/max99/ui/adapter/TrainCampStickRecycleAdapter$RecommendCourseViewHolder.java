/*
 * Holds the recommended-course row, made of a container layout and a "more" button that opens
 * recommendations through a RecommendCourseClickListener. Filling the row is handed to the
 * adapter's bindRecommendCourses while the holder is being constructed.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;

public class TrainCampStickRecycleAdapter$RecommendCourseViewHolder extends RecyclerView.ViewHolder {
    final TrainCampStickRecycleAdapter adapter;
    LinearLayout container;
    TextView moreButton;
    public  TrainCampStickRecycleAdapter$RecommendCourseViewHolder(TrainCampStickRecycleAdapter adapter , View view){
        super(view);
        this.adapter = adapter;
        container = (LinearLayout)view.findViewById(R.id.title_container);
        moreButton = (TextView)view.findViewById(R.id.btn_more);
        moreButton.setText("更多推荐");
        moreButton.setOnClickListener(new RecommendCourseClickListener(this , adapter));
        // Runs last because the adapter receives this holder and may use container and moreButton,
        // which must already be assigned.
        adapter.bindRecommendCourses(this);

    }
}

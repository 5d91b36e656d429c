/*
 * Opens the hero detail screen for the tapped row and passes the hero's id as a string extra named
 * id. The position is read from the holder at click time, so the hero comes from the outer
 * adapter's current hero list.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.HerosDetailActivity;
import com.quanoria.max99.ui.model.CourseSearchInfo;

class HeroItemClickListener implements View.OnClickListener{
    final CourseSearchStickRecycleAdapter.HeroAdapter.HeroViewHolder holder;
    final CourseSearchStickRecycleAdapter.HeroAdapter adapter;

    HeroItemClickListener(CourseSearchStickRecycleAdapter.HeroAdapter.HeroViewHolder holder, CourseSearchStickRecycleAdapter.HeroAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.outer.activity.startActivity(new Intent(adapter.outer.activity,
                HerosDetailActivity.class).putExtra("id", "" + ((CourseSearchInfo.HeroListEntity) adapter.outer.info.getHero_list().get(holder.getAdapterPosition())).getId()));
    }
}

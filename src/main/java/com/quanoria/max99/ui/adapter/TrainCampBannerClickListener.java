/*
 * Routes a banner tap: skip type "1" opens course content by the banner's ID, any other skip type
 * opens HerosDetailActivity by its hero ID.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.CourseTxtActivity;
import com.quanoria.max99.ui.activity.CourseVideoActivity;
import com.quanoria.max99.ui.activity.HerosDetailActivity;
import com.quanoria.max99.ui.model.TrainAndRecommendInfo;

/**
 * 顶部轮播图监听器
 */

class TrainCampBannerClickListener implements View.OnClickListener {
    final TrainCampPagerAdapter adapter;
    final TrainAndRecommendInfo.BannerListEntity entity;

    TrainCampBannerClickListener(TrainCampPagerAdapter adapter, TrainAndRecommendInfo.BannerListEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {

        // Skip type is compared as text, and "1".equals is null-safe, so a null skip type takes
        // the hero branch.
        if ("1".equals(entity.getSkip_type())) {

            // Type 1 opens CourseTxtActivity with the ID as a string extra; any other type goes to
            // CourseVideoActivity.startMethod with the ID and title.
            if (entity.getType() == 1) {
                adapter.context.startActivity(new Intent(adapter.context,
                        CourseTxtActivity.class).putExtra("id",
                        "" + entity.getId()));
            } else {
                CourseVideoActivity.startMethod(adapter.context,
                        "" + entity.getId(), entity.getTitle());
            }
        } else {
            adapter.context.startActivity(new Intent(adapter.context,
                    HerosDetailActivity.class).putExtra("id",
                    "" + entity.getHero_id()));

        }
    }
}

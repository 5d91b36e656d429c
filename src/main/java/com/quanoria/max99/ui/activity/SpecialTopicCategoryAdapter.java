/*
 * Category bar adapter for the topic screen. When a category is selected, it stores that
 * category's id from topicCategories on the activity and reloads the content through onRefresh.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;

import com.quanoria.max99.ui.adapter.SpecialTopicRecyclerAdapter;

class SpecialTopicCategoryAdapter extends SpecialTopicRecyclerAdapter {
   final SpecialTopicActivity topicActivity;

   SpecialTopicCategoryAdapter(SpecialTopicActivity topicActivity, Activity activity) {
      super(activity);
      this.topicActivity = topicActivity;
   }

   @Override
   public void onCatSelect(int index) {
      this.topicActivity.categoryId = this.topicActivity.topicCategories.get(index).getId();
      this.topicActivity.onRefresh();
   }
}

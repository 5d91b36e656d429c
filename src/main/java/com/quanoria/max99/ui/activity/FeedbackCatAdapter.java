/*
 * List adapter for feedback categories. convert fills each row, built from the layoutResId passed
 * to BaseListAdapter, by putting the category's name into R.id.items_title.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.model.FeedBackCatData;
import com.quanoria.max99.ui.adapter.BaseListAdapter;
import com.quanoria.max99.ui.adapter.CommonViewHolder;

class FeedbackCatAdapter extends BaseListAdapter<FeedBackCatData> {

  final FeedbackListActivity activity;

  FeedbackCatAdapter(FeedbackListActivity feedbackListActivity, Context context, int layoutResId) {
    // The layout id goes to the base class, so this adapter only sets the text.
    super(context, layoutResId);
    this.activity = feedbackListActivity;
  }

  @Override

  public void convert(CommonViewHolder holder, FeedBackCatData data) {
    ((TextView) holder.getView(R.id.items_title)).setText(data.getName());
  }
}

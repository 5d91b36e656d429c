/*
 * Shows MyFeedBackActivity's feedback entries as list rows on top of BaseListAdapter. The row
 * layout id goes to the superclass constructor, and convert fills one row from one
 * FeedBackDetialData.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.model.FeedBackDetialData;
import com.quanoria.max99.ui.adapter.BaseListAdapter;
import com.quanoria.max99.ui.adapter.CommonViewHolder;

class FeedBackDetailAdapter extends BaseListAdapter<FeedBackDetialData> {

    final MyFeedBackActivity activity ;
    FeedBackDetailAdapter(MyFeedBackActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(CommonViewHolder holder, FeedBackDetialData feedBackData) {
        // Looks up the category, time and content views by id through the holder, then sets the
        // category name, creation time and content text.
        TextView categoryText = (TextView) holder.getView(R.id.tv_feed_cat);
        TextView timeText = (TextView) holder.getView(R.id.tv_time);
        TextView contentText = (TextView) holder.getView(R.id.tv_content);
        categoryText.setText(feedBackData.getCat_name());
        timeText.setText(feedBackData.getCreate_time());
        contentText.setText(feedBackData.getContent());
    }
}

/*
 * When a finish click arrives, hands the stored video URL to setvideo on the activity the context
 * refers to.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;

import com.quanoria.max99.ui.activity.DtDetailActivity;
import com.quanoria.max99.ui.activity.DtListActivity;
import com.quanoria.max99.util.FinishClickListener;

class VideoFinishListener implements FinishClickListener {
    final DtItemViewHolder adapter;
    final Context context;
    final String url;

    VideoFinishListener(DtItemViewHolder adapter, Context context, String url) {
        this.adapter = adapter;
        this.context = context;
        this.url = url;
    }

    @Override
    public void onFinishClick() {
        // The context must be a DtDetailActivity or a DtListActivity; any other type fails the
        // cast with ClassCastException.
        if(this.context instanceof DtDetailActivity) {
            ((DtDetailActivity)this.context).setvideo(this.url);
        } else {
            ((DtListActivity)this.context).setvideo(this.url);
        }

    }
}

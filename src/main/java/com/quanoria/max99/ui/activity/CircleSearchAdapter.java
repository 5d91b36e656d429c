/*
 * Binds each circle search result to a row: a rounded logo loaded by Universal Image Loader, the
 * circle's name, and a background colour that marks the row the user last picked. The picked row
 * is tracked in activity.selectedPosition, which CircleSearchItemClickListener sets on tap.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.widget.RelativeLayout;

import com.quanoria.max99.ui.adapter.BaseListAdapter;
import com.quanoria.max99.ui.adapter.CommonViewHolder;
import com.quanoria.max99.ui.model.CircleSearchInfo;
import com.quanoria.max99.util.DisplayUtil;

class CircleSearchAdapter extends BaseListAdapter<CircleSearchInfo> {
    final CircleSearchActivity activity;

    CircleSearchAdapter(CircleSearchActivity circlesearchactivity, Context context, int i) {
        super(context, i);
        activity = circlesearchactivity;
    }

    @Override
    public void convert(CommonViewHolder commonviewholder, CircleSearchInfo circlesearchinfo) {
        // Corner radius for the logo: 50 dp converted to pixels for this context.
        int i = (int) DisplayUtil.dpToPix(50F, context);
        // The same placeholder is shown while loading, for an empty URL and on failure; these
        // options are rebuilt for every row that is bound.
        commonviewholder.setDisplayImageOptions((new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder())
                .showStubImage(0x7f0201e3).showImageForEmptyUri(0x7f0201e3).showImageOnFail(0x7f0201e3)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(i))
                .build());
        commonviewholder.setImageByUrl(0x7f0c00bb, circlesearchinfo.getLogo_url());
        RelativeLayout relativelayout = (RelativeLayout) commonviewholder.getView(0x7f0c02a8);
        // Highlight the row that was selected last
        if (position == activity.selectedPosition) {
            relativelayout.setBackgroundColor(activity.getResources().getColor(0x7f070050));
        } else {
            relativelayout.setBackgroundColor(activity.getResources().getColor(0x7f0700e0));
        }
        commonviewholder.setText(0x7f0c00a1, circlesearchinfo.getName());
    }
}

/*
 * Category menu adapter that, on selection, stores the chosen category id in VideoFragment and
 * reloads its content.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Context;

import com.quanoria.max99.ui.adapter.VideoMenuRecyclerAdapter;
import com.quanoria.max99.ui.model.NewsCatListInfo;

import java.util.List;

class VideoFragmentCatSelectAdapter extends VideoMenuRecyclerAdapter {
    final VideoFragment fragment;

    VideoFragmentCatSelectAdapter(final VideoFragment fragment, final List list, final Context context) {
        super(list, context);
        this.fragment = fragment;
    }

    @Override
    public void onCatSelect(final int n) {
        // Position n indexes fragment.catList rather than the list handed to the base adapter.
        this.fragment.categoryId = ((NewsCatListInfo.CatInfo) this.fragment.catList.get(n)).getId();
        this.fragment.refreshContent(true);
    }
}

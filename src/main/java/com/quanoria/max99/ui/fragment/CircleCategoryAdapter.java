/*
 * Handles a category tap in the circle menu by storing the chosen category on CircleListFragment,
 * updating its count label and reloading the list.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Context;
import android.view.View;

import com.quanoria.max99.ui.adapter.CircleMenuRecyclerAdapter;

import java.util.List;

class CircleCategoryAdapter extends CircleMenuRecyclerAdapter {
    final CircleListFragment fragment;

    CircleCategoryAdapter(CircleListFragment circleListFragment, List list, Context context) {
        super(list, context);
        fragment = circleListFragment;
    }

    @Override
    public void onCatSelect(int position) {
        fragment.currentCategory = fragment.categories.get(position);
        // Position 0 leaves emptyView as it was; any other choice hides it before the reload.
        if (position != 0) {
            fragment.emptyView.setVisibility(View.GONE);
        }
        fragment.allCircleText.setText("全部(" + fragment.categories.get(position).getCount() + ")");
        fragment.reload();
    }
}

/*
 * Wires TrainingCampMainActivity's views for ButterKnife.bind. bind looks up rv_content into
 * rvContent and routes clicks on im_search and ll_add_camp to the target's onClick, and unbind
 * clears rvContent.
 */
package com.quanoria.max99.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class TrainingCampMainActivity$$ViewBinder<T extends TrainingCampMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field if the layout lacks this id,
        // instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
        target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
        view = finder.findRequiredView(source, R.id.im_search, "method 'onClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
            // being handled, so a fast double tap calls onClick once.
            @Override public void doClick(
                android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_add_camp, "method 'onClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View v
            ) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        // Only the field is cleared; the click listeners set in bind stay on the views.
        target.rvContent = null;
    }
}

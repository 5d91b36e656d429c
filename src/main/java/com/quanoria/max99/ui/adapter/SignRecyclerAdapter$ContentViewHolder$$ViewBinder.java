/*
 * Wires a ContentViewHolder to its row layout. bind looks up the view with id img, stores it in
 * the holder's img field and sets a debouncing click listener that calls the holder's onClick;
 * unbind clears the field again.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class SignRecyclerAdapter$ContentViewHolder$$ViewBinder<T extends SignRecyclerAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description, rather than returning null, when the
    // layout has no view with this id.
    view = finder.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.img = null;
  }
}

/*
 * Looks up the required rv view in the inflated layout, casts it and stores it in the fragment's
 * rv field; unbind clears that field so the view is released.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class HeroListChildFragment$$ViewBinder<T extends HeroListChildFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
      target.rv = finder.castView(view, R.id.rv, "field 'rv'");
}

      @Override public void unbind(T target) {
    target.rv = null;
}
    }

/*
 * Fills a cached-video row holder's img, tvTitle and tvDetial fields with the views that have
 * matching resource ids, using ButterKnife's finder, which fails with the given field name when a
 * required view is missing. unbind sets the three fields back to null so the holder no longer
 * refers to those views.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class VideoCacheListRecyclerAdapter$VideoHasCacheViewHolder$$ViewBinder<T extends VideoCacheListRecyclerAdapter.VideoHasCacheViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_detial, "field 'tvDetial'");
        target.tvDetial = finder.castView(view, R.id.tv_detial, "field 'tvDetial'");
    }

    @Override
    public void unbind(T target) {
        target.img = null;
        target.tvTitle = null;
        target.tvDetial = null;
    }
}

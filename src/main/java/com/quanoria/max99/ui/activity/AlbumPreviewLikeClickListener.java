/*
 * Debounced click handler that routes each accepted click to AlbumPreviewActivity.onClick(View);
 * ButterKnife's DebouncingOnClickListener drops a click that comes right after another before
 * doClick is reached.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumPreviewLikeClickListener extends DebouncingOnClickListener {
  final AlbumPreviewActivity$$ViewBinder binder;
  final AlbumPreviewActivity activity;

  AlbumPreviewLikeClickListener(AlbumPreviewActivity$$ViewBinder paramAlbumPreviewActivity$$ViewBinder, AlbumPreviewActivity paramAlbumPreviewActivity) {
    this.binder = paramAlbumPreviewActivity$$ViewBinder;
    this.activity = paramAlbumPreviewActivity;
  }
  @Override
  public void doClick(View paramView) {
    this.activity.onClick(paramView);
  }
}

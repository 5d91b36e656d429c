/*
 * Debounced click handler that hands accepted clicks to AlbumPreviewActivity.onClick(View);
 * doClick only forwards the view, so all handling happens in that method.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumPreviewShareClickListener extends DebouncingOnClickListener {
  final AlbumPreviewActivity$$ViewBinder binder;
  final AlbumPreviewActivity activity;

  AlbumPreviewShareClickListener(AlbumPreviewActivity$$ViewBinder paramAlbumPreviewActivity$$ViewBinder, AlbumPreviewActivity paramAlbumPreviewActivity) {
    this.binder = paramAlbumPreviewActivity$$ViewBinder;
    this.activity = paramAlbumPreviewActivity;
  }
  @Override
  public void doClick(View paramView) {
    this.activity.onClick(paramView);
  }
}

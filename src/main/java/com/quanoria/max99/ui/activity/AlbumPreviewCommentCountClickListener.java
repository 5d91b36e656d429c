/*
 * Debounced click handler that forwards the clicked view to AlbumPreviewActivity.onClick(View),
 * the same method the collect, like, share, emoji and input listeners call, so that method has to
 * tell the views apart.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumPreviewCommentCountClickListener extends DebouncingOnClickListener {
  final AlbumPreviewActivity$$ViewBinder binder;
  final AlbumPreviewActivity activity;

  AlbumPreviewCommentCountClickListener(AlbumPreviewActivity$$ViewBinder paramAlbumPreviewActivity$$ViewBinder, AlbumPreviewActivity paramAlbumPreviewActivity) {
    this.binder = paramAlbumPreviewActivity$$ViewBinder;
    this.activity = paramAlbumPreviewActivity;
  }
  @Override
  public void doClick(View paramView) {
    this.activity.onClick(paramView);
  }
}

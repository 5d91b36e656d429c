/*
 * Routes clicks from a view bound by AlbumPreviewActivity$$ViewBinder into the activity's
 * onClick(View). It is the same method the other album preview listeners call, and the clicked
 * view is passed through unchanged.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Extends DebouncingOnClickListener so rapid repeat clicks count once. Each accepted click calls
 * activity.onClick(view).
 */
class AlbumPreviewSendCommentClickListener extends DebouncingOnClickListener {
  final AlbumPreviewActivity$$ViewBinder binder;
  final AlbumPreviewActivity activity;

  AlbumPreviewSendCommentClickListener(AlbumPreviewActivity$$ViewBinder paramAlbumPreviewActivity$$ViewBinder, AlbumPreviewActivity paramAlbumPreviewActivity) {
    this.binder = paramAlbumPreviewActivity$$ViewBinder;
    this.activity = paramAlbumPreviewActivity;
  }
  @Override
  public void doClick(View paramView) {
    this.activity.onClick(paramView);
  }
}

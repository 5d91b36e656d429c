/*
 * Passes each click that survives ButterKnife's debounce filter on to
 * AlbumPreviewActivity.onClick(View); any per-view logic lives in that activity method, since
 * doClick here only forwards the view.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumPreviewCommentFieldClickListener extends DebouncingOnClickListener {
  final AlbumPreviewActivity$$ViewBinder binder;
  final AlbumPreviewActivity activity;

  AlbumPreviewCommentFieldClickListener(AlbumPreviewActivity$$ViewBinder paramAlbumPreviewActivity$$ViewBinder, AlbumPreviewActivity paramAlbumPreviewActivity) {
    this.binder = paramAlbumPreviewActivity$$ViewBinder;
    this.activity = paramAlbumPreviewActivity;
  }
  @Override
  public void doClick(View paramView) {
    this.activity.onClick(paramView);
  }
}

/*
 * Debounced click handler for the album preview: after ButterKnife's filter drops quick repeat
 * taps, doClick hands the view to AlbumPreviewActivity.onClick(View), which holds the actual
 * response.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumPreviewEmojiClickListener extends DebouncingOnClickListener {
  final AlbumPreviewActivity$$ViewBinder binder;
  final AlbumPreviewActivity activity;

  AlbumPreviewEmojiClickListener(AlbumPreviewActivity$$ViewBinder paramAlbumPreviewActivity$$ViewBinder, AlbumPreviewActivity paramAlbumPreviewActivity) {
    this.binder = paramAlbumPreviewActivity$$ViewBinder;
    this.activity = paramAlbumPreviewActivity;
  }
  @Override
  public void doClick(View paramView) {
    this.activity.onClick(paramView);
  }
}

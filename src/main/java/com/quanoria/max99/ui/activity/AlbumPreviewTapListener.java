/*
 * Tap listener that toggles rlContainer: VISIBLE becomes INVISIBLE, which keeps its layout space,
 * and any other state, INVISIBLE or GONE, becomes VISIBLE.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.ui.widget.OnViewTapListener;

class AlbumPreviewTapListener implements OnViewTapListener {
  final AlbumPreviewActivity activity;

  AlbumPreviewTapListener(AlbumPreviewActivity paramAlbumPreviewActivity) {
    this.activity = paramAlbumPreviewActivity;
  }
  @Override
  public void onViewTap(View paramView, float paramFloat1, float paramFloat2) {
    if (this.activity.rlContainer.getVisibility() == View.VISIBLE) {
      this.activity.rlContainer.setVisibility(View.INVISIBLE);
      return;
    }
    this.activity.rlContainer.setVisibility(View.VISIBLE);
  }
}

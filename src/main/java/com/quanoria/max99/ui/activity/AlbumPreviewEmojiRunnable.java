/*
 * Runnable that shows layoutEmoji, swaps imgEmoji to drawable 2130838050, and then hides the soft
 * keyboard tied to etComment, in that order.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class AlbumPreviewEmojiRunnable implements Runnable {
  final AlbumPreviewActivity activity;

  AlbumPreviewEmojiRunnable(AlbumPreviewActivity paramAlbumPreviewActivity) {
    this.activity = paramAlbumPreviewActivity;
  }
  @Override
  public void run() {
    this.activity.layoutEmoji.setVisibility(View.VISIBLE);
    this.activity.imgEmoji.setImageResource(2130838050);
    this.activity.hiddeKey(this.activity.etComment);
  }
}

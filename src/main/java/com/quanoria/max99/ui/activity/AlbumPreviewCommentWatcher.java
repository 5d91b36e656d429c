/*
 * Text watcher that recolors the activity's send-comment text after every edit: non-empty comment
 * text gets color resource 2131165215 and empty text gets 2131165330. Only afterTextChanged does
 * work, and it reads etComment's current text rather than the Editable argument, so the color
 * follows etComment whichever field the watcher is attached to.
 */
package com.quanoria.max99.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AlbumPreviewCommentWatcher implements TextWatcher {
  final AlbumPreviewActivity activity;

  AlbumPreviewCommentWatcher(AlbumPreviewActivity paramAlbumPreviewActivity) {
    this.activity = paramAlbumPreviewActivity;
  }
  @Override
  public void afterTextChanged(Editable paramEditable) {
    if (this.activity.etComment.getText().toString().length() > 0) {
      this.activity.tvSendComment.setTextColor(this.activity.getResources().getColor(2131165215));
    } else {
      this.activity.tvSendComment.setTextColor(this.activity.getResources().getColor(2131165330));
    }
  }
  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
  }
  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
  }
}

/*
 * Face-picker callback that inserts the chosen face's name into etComment at the selection start,
 * so a selected range is kept rather than replaced; deletion events are ignored and change
 * nothing.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.thirdparty.face.FaceCorpusListener;
import com.quanoria.max99.thirdparty.face.FaceItem;

class AlbumPreviewFaceListener implements FaceCorpusListener {
  final AlbumPreviewActivity activity;

  AlbumPreviewFaceListener(AlbumPreviewActivity paramAlbumPreviewActivity) {
    this.activity = paramAlbumPreviewActivity;
  }
  @Override
  public void onCorpusDeleted() {
  }
  @Override
  public void onCorpusSelected(FaceItem paramFaceItem) {
    int i = this.activity.etComment.getSelectionStart();
    this.activity.etComment.getText().insert(i, paramFaceItem.getFaceName());
  }
}

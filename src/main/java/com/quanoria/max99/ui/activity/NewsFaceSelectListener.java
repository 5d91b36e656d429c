/*
 * Inserts the chosen face's name into the news comment box at the cursor. Delete requests do
 * nothing.
 */
package com.quanoria.max99.ui.activity;

import android.text.Editable;

import com.quanoria.max99.thirdparty.face.FaceCorpusListener;
import com.quanoria.max99.thirdparty.face.FaceItem;

class NewsFaceSelectListener implements FaceCorpusListener {
  final NewsInfoActivity activity;

  NewsFaceSelectListener(NewsInfoActivity activity) {
  this.activity = activity;
  }

  @Override public void onCorpusSelected(FaceItem item) {
  // The selection start is the cursor, so the name lands where the user is typing rather than at
  // the end.
  int startPosition = activity.commentEdit.getSelectionStart();
  Editable edit = activity.commentEdit.getText();
  edit.insert(startPosition, item.getFaceName());
  }

  @Override public void onCorpusDeleted() {

  }
}

/*
 * Moves an EditText's cursor to the end of its text each time update() is called.
 */
package com.quanoria.max99.thirdparty.face;

import android.widget.EditText;

import com.quanoria.max99.ui.widget.DrawableUpdateCallback;

class EditTextCursorEndListener
  implements DrawableUpdateCallback
{
  EditTextCursorEndListener(FaceManager faceManager, EditText imgLl)
  {
    this.manager = faceManager;
    this.text = imgLl;
  }

  final FaceManager manager;
  final EditText text;
  @Override
  public void update() {
    // The text length is the index just past the last character: with five characters, the cursor
    // lands at 5.
    this.text.setSelection(this.text.getText().length());
  }
}

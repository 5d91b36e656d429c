/*
 * Handles the tag input's keyboard action. A Send action or an Enter key event calls send on
 * AddTagActivity and consumes the event.
 */
package com.quanoria.max99.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AddTagEditorActionListener implements TextView.OnEditorActionListener {
  final AddTagActivity activity;

  AddTagEditorActionListener(AddTagActivity activity) {
  this.activity = activity;
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
  // event can be null when the action comes from the input method, so it is checked before its key
  // code is read.
  if ((actionId == EditorInfo.IME_ACTION_SEND)
          || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
      activity.send();
      return true;
  }

  return false;
  }
}

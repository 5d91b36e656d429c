/*
 * On any touch, hides the keyboard, the comment bar and the emoji panel, and clears emojiShown.
 * Returning false lets the touch go on to the view.
 */
package com.quanoria.max99.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class NewsTouchListener implements View.OnTouchListener {
  final NewsInfoActivity activity;

  NewsTouchListener(NewsInfoActivity activity) {
  this.activity = activity;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
  activity.hiddeKey(activity.commentEdit);
  activity.commentLayout.setVisibility(View.GONE);
  activity.emojiShown = false;
  activity.emojiLayout.setVisibility(View.GONE);

  return false;
  }
}

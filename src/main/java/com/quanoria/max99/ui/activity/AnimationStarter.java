package com.quanoria.max99.ui.activity;

import android.graphics.drawable.AnimationDrawable;

/**
 * Starts the given frame animation when run. Being a Runnable, it can be posted.
 * AnimationDrawable.start has no effect before its view is attached to a window, so this must run
 * after that.
 */
class AnimationStarter implements Runnable {
   final AnimationDrawable drawable;
   final SingleWebViewActivity activity;
   final UserTaskListActivity owner;

   AnimationStarter(SingleWebViewActivity activity, AnimationDrawable drawable) {
      this.activity = activity;
      this.owner = null;
      this.drawable = drawable;
   }

   AnimationStarter(UserTaskListActivity owner, AnimationDrawable drawable) {
      this.activity = null;
      this.owner = owner;
      this.drawable = drawable;
   }

   @Override
   public void run() {
      this.drawable.start();
   }
}

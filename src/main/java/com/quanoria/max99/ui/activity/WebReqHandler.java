/*
 * Ends the loading indicator when any message arrives: it stops the frame animation and hides the
 * ll view.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quanoria.max99.R;

class WebReqHandler extends Handler {
   final AnimationDrawable drawable;
   final SingleWebViewActivity activity;

   WebReqHandler(SingleWebViewActivity activity, AnimationDrawable drawable) {
      this.activity = activity;
      this.drawable = drawable;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // isRunning guards stop, so a repeated message does no harm.
      if(this.drawable.isRunning()) {
         this.drawable.stop();
      }

      // The lookup is null-checked, so a layout without ll is skipped.
      if(this.activity.findViewById(R.id.ll) != null) {
         this.activity.findViewById(R.id.ll).setVisibility(View.GONE);
      }

   }
}

/*
 * On click, starts ShsqActivity and then finishes this protocol activity, so the protocol screen
 * is replaced rather than left underneath.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

class ProtocolBackListener implements View.OnClickListener {
   final ShxyActivity activity;

   ProtocolBackListener(ShxyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
	   this.activity.startActivity(new Intent(this.activity.activityContext, ShsqActivity.class));
	   this.activity.finish();
   }
}

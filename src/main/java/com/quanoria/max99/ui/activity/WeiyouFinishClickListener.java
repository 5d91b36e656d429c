/*
 * Closes MyWeiyouActivity on click by calling finish.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class WeiyouFinishClickListener implements View.OnClickListener {
  final MyWeiyouActivity activity;

  WeiyouFinishClickListener(MyWeiyouActivity activity) {
  this.activity = activity;
  }

  @Override public void onClick(View v) {
  activity.finish();
  }
}

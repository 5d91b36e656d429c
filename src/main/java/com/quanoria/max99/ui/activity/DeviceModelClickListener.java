/*
 * On click, replaces whatever is in the activity's edit text with the device model string from
 * Build.MODEL.
 */
package com.quanoria.max99.ui.activity;

import android.os.Build;
import android.view.View;

class DeviceModelClickListener implements View.OnClickListener {
  final CustomSettingActivity activity;

  DeviceModelClickListener(CustomSettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.editText.setText(Build.MODEL);
  }
}

/*
 * Click listener that opens the system location source settings screen through the fragment, so
 * the user can turn on location services.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

class DtLocationSettingsClickListener implements View.OnClickListener {
  final DtFragment fragment;
  
  DtLocationSettingsClickListener(DtFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v) {
    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    fragment.startActivity(intent);
  }
}

/*
 * Turns a list click into an item index by subtracting 2, so position 2 calls showpopsex(0) and
 * position 5 calls showpopsex(3). Positions 0 and 1 do nothing.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class DtSexItemClickListener implements AdapterView.OnItemClickListener {
  final DtDetailActivity activity;

  DtSexItemClickListener(DtDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the first two rows are list headers
        if (position >= 2) {
            activity.showpopsex(position - 2);
        }
    }
}

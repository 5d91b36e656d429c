/*
 * Dynamics that belong to a circle open the circle popup menu. Others open a ShareDialog with the
 * dynamic's share title, abstract, image, URL and the shareBitmap, which DtDetailBitmapHandler
 * fills in.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class DtShareClickListener implements View.OnClickListener {
  final DtDetailActivity activity;

  DtShareClickListener(DtDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
      if (activity.dynamicItem.isBelongsToCircle()) {
          activity.showPopMenuForCircleDynamic();
      } else {
          // shareBitmap is read at click time, so the dialog gets whatever bitmap has been stored
          // so far.
          ShareDialog shareDialog = new ShareDialog(activity.activity,
                  activity.dynamicItem.getShareTitle(),
                  activity.dynamicItem.getShareAbstract(), activity.dynamicItem.getShareImg(),
                  activity.dynamicItem.getShareUrl(), activity.shareBitmap);
          shareDialog.show();
      }
    }
}

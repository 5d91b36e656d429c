/*
 * The dynamic's owner, or a user whose identity is "4", triggers handleBackPress. Everyone else
 * reports the dynamic with type "1" and closes the popup.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.ReportApi;

class DtReportClickListener implements View.OnClickListener {
  final DtDetailActivity activity;

  DtReportClickListener(DtDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
        if (activity.dynamicItem.getUid().equals(activity.userInfo.getUidd()) || "4".equals(activity.userInfo.getIdentity())) {
            // On this path the popup is not dismissed here.
            activity.handleBackPress();
        } else {
            ReportApi.Jubao(activity.activity, activity.dynamicItem.getId(),
                    "1", true, new DtReportResultHandler(DtReportClickListener.this));
            activity.popupWindow.dismiss();
        }
    }
}

/*
 * Looks up the feedback screen's views in the given source and stores the description field,
 * contact field, grid and device info label on SubmitFeedBackActivity. Clicks on the back and
 * submit buttons go to its single onClick method, and unbind clears the stored views.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class SubmitFeedBackActivity$$ViewBinder<T extends SubmitFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_discription, "field 'etDiscription'");
    target.etDiscription = (EditText) finder.castView(view, R.id.et_discription, "field 'etDiscription'");
    view = (View) finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = (GridView) finder.castView(view, R.id.gv, "field 'gv'");
    view = (View) finder.findRequiredView(source, R.id.et_contacts, "field 'etContacts'");
    target.etContacts = (EditText) finder.castView(view, R.id.et_contacts, "field 'etContacts'");
    view = (View) finder.findRequiredView(source, R.id.tv_device_info, "field 'tvDeviceInfo'");
    target.tvDeviceInfo = (TextView) finder.castView(view, R.id.tv_device_info, "field 'tvDeviceInfo'");
    // Both buttons share one handler, which tells them apart by the clicked view's id, so the view
    // is passed through.
    view = (View) finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The debounced listener ignores a repeat tap made before the first is handled, so one tap
    // sends one submission.
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * The two buttons were never stored in fields, so only the four view fields are reset.
   */
  @Override public void unbind(T target) {
    target.etDiscription = null;
    target.gv = null;
    target.etContacts = null;
    target.tvDeviceInfo = null;
  }
}

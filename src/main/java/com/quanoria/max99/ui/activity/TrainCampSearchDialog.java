/*
 * Search dialog for MyTrainCampActivity. It opens CourseSearchActivity with the entered text, then
 * dismisses itself.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;

class TrainCampSearchDialog extends SearchDialog{
  final MyTrainCampActivity activity;

  TrainCampSearchDialog(MyTrainCampActivity activity, Context context) {
  super(context);
  this.activity = activity;
  }

  @Override public void search(String searchContent) {
  CourseSearchActivity.startMethod(activity, searchContent);
  dismiss();
  }
}

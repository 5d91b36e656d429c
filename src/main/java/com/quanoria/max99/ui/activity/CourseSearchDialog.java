/*
 * Turns a submitted search into a course query and closes the dialog.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;

import com.quanoria.max99.http.QuanoriaApiRequests;

class CourseSearchDialog extends SearchDialog {

  private final CourseSearchActivity activity;

  CourseSearchDialog(final CourseSearchActivity activity, final Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void search(String content) {
    // Kept on the activity so later page loads reuse this keyword.
    this.activity.keyWord = content;
    new QuanoriaApiRequests().searchCourse(this.activity.keyWord);
    this.dismiss();
  }

}

/*
 * Completion dialog for a course. When created, it reports the course as finished through
 * successCourse. It then lets the user pick a rating and send a comment rating through
 * updateCourseRecordComment for the record id set with setRid. Both calls use the current user's
 * uid read from UserInfo built on the stored context.
 */
package com.quanoria.max99.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.ui.model.UserInfo;

public class CourseFinishDialog extends Dialog {

    /**
     * Bound to the views by the generated ViewBinder when ButterKnife.bind runs in onCreate.
     */
    @OnClick({R.id.iv_close, R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4, R.id.btn_yes, R.id.btn_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // rb1 to rb4 only store the rating locally; nothing is sent until yes or again is
            // pressed.
            case R.id.rb1:
                rating = "1";
                break;
            case R.id.rb2:
                rating = "2";
                break;
            case R.id.rb3:
                rating = "3";
                break;
            case R.id.rb4:
                rating = "4";
                break;

            // Both sending buttons overwrite rating ("5" or "6") before the request, so the value
            // from rb1 to rb4 is replaced at send time. The dialog closes right after the request
            // is started.
            case R.id.btn_yes:
                rating = "5";
                new TrainCampApiManager().updateCourseRecordComment(rid, new UserInfo(context).getUidd(), rating);
                dismiss();
                break;
            case R.id.btn_again:
                rating = "6";
                new TrainCampApiManager().updateCourseRecordComment(rid, new UserInfo(context).getUidd(), rating);
                dismiss();
                break;
        }
    }

    private Context context;
    /**
     * Stays "" unless setRid is called before a sending button is pressed.
     */
    private String rid = "";
    /**
     * Still "0" when onCreate runs, because clicks can only happen after the layout is bound.
     */
    private String rating = "0";
    private String courseId;

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRid() {
        return rid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_finish);
        ButterKnife.bind(this);
        // Runs each time the dialog is created. courseId is null when the one-argument constructor
        // was used.
        new TrainCampApiManager().successCourse(courseId, new UserInfo(context).getUidd(), rating);
    }

    /**
     * Both constructors keep the context so onClick and onCreate can read the user id.
     */
    public CourseFinishDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public CourseFinishDialog(Context context, String courseId) {
        super(context, R.style.Dialog);
        this.context = context;
        this.courseId = courseId;
    }
}

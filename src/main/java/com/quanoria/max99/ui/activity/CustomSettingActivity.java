/*
 * Lets the user edit a device name kept in the "dev" preference. On open the field shows the saved
 * name, or Build.MODEL when nothing has been saved. A reset control puts Build.MODEL back, and
 * save writes the field's text and closes the screen.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.MyEditText;
import com.quanoria.max99.util.PrefsHelper;

@SuppressLint("NewApi")
public class CustomSettingActivity extends BaseActivity implements View.OnClickListener {

    CustomSettingActivity activity;

    MyEditText editText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xgphone);
        activity = this;

        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);

        editText = (MyEditText) findViewById(R.id.et);
        // "-1" marks an unset preference, so a saved value of exactly "-1" also shows Build.MODEL.
        if (new PrefsHelper(activity).getValue("dev", "-1").equals(
                "-1")) {
            editText.setText(Build.MODEL);
        } else {
            editText.setText(new PrefsHelper(activity).getValue("dev"));
        }

        findViewById(R.id.tv_yincang).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                editText.setText(Build.MODEL);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save://保存
                // The text is saved as typed, including an empty string.
                new PrefsHelper(activity).setValue("dev",
                        editText.getText().toString());
                showToast("修改成功");
                finish();
            default:
                break;
        }
    }


}

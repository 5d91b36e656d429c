/*
 * Shows a result screen: the back and cancel buttons close it, and the share button opens a
 * ShareDialog filled from the extras of the launching intent.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.quanoria.max99.R;

public class ShjgActivity extends BaseActivity implements View.OnClickListener {
    ShjgActivity activity;
    String text = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shjg);
        activity = this;

        findViewById(R.id.img_left).setOnClickListener(activity);
        findViewById(R.id.btn_share).setOnClickListener(activity);
        findViewById(R.id.btn_cancel).setOnClickListener(activity);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_share:
                // The extras "title", "des", "logo" and "share" go to the dialog in that order.
                // getStringExtra gives null for any missing extra, and the last argument is always
                // null.
                ShareDialog dialog = new ShareDialog(activity, getIntent()
                        .getStringExtra("title"), getIntent()
                        .getStringExtra("des"), getIntent().getStringExtra(
                        "logo"), getIntent().getStringExtra("share"), null);
                dialog.show();
                break;
        }
    }


}

/*
 * Shows the feedback success screen and closes it when its done view is tapped.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;

public class FeedBackSuccessActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_success);
        // This must come after setContentView, because binding looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.iv_done)
    public void onClick() {
        finish();
    }
}

/*
 * Displays one feedback entry and, when there is one, its reply, from a FeedBackDetialData passed
 * in the intent under "data".
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.model.FeedBackDetialData;

public class FeedBackReplyDetailActivity extends BaseActivity {

    @Bind(R.id.tv_create_time)
    TextView         tvCreateTime;
    @Bind(R.id.tv_content)
    TextView         tvContent;
    @Bind(R.id.tv_reply_time)
    TextView         tvReplyTime;
    @Bind(R.id.tv_reply_content)
    TextView         tvReplyContent;
    @Bind(R.id.rl_reply)
    LinearLayout     rlReply;
    private FeedBackDetialData feedbackDetail;

    /**
     * Builds the intent other screens use to open this one. The data must be Parcelable, because
     * onCreate reads it with getParcelableExtra.
     */
    public static void startMethod(Activity activity, FeedBackDetialData data) {
        Intent intent = new Intent(activity, FeedBackReplyDetailActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    private void handleBackPress() {
        tvCreateTime.setText(feedbackDetail.getCreate_time());
        tvContent.setText(feedbackDetail.getContent());
        // The reply block is shown only when the reply content is non-empty. Otherwise it is
        // hidden, so a reply time never appears on its own.
        if (!TextUtils.isEmpty(feedbackDetail.getReply_content())) {
            tvReplyTime.setText(feedbackDetail.getReply_time());
            tvReplyContent.setText(feedbackDetail.getReply_content());
            rlReply.setVisibility(View.VISIBLE);
        }
        else {
            rlReply.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_reply);
        // Read before binding. handleBackPress dereferences it, so a missing extra fails there.
        feedbackDetail = getIntent().getParcelableExtra("data");
        // Must come before handleBackPress, because the @Bind fields stay null until this call.
        ButterKnife.bind(this);
        handleBackPress();

    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}

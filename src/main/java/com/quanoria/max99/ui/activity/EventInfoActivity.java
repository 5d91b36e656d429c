/*
 * Shows an event's details in native text views, with a sign-up popup and a collect button.
 * onCreate requests the details by the intent's id. The handler's case 1 stores the parsed
 * EventItem and fills the title, dates, address with distance, and collect icon. The collect
 * button calls EventRequest.coll on the same handler, and case 8 marks the icon as collected on
 * success. The sign-up popup opens or copies the event's url and needs eventItem to be loaded
 * first.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.EventRequest;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.ui.model.EventItem;
import com.quanoria.max99.util.CommonUtils;

@SuppressLint("NewApi")
public class EventInfoActivity extends BaseActivity implements OnClickListener {

    EventInfoActivity activity;
    String eventId = "";
    EventItem eventItem;
    TextView signupText, titleText, timeText, locationText, contentText;
    ImageView imageView, collIcon;
    RelativeLayout collLayout, backLayout;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_baoming:
                showpopcheck();
                break;

            case R.id.rl_coll:
                // Sends the same request whatever the current state. Case 8 only ever sets the
                // collected icon and never resets it.
                EventRequest.coll(activity, eventId, true, handler);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /* 网络请求结果 */
    Handler handler = new Handler() {
        @SuppressWarnings("static-access")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    // Stores the parsed item before rendering, because handleBackPress and the
                    // popup both read this field.
                    eventItem = EventRequest.GetDetailInfo(activity, msg);
                    handleBackPress();

                    break;

                case 8:

                    if (NewsRequests.getMsg(activity, msg)) {
                        showToast("收藏成功~");
                        collIcon.setImageResource(R.drawable.ic_started);

                    }

                    break;

                default:

                    break;
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventdetail);
        activity = this;
        eventId = getIntent().getStringExtra("id");

        signupText = (TextView) findViewById(R.id.tv_baoming);
        titleText = (TextView) findViewById(R.id.tv_title);
        timeText = (TextView) findViewById(R.id.tv_time);
        locationText = (TextView) findViewById(R.id.tv_dingwei);
        contentText = (TextView) findViewById(R.id.tv_content);
        imageView = (ImageView) findViewById(R.id.img);
        collIcon = (ImageView) findViewById(R.id.img_coll);
        collLayout = (RelativeLayout) findViewById(R.id.rl_coll);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);

        collLayout.setOnClickListener(activity);
        backLayout.setOnClickListener(activity);
        signupText.setOnClickListener(activity);

        EventRequest.GetDetail(activity, eventId, getIntent().getStringExtra("distance"), true, handler);

    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    void handleBackPress() {
        // isColl "0" shows the empty icon; any other value shows the collected one.
        if ("0".equals(eventItem.getIsColl())) {
            collIcon.setImageResource(R.drawable.ic_start1);
        } else {
            collIcon.setImageResource(R.drawable.ic_started);
        }

        titleText.setText(eventItem.getTitle());
        // Renders as the start, two spaces, a hyphen, two spaces, then the end, e.g. "A  -  B".
        timeText.setText(eventItem.getStartday() + "  -  " + eventItem.getEndday());
        // Joins the address and distance with " | ". getDistance receives longitude before
        // latitude.
        locationText.setText(eventItem.getAddress() + " | " + CommonUtils.getDistance(activity, eventItem.getLongitude(), eventItem.getLatitude()));

    }

    @SuppressWarnings({"deprecation", "deprecation"})
    public void showpopcheck() {
        // Before the detail reply arrives there is no url to show, so the click does nothing.
        if (eventItem == null) {
            return;
        }
        View popview = LayoutInflater.from(this).inflate(R.layout.pop_baoming, null);
        // A full-screen popup. The empty BitmapDrawable background plus outside-touchable lets a
        // tap outside close it.
        final PopupWindow popupWindow = new PopupWindow(popview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        TextView urlView = (TextView) popview.findViewById(R.id.tv_link);

        urlView.setText(eventItem.getUrl());
        // LinkMovementMethod makes any link span in the url text respond to taps.
        urlView.setMovementMethod(LinkMovementMethod.getInstance());

        popview.findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tv_cancle button closes the popup and then opens the sign-up url through
                // CommonUtils.starturl.
                popupWindow.dismiss();

                CommonUtils.starturl(activity, eventItem.getUrl());

            }
        });

        popview.findViewById(R.id.tv_regist).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                //复制到剪切板
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the url as plain text through the android.content ClipboardManager; the
                // popup is already closed when the toast appears.
                cm.setText(eventItem.getUrl());
                showToast("复制成功");
            }
        });

        popupWindow.showAsDropDown(popview);
    }

}

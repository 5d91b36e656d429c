/*
 * Full-screen splash screen that shows a launch-screen display ad and counts down a skip label
 * once per second. When the countdown ends it forwards to GuideActivity if no user id is stored,
 * or to TabMainActivity otherwise. The ticks run on timerHandler and stop on a user click, on a
 * starting ad video, on a click on a muted ad, or on destruction; an ad error or the end of an ad
 * video forwards at once. Guide page data and error messages arrive through EventBus, which is
 * registered sticky between onStart and onStop.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrobex.sdk.Ad;
import com.torrobex.sdk.AdError;
import com.torrobex.sdk.AdListener;
import com.torrobex.sdk.DisplayAd;
import com.torrobex.sdk.I2WAPI;
import com.quanoria.max99.R;
import com.quanoria.max99.http.UserTaskApi;
import com.quanoria.max99.http.model.GuidePagesData;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.StringUtils;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.PrefsHelper;
import com.quanoria.max99.util.ScreenUtils;

import de.greenrobot.event.EventBus;

public class LoadingActivity extends BaseActivity {
    DisplayAd ad;

    @Bind(R.id.tv_time_minus)
    TextView tvTimeMinus;
    @Bind(R.id.img_bg)
    ImageView imgBg;
    @Bind(R.id.fl_time_minus)
    FrameLayout flTimeMinus;
    ImageView imgAd;
    LoadingActivity activity;
    private PrefsHelper prefs;
    GuidePagesData guidePage;
    @Bind(R.id.ll_ad)
    LinearLayout ll_ad;

    /**
     * Set by the click paths that have already started the next screen, and by onEvent when a web
     * url is present; while it is true the countdown's final tick does not forward.
     */
    boolean clicked = false;
    int countdown = 2;
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries an error message from onEvent(CommonInfo); any other what is a
            // countdown tick.
            switch (msg.what) {
                case 1:
                    String message = (String) msg.obj;
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    handleBackPress();
                    break;
                default:
                    // countdown starts at 2 and the first tick is posted 1 s after onCreate. The
                    // label reads 2 at 1 s and 1 at 2 s, and the tick at 3 s finds 0 and forwards
                    // unless clicked. Each positive tick schedules the next one before
                    // decrementing.
                    if (countdown > 0) {
                        this.sendEmptyMessageDelayed(0, 1000);
                        tvTimeMinus.setText("跳过" + countdown--);
                    } else {
                        if (!clicked) {
                            handleBackPress();
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Forwards by stored user id: an empty id goes to GuideActivity and anything else to
     * TabMainActivity; the activity then finishes, so Back does not return to the splash.
     */
    void handleBackPress() {
        // 判断用户状态
        UserInfo userInfo = new UserInfo(this);
        String uid = userInfo.getUidd();
        if (uid.equals("")) {
            startActivity(new Intent(activity, GuideActivity.class));
        } else {
            startActivity(new Intent(activity, TabMainActivity.class));
        }
        finish();
    }

    /**
     * Same routing as handleBackPress, but it marks the screen clicked and removes pending ticks,
     * so the countdown cannot forward a second time.
     */
    public void cancel(View v) {
        clicked = true;
        // 判断用户状态
        UserInfo userInfo = new UserInfo(this);
        String uid = userInfo.getUidd();
        if (uid.equals("")) {
            startActivity(new Intent(activity, GuideActivity.class));
        } else {
            startActivity(new Intent(activity, TabMainActivity.class));
        }
        timerHandler.removeMessages(0);
        finish();
    }

    @OnClick(R.id.img)
    public void onClick() {
        // Clicks do nothing until a guide page with a detail and a web url has arrived.
        if (guidePage == null || guidePage.getDetail() == null)
            return;
        if (guidePage.getDetail().getWeb_url() == null)
            return;
        LogUtils.debug(">>> click ...");

        clicked = true;

        // 判断用户状态
        UserInfo userInfo = new UserInfo(this);
        String uid = userInfo.getUidd();
        // The guide or main screen is started before the ad target, so the target opens on top of
        // it and Back from the target lands there.
        if (uid.equals("")) {
            startActivity(new Intent(activity, GuideActivity.class));
        } else {
            startActivity(new Intent(activity, TabMainActivity.class));
        }

        // object_type is compared as a string: 1 opens the url in AboutActivity, 6 in
        // SingleWebViewActivity, and any other value goes to CommonUtils.toobcoll with the object
        // id and type.
        if (String.valueOf(1).equals(guidePage.getDetail().getObject_type())) {
            LogUtils.debug(">>> ad web ...");

            Intent intent = new Intent(this, AboutActivity.class);
            intent.putExtra("url", guidePage.getDetail().getWeb_url());
            startActivity(intent);
        } else if (String.valueOf(6).equals(guidePage.getDetail().getObject_type())) {
            LogUtils.debug(">>> ad into detail ...");

            Intent intent = new Intent(activity, SingleWebViewActivity.class);
            intent.putExtra("url", guidePage.getDetail().getWeb_url());
            startActivity(intent);
        } else {
            LogUtils.debug(">>> normal ...");

            CommonUtils.toobcoll(this,guidePage.getDetail().getObject_id(), guidePage.getDetail().getObject_type());
        }
        timerHandler.removeMessages(0);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);
        activity = this;
        I2WAPI.onActivityResume(this);
        I2WAPI.onActivityPause(this);

        prefs = new PrefsHelper(activity);
        // imgAd is looked up directly, besides ButterKnife's click binding, and stays unclickable
        // until guide page data arrives in onEvent.
        imgAd = (ImageView) findViewById(R.id.img);
        imgAd.setClickable(false);

        ad =  new DisplayAd(activity, "LAUNCH_SCREEN");

        ad.setAdListener(new AdListener() {

            // Set to 1 once the ad reports a mute; only after that does a click on the ad stop the
            // countdown.
            private int muted = 0;

            @Override
            public void onError(Ad ad, AdError error) {
                LogUtils.debug(error.toString());
                handleBackPress();
            }

            @Override
            public void onAdClicked(Ad ad) {
                if(this.muted == 1){
                    timerHandler.removeMessages(0);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtils.debug(ad.toString());
                // Only the ad this activity created is attached, and only if it yields a view; the
                // ad then starts playing inside ll_ad.
                if(LoadingActivity.this.ad == ad){

                    View view = LoadingActivity.this.ad.getView();

                    if(view != null){
                        ll_ad.addView(view);
                        LoadingActivity.this.ad.play();
                    }
                }
            }

            @Override
            public void onAdImpression(Ad ad) {

            }

            @Override
            public void onVideoStart(Ad ad) {
                // A playing video takes over the timing: ticks stop here and onVideoEnd forwards
                // instead.
                timerHandler.removeMessages(0);
            }

            @Override
            public void onAdMute(Ad ad) {
                this.muted = 1;
            }

            @Override
            public void onAdUnmute(Ad ad) {
            }

            @Override
            public void onVideoEnd(Ad ad) {
                handleBackPress();
            }

            @Override
            public void onVideoProgress(Ad ad, int i, int i1) {

            }
        });

        // ratio is height over width times 100, and the nearest of 178, 167, 160 and 150 wins. For
        // example, 1920x1080 gives about 177.8 and picks the 178 image, while 1280x800 gives 160
        // and picks the 160 image. A ratio nearest 150 sets nothing and leaves the layout's own
        // image.
        double ratio = (double) ScreenUtils.getScreenHeight(this)
                / ScreenUtils.getScreenWidth(this) * 100.0;
        if (Math.abs(178 - ratio) < Math.abs(167 - ratio)) {
            imgBg.setImageResource(R.drawable.bg_startup_178);
        } else if (Math.abs(167 - ratio) < Math.abs(160 - ratio)) {
            imgBg.setImageResource(R.drawable.bg_startup_167);
        } else if (Math.abs(160 - ratio) < Math.abs(150 - ratio)) {
            imgBg.setImageResource(R.drawable.bg_startup_160);
        }

        ad.setWidth(ScreenUtils.getScreenWidth(this));
        ad.loadAd();
        UserTaskApi userTaskApi = new UserTaskApi();
        UserInfo userInfo = new UserInfo(activity);
        userTaskApi.loginTaskInit(userInfo.getUidd());

        timerHandler.sendEmptyMessageDelayed(0, 1000);
        flTimeMinus.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the ad and clearing both handlers keeps queued ticks or the timeout from
        // starting a screen after this activity is gone.
        ad.stop();
        handler.removeCallbacks(timeoutRunnable);
        timerHandler.removeMessages(0);
    }

    Handler handler = new Handler();
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (guidePage == null
                    || StringUtils.isEmpty(guidePage.getDetail().getWeb_url())) {
                handleBackPress();
            }
        }
    };

    /**
     * Receives the guide page, possibly a sticky copy posted before this activity started; it
     * enables clicks on the ad image and posts another tick.
     */
    public void onEvent(GuidePagesData info) {
        guidePage = info;
        imgAd.setClickable(true);
        guidePage.getImg();
        if (guidePage.getDetail() != null
                && !StringUtils.isEmpty(guidePage.getDetail().getWeb_url())) {
            this.clicked = true;
        }
        timerHandler.sendEmptyMessageDelayed(0, 1000);
        flTimeMinus.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the error text to timerHandler as what 1, which toasts it and then forwards.
     */
    public void onEvent(CommonInfo info) {
        Message m = timerHandler.obtainMessage();
        m.what = 1;
        m.obj = info.getMessage();
        timerHandler.sendMessage(m);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // registerSticky also delivers the latest GuidePagesData or CommonInfo already posted as
        // sticky, so data sent before the splash started still arrives.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}

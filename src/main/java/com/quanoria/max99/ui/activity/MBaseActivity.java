/*
 * Base activity that builds an optional custom title bar and hands setup to subclasses through
 * overridable hooks. onCreate fixes the window feature, portrait orientation and content layout.
 * If the title bar is used, it then wires the back, more and type buttons to back, onMoreClick and
 * onTypeClick, and sets their visibility from the show methods. It finishes by calling afterInit
 * and then the abstract init, while onTitleChanged keeps titleView in step with setTitle.
 */
package com.quanoria.max99.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.R;

public abstract class MBaseActivity extends FragmentActivity {


    /**
     * Cast from getApplication in onCreate, so it is null before then.
     */
    protected QuanoriaApplication app;

    /**
     * Called last in onCreate, after the content view and any title bar exist.
     */
    protected abstract void init();

    protected void onMoreClick(View view) {

    }

    protected void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Default content layout; subclasses override it to supply their own.
     */
    protected int getLayoutId() {
        return R.layout.layout_base;
    }

    protected void onTypeClick(View view) {

    }

    protected void back() {
        onBackPressed();
    }

    protected void afterInit() {

    }

    private ImageView backButton;

    protected boolean showBackButton() {
        return true;
    }

    protected boolean showMoreButton() {
        return false;
    }

    protected boolean useTitleBar() {
        return true;
    }

    protected TextView titleView;
    private TextView typeText;
    protected ImageView moreButton;
    protected ImageView typeButton;

    /**
     * Must run after setContentView with FEATURE_CUSTOM_TITLE requested, since setFeatureInt
     * installs common_title and the findViewById calls below expect its views.
     */
    protected void initTitleBar() {
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_title);
        titleView = (TextView) findViewById(R.id.tv_title);
        typeText = (TextView) findViewById(R.id.tv_type);
        moreButton = (ImageView) findViewById(R.id.iv_more);
        typeButton = (ImageView) findViewById(R.id.iv_type);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreClick(v);
            }
        });
        typeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTypeClick(v);
            }
        });
        // Each element is shown or removed by its hook, so a subclass changes the bar only by
        // overriding the show methods; GONE also frees the space.
        backButton.setVisibility(showBackButton() ? View.VISIBLE : View.GONE);
        titleView.setVisibility(showTitle() ? View.VISIBLE : View.GONE);
        typeText.setVisibility(showTypeText() ? View.VISIBLE : View.GONE);
        moreButton.setVisibility(showMoreButton() ? View.VISIBLE : View.GONE);
        typeButton.setVisibility(showTypeButton() ? View.VISIBLE : View.GONE);
    }

    protected boolean showTitle() {
        return true;
    }

    protected boolean showTypeText() {
        return false;
    }

    protected boolean showTypeButton() {
        return false;
    }

    protected String getTitleText() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so this comes first;
        // useTitleBar is asked again below and must give the same answer both times.
        requestWindowFeature(useTitleBar() ? Window.FEATURE_CUSTOM_TITLE : Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        app = (QuanoriaApplication) getApplication();
        if (useTitleBar()) {
            initTitleBar();
            // setTitle reaches onTitleChanged, which copies the text into titleView; the default
            // text is empty.
            setTitle(getTitleText());
        }
        // afterInit runs before init, and both run after the title is set.
        afterInit();
        init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onEvent(Object broadcastEvent) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // titleView is null when no title bar was built, so title changes then only reach the
        // window.
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}

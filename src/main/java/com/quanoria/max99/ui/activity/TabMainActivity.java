/*
 * Hosts the main tab screen: a radio-button tab bar over a container that shows one of four
 * fragments, plus a small badge dot. onCreate reads an optional "fragment" extra to pick the
 * starting tab, builds the bar and first fragment, then starts update, device, location and
 * chat-login work and shows a one-time guide dialog. currentTab indexes into fragments and is
 * shared by initFragments, onNewIntent and onStart. A repeat tap on the checked tab posts a string
 * event on the default EventBus.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.easemob.easeui.EaseConstant;
import com.quanoria.max99.R;
import com.quanoria.max99.common.StorageUtils;
import com.quanoria.max99.http.api.DeviceApi;
import com.quanoria.max99.thirdparty.face.DensityUtil;
import com.quanoria.max99.thirdparty.chat.LoginHelper;
import com.quanoria.max99.ui.fragment.CircleFragment;
import com.quanoria.max99.ui.fragment.FindFragment;
import com.quanoria.max99.ui.fragment.NewsFragment;
import com.quanoria.max99.ui.fragment.UserInfoNewFragment;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.NestRadioGroup;
import com.quanoria.max99.ui.widget.RedPoint;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DisplayUtil;
import com.quanoria.max99.util.PrefsHelper;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.greenrobot.event.EventBus;

public class TabMainActivity extends BaseActivity {

	private NestRadioGroup tabGroup;
	public RedPoint redPoint;

	private CircleFragment circleFragment;
	private FindFragment findFragment;
	private UserInfoNewFragment userInfoFragment;
	public NewsFragment newsFragment;
	Fragment[] fragments;
	public LocationClient locationClient;
	public LocationReceiver locationReceiver;
	public TabMainActivity activity;
	LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
	String coordType = "bd09ll";
	private int initialTab = 0 ;

	int position;
	long lastClickTime;
	
	int currentTab;
	UserInfo userInfo;
	PrefsHelper preferences;

	private void initViews() {
		tabGroup = (NestRadioGroup) findViewById(R.id.nestRadioGroup);
		// Each tab icon is sized to a 25 dp square; setCompoundDrawables draws a drawable at its
		// own bounds, so without setBounds the icon would have empty bounds and not show.
		int dp25 = (int) DisplayUtil.dpToPix(25, this);
		int dp30 = (int) DisplayUtil.dpToPix(30, this);

		RadioButton btn_news = (RadioButton) findViewById(R.id.rb_tab_indexmain);
		Drawable news_top = getResources().getDrawable(R.drawable.btn_icon_topic_news);
		news_top.setBounds(0, 0, dp25, dp25);
		btn_news.setCompoundDrawables(null, news_top, null, null);

		RadioButton btn_find = (RadioButton) findViewById(R.id.rb_tab_find);
		Drawable find_top = getResources().getDrawable(R.drawable.btn_icon_find);
		find_top.setBounds(0, 0, dp25, dp25);
		btn_find.setCompoundDrawables(null, find_top, null, null);

		RadioButton btn_circle = (RadioButton) findViewById(R.id.rb_tab_topic);
		Drawable circle_top = getResources().getDrawable(R.drawable.btn_icon_topic_question);
		circle_top.setBounds(0, 0, dp25, dp25);
		btn_circle.setCompoundDrawables(null, circle_top, null, null);

		RadioButton btn_user = (RadioButton) findViewById(R.id.rb_tab_user);
		Drawable user_top = getResources().getDrawable(R.drawable.btn_icon_user);
		user_top.setBounds(0, 0, dp25, dp25);
		btn_user.setCompoundDrawables(null, user_top, null, null);

		redPoint = (RedPoint) findViewById(R.id.redpoint);
		RelativeLayout.LayoutParams redparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int redwidth = (int) DisplayUtil.dpToPix(10, this);
		// The left margin is 60% of a quarter of the screen width, e.g. 1080 px wide gives 1080 /
		// 4 = 270, times 0.6 = 162 px; the top margin is 5 dp.
		redparams.setMargins((int) ((DisplayUtil.getScreenWidth(this) / 4) * 0.6),
				(int) DisplayUtil.dpToPix(5, this),
                0,
                0);
		redPoint.setLayoutParams(redparams);

		// The radius is half the 10 dp width, so the dot is 10 dp across, e.g. 20 px at density 2
		// gives a radius of 10 px.
		redPoint.setRadius(redwidth/2);
		tabGroup.setOnCheckedChangeListener(new TabMainCheckedChangeListener(this));
		initFragments();
	}


	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setStatusBarTranslucent(boolean translucent) {
		Window window = getWindow();
		WindowManager.LayoutParams winParams = window.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (translucent) {
			winParams.flags |= bits;
		} else {
			// Clearing uses AND with the inverted bit so other window flags stay unchanged;
			// setAttributes is what applies the edited params.
			winParams.flags &= ~bits;
		}
		window.setAttributes(winParams);
	}

	private void initFragments() {
		newsFragment = new NewsFragment();
		circleFragment = new CircleFragment();
		findFragment = new FindFragment();
		userInfoFragment = new UserInfoNewFragment();
		fragments = new Fragment[] { newsFragment, circleFragment, findFragment, userInfoFragment};
		
		// Value 1 adds circleFragment (array index 1) but checks the rb_tab_find button; 3 adds
		// the user fragment; any other value, 2 included, opens the news fragment. isAdded keeps a
		// fragment from being added twice.
		if(initialTab == 1){
			if(!circleFragment.isAdded()){
				getSupportFragmentManager().beginTransaction().add(R.id.tab_contents, circleFragment).commit();
			}
			tabGroup.check(R.id.rb_tab_find);
			currentTab = 1;
		}else if(initialTab == 3){
			if(! userInfoFragment.isAdded()){
				getSupportFragmentManager().beginTransaction().add(R.id.tab_contents, userInfoFragment).commit();
			}
			tabGroup.check(R.id.rb_tab_user);
			currentTab = 3;
		}else{
			if(!newsFragment.isAdded()){
				getSupportFragmentManager().beginTransaction().add(R.id.tab_contents, newsFragment).commit();
			}
			tabGroup.check(R.id.rb_tab_indexmain);
			currentTab = 0;
		}
	}
	
	private void initBackgroundTasks(){
		DeviceApi.Get(activity, false, new Handler());
		// A missing preference counts as "0", so the runnable is scheduled on each creation while
		// the stored value is "0"; 3*60*1000 = 180000 ms, three minutes.
		if(preferences.getValue("sanfenzhong", "0").equals("0")){
			new Handler().postDelayed(new TabMainSanfenzhongRunnable(this), 3*60*1000);
		}
	}

	private void checkUpdate() {
		DeviceApi.update(activity, false, new TabMainUpdateHandler(this));
	}
	
	@SuppressLint("NewApi")
	public static void hideSystemUI(View mView){
        // Hides the status and navigation bars; IMMERSIVE_STICKY lets a swipe reveal them briefly
        // without clearing these flags.
        mView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                   View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                   View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                   View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                   View.SYSTEM_UI_FLAG_FULLSCREEN |
                                   View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	@SuppressLint("NewApi")
	public static void showSystemUI(View mView){
	    // Keeps the layout flags set by hideSystemUI, so content stays laid out behind the bars
	    // and does not jump when they reappear.
	    mView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
	                               View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
	                               View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
	}
	
	public void getLocation(){
		// Defers the location runnable by 100 ms on a Handler bound to the calling thread's
		// looper.
		new Handler().postDelayed(new TabMainLocationRunnable(this), 100);
	}

	@OnClick({R.id.rb_tab_indexmain, R.id.rb_tab_find})
	public void onClick(View view){
		long time = System.currentTimeMillis();
		// Only a repeat tap on the already-checked tab, more than 50 ms after lastClickTime, gets
		// past this; tapping find while news is checked returns here.
		if(view.getId() != tabGroup.getCheckedRadioButtonId() || (time - lastClickTime) <= 50) return;
		switch (view.getId()) {
		case R.id.rb_tab_indexmain: EventBus.getDefault().post(new StringHolder("NEWS")); break;
		case R.id.rb_tab_find: EventBus.getDefault().post(new StringHolder("CIRCLE")); break;
		}
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_main);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The extra is read before initViews because initFragments picks the first fragment from
        // initialTab.
        if(intent != null && intent.hasExtra("fragment")){
			initialTab = intent.getIntExtra("fragment", 0);
		}
		activity = this;
		preferences = new PrefsHelper(this);
		userInfo = new UserInfo(this);

		PushManager.startWork(this, 0, "YOUR_BAIDU_PUSH_API_KEY");
		
		// Converts the static sizes from dp to px only while emojiSize equals 18; once converted
		// on a density above 1 it no longer does, so a recreated activity skips this.
		if(StorageUtils.emojiSize == 18){
			StorageUtils.emojiSize = DensityUtil.dip2px(this, StorageUtils.emojiSize);
			EaseConstant.GIFSIZE = DensityUtil.dip2px(this, 25);
		}
		initViews();
		// Opens CompleteUserInfoActivity on top when StrIsNull holds for the nickname but not for
		// the uid.
		if(CommonUtils.StrIsNull(new UserInfo(activity).getNickname()) && !CommonUtils.StrIsNull(new UserInfo(activity).getUidd())){
			startActivity(new Intent(this, CompleteUserInfoActivity.class));
		}
		// checkUpdate and initBackgroundTasks read activity and preferences, so they must stay
		// after those assignments.
		checkUpdate();
		getLocation();
		initBackgroundTasks();
		new LoginHelper(activity).login();
		if(Build.VERSION.SDK_INT >= 19){
			setStatusBarTranslucent(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
		
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			tintManager.setStatusBarTintResource(android.R.color.transparent);
			tintManager.setStatusBarTintEnabled(true);
		}
		// The guide dialog shows once: the flag is set to "1" right after, so later creations skip
		// it.
		if(preferences.getValue("FLAG_MAIN_GUIDE", "0").equals("0")){
			new CourseGuideDialog(this, 1).show();
			preferences.setValue("FLAG_MAIN_GUIDE", "1");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Only extras 1 and 3 switch the checked tab here; other values change initialTab but
		// leave the current tab.
		if(intent != null && intent.hasExtra("fragment")){
			initialTab = intent.getIntExtra("fragment", 0);
			if(initialTab == 1){
				tabGroup.check(R.id.rb_tab_find);
				currentTab = 1;
			}else if(initialTab == 3){
				tabGroup.check(R.id.rb_tab_user);
				currentTab = 3;
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The badge shows only when the stored flag is set and the user tab (index 3) is not
		// current; INVISIBLE keeps its layout space.
		if(new UserInfo(this).getShowUserRedpoint() && currentTab != 3){
			redPoint.setVisibility(View.VISIBLE);
		}else{
			redPoint.setVisibility(View.INVISIBLE);
		}
	}
}

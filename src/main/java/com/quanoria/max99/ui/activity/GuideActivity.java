/*
 * Shows a full-screen welcome guide: a swipeable pager of captions over a looping background video
 * with looping music, plus entries to the main tabs, registration and login. onCreate builds the
 * pager and its indicator, stores "gudie" as "1" in preferences, and registers a surface callback.
 * The players are created only once the surface exists, and both are released in onStop. onResume
 * skips the guide and opens TabMainActivity whenever UserInfo holds a non-empty user id.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.PageIndicatorView;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.PrefsHelper;
import com.quanoria.max99.util.ScreenUtils;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{
	ViewPager viewPager;
	PageIndicatorView pageIndicator;
	/**
	 * False only while the user drags. The idle and settling states set it to true.
	 */
	boolean isScrolling;

	private RelativeLayout guideLayout;
	private Button registerButton,loginButton;
	MediaPlayer videoPlayer,bgmPlayer;

	private String[] pageTexts = { "寝室大神何言牛 熊爪赛事见分晓", "菜逼就该多读书 抱住大腿NO BB",
			"软萌妹纸带你飞 高级大神让你追","梦里寻她先百度 圈子大神渡一渡" };
	int[] pageImages = { R.drawable.gd1, R.drawable.gd2, R.drawable.gd3,R.drawable.gd4 };

	/**
	 * Stays 0 until onCreate sets it from pageTexts.length, so the adapter reports no pages before
	 * then.
	 */
	int pageCount = 0;
	public class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_guide_page, null);
			RelativeLayout ll = (RelativeLayout)view.findViewById(R.id.ll);
			// Each caption area is two thirds of the screen height, with integer division done
			// first. For example, a 1920-pixel height gives 1920/3*2 = 1280, and 1000 gives 333*2
			// = 666.
			ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenHeight(GuideActivity.this))/3*2));
			TextView tv = (TextView)view.findViewById(R.id.tv);
			// position indexes pageTexts, so pageCount must not exceed its length.
			tv.setText(pageTexts[position]);
			tv.setGravity(Gravity.CENTER);
			((ViewPager)container).addView(view);
			// The view itself is returned as the page key, which is what lets isViewFromObject
			// compare by identity and destroyItem remove it directly.
			return view;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView((View)object);
		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	private SurfaceView surfaceView;

	
	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:
			isScrolling = true;
			break;
		case ViewPager.SCROLL_STATE_DRAGGING:
			isScrolling = false;
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			isScrolling = true;
			break;
		}
	}

	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Keeps the indicator on the page the pager settled on.
		pageIndicator.setCurrentPage(arg0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.viewpagerimg);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageIndicator = (PageIndicatorView) findViewById(R.id.pageview);
		guideLayout = (RelativeLayout) findViewById(R.id.layout_gg);
		registerButton = (Button) findViewById(R.id.btn_register);
		loginButton = (Button) findViewById(R.id.btn_login);
		guideLayout.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		// Set before the adapter is attached so the pager sees one page per caption.
		pageCount = pageTexts.length;
		pageIndicator.setTotalPage(pageCount);
		pageIndicator.settype(1);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(new ImagePagerAdapter());
		pageIndicator.setCurrentPage(0);
		new PrefsHelper(this).setValue("gudie", "1");
		surfaceView = (SurfaceView) findViewById(R.id.sv);
		// Playback is started from surfaceCreated because the video player needs a display
		// surface.
		surfaceView.getHolder().addCallback(surfaceCallback);
	}

	private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceDestroyed(SurfaceHolder arg0) {
		}

		@Override
		public void surfaceCreated(SurfaceHolder arg0) {
			// Every time the surface is created, brand-new video and music players are built and
			// started.
			playVideo();
			playBgm();
		}

		@Override
		public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		}
	};
	
	private void releasePlayers(){
		// Stops and releases whichever players exist. It runs from onStop.
		if (videoPlayer != null) {
			videoPlayer.stop();
			videoPlayer.release();
		}
		if (bgmPlayer != null) {
			bgmPlayer.stop();
			bgmPlayer.release();
		}
	}
	
	protected void playVideo() {
		try {
			videoPlayer = new MediaPlayer();
			videoPlayer.setLooping(true);
			AssetFileDescriptor afd = getApplicationContext().getAssets().openFd("guide_video.mp4");
			// The asset descriptor's offset and length select the video's bytes within the asset
			// file. prepareAsync returns at once, and onPrepared starts playback.
			videoPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			videoPlayer.setDisplay(surfaceView.getHolder());
			videoPlayer.prepareAsync();
			videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer arg0) {
					videoPlayer.start();
				}
			});
			videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer arg0) {

				}
			});
			videoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// On any error a fresh player is built via playVideo. Returning false also
					// triggers the completion listener, which does nothing here.
					playVideo();
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void playBgm() {
		try {
			// MediaPlayer.create returns a prepared player, so start can follow directly. Any
			// exception here is only logged.
			bgmPlayer = MediaPlayer.create(this, R.raw.bgm);
			bgmPlayer.setLooping(true);
			bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			bgmPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		LogUtils.debug(">>> Guide onDestroy()...");
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_gg:
			// Tapping the guide layout goes straight to the main tabs and closes the guide.
			startActivity(new Intent(this, TabMainActivity.class));
			finish();
			break;
		case R.id.btn_register:
			// Registration and login only pause the players. onStop then releases them once the
			// next screen covers this one.
			videoPlayer.pause();
			bgmPlayer.pause();
			startActivity(new Intent(this, RegisterFirstStepActivity.class));
			break;
		case R.id.btn_login:
			videoPlayer.pause();
			bgmPlayer.pause();
			startActivity(new Intent(this, LoginHomeActivity.class));
			break;
		default:
			break;
		}
	}
    @Override
    protected void onStop() {
        releasePlayers();
        super.onStop();
    }
	
    @Override
	protected void onResume() {
		super.onResume();
		// A non-empty user id from UserInfo sends the user to the main tabs and closes the guide
		// on every resume.
		if (!new UserInfo(this).getUidd().equals("")) {
			startActivity(new Intent(this,TabMainActivity.class));
			finish();
		}
	}
}

/*
 * Hosts a swipeable pager of ad pages, built from AdData profiles, with a page indicator, a close
 * button and, on some aspect ratios, a title bar. onCreate makes the window full-screen, then
 * takes profiles, placements and token from saved state if it has them, or else from the intent
 * extras, and builds the layout. Pages register PageEventListeners by index through
 * adEventDelegate, and the controller sends them activation, deactivation, selection,
 * scroll-state, close and back events. selectedIndex follows the page the pager has picked, and
 * activeIndex catches up only when scrolling goes idle. onError is the single exit: it reports the
 * dismissal when an interstitial listener is registered, then finishes the activity.
 */
package com.elderix.sdk.splash;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.sdk.ActivityHost;
import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.net.AdHelper;
import com.elderix.sdk.net.ImageLoader;
import com.elderix.sdk.net.Logger;
import com.elderix.sdk.storage.BitmapCache;
import com.elderix.sdk.storage.DimenKey;
import com.elderix.sdk.storage.DimenKey.DimenName;
import com.elderix.sdk.storage.DisplayProfile.AspectRatio;
import com.elderix.sdk.ui.PageIndicator;
import com.torrobex.sdk.I2WAPI;
import com.torrobex.sdk.I2WAdEventDelegate;
import com.torrobex.sdk.InterstitialAd;
import com.torrobex.sdk.PageEventListener;
import com.torrobex.sdk.SplashViewPager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashController implements ActivityHost.LifecycleDelegate {
  private Handler handler = new Handler();
  private ImageButton closeButton = null;

  /**
   * Set by restoreState so that the first onResume after a restore skips scheduling auto-swipe.
   */
  private boolean restored = false;
  private boolean finished = false;
  /**
   * True only when there is no title bar; the close button then floats over the pager and hides
   * while it scrolls.
   */
  private boolean closeButtonFollowsPage = false;
  private ViewGroup rootLayout;
  private SplashViewPager viewPager;
  private PageIndicator pageIndicator;
  private MultiOfferPagerAdapter pagerAdapter;
  /**
   * The committed page, used to find the current page's listener and its placement.
   */
  private int activeIndex = 0;
  private String token = null;
  private String[] placements = null;

  /**
   * Built from JSON strings; strings that fail to parse are skipped, so it can hold fewer entries
   * than placements.
   */
  private ArrayList<AdData> profiles;
  /**
   * Keyed by page index, as pages register through setOnPageEventListener.
   */
  private SparseArray<PageEventListener> pageEventListeners =
      new SparseArray<PageEventListener>();
  private I2WAdEventDelegate adEventDelegate = new I2WAdEventDelegate() {

    @Override
    public void setOnPageEventListener(int index, PageEventListener listener) {
      pageEventListeners.put(index, listener);
    }

    @Override
    public void onCloseAd() {
      // Ignored once onDestroy has cleared the activity, since onError needs it to finish.
      if (activity != null) SplashController.this.onError();
    }

    @Override
    public int getActivePageIndex() {
      return activeIndex;
    }

    @Override
    public void onStartAd() {}

    @Override
    public void onDisableViewPager() {
      if (viewPager != null) {
        viewPager.setEnableSwipe(false);
      }
    }

    @Override
    public void onEnableViewPager() {
      if (viewPager != null) {
        viewPager.setEnableSwipe(true);
      }
    }

    @Override
    public void onTouchDown() {
      // A touch cancels the pending swipe; only onResume starts the chain again.
      cancelAutoSwipe();
    }

    @Override
    public void onTouchUp() {}
  };
  private FragmentActivity activity = null;
  /**
   * The page the pager most recently selected; it can run ahead of activeIndex while a scroll
   * settles.
   */
  private int selectedIndex = 0;

  public SplashController(FragmentActivity activity) {
    this.activity = activity;
  }

  private void buildLayout(DimenKey dimenKey, BitmapCache bitmapCache) {
    // Separate layout part
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT);

    rootLayout = new RelativeLayout(this.activity);
    rootLayout.setBackgroundColor(Color.BLACK);
    rootLayout.setPadding(0, 0, 0, 0);
    rootLayout.setLayoutParams(params);

    // title bar is only built for aspect ratios other than RATIO_16 and RATIO_15

    ViewGroup titleBar = buildTitleBar(dimenKey, bitmapCache);

    // Only size is set here; the position rules are added below once it is known whether a title
    // bar exists.
    RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
        dimenKey.getSize(DimenName.MO_CLZ_BTN_SZ),
        dimenKey.getSize(DimenName.MO_CLZ_BTN_SZ));
    this.closeButton = new ImageButton(this.activity);
    this.closeButton.setBackgroundColor(Color.TRANSPARENT);
    this.closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
    this.closeButton.setPadding(0, 0, 0, 0);
    this.closeButton.setLayoutParams(params5);
    this.closeButton.setImageDrawable(bitmapCache.loadDrawable("btn_close_nm.png"));
    this.closeButton.setOnTouchListener(ImageLoader.createTouchListener(
        bitmapCache.loadDrawable("btn_close_at.png"),
        bitmapCache.loadDrawable("btn_close_nm.png")));
    this.closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // If the active page's listener returns true from onCloseAd, it has handled the click.
        // Exceptions are ignored, and both they and a false result fall through to closing.
        if (pageEventListeners != null && pageEventListeners.get(activeIndex) != null) {
          try {
            if (pageEventListeners.get(activeIndex)
                .onCloseAd()) return;
          } catch(Exception e) {}
        }
        SplashController.this.onError();
      }
    });

    if (titleBar != null) {
      params5.addRule(RelativeLayout.CENTER_VERTICAL);
      params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      titleBar.addView(this.closeButton);
    } else {
      params5.topMargin = dimenKey.getSize(DimenName.MO_TITLE_MG_T);
      params5.rightMargin = dimenKey.getSize(DimenName.MO_BD_SIDE_MG);
      params5.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        dimenKey.getSize(DimenName.MO_PAGE_IDX_H));
    params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    params2.leftMargin = dimenKey.getSize(DimenName.MO_BD_SIDE_MG);
    params2.rightMargin = dimenKey.getSize(DimenName.MO_BD_SIDE_MG);
    RelativeLayout layout2 = new RelativeLayout(this.activity);
    layout2.setLayoutParams(params2);

    RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        dimenKey.getSize(DimenName.MO_PAGE_IDX_ICON_SZ));
    params3.addRule(RelativeLayout.CENTER_IN_PARENT);
    this.pageIndicator  = new PageIndicator(this.activity);
    this.pageIndicator.setLayoutParams(params3);
    // Needs profiles to be non-null, so PROFILES must reach onCreate through saved state or the
    // intent.
    this.pageIndicator.setup(this.profiles.size(), bitmapCache, dimenKey);
    layout2.addView(this.pageIndicator);

    RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        dimenKey.getSize(DimenName.MO_BD_H));
    if (titleBar == null) {
      params4.topMargin = dimenKey.getSize(DimenName.MO_TITLE_MG_T);
    } else {
      // 1281 is the id that buildTitleBar gives the title bar, so the pager sits just below it.
      params4.addRule(RelativeLayout.BELOW, 1281);
    }

    this.viewPager = new SplashViewPager(this.activity, this.adEventDelegate);
    this.viewPager.setId(1282);
    this.viewPager.setLayoutParams(params4);
    this.pagerAdapter = new MultiOfferPagerAdapter(
        this.activity.getSupportFragmentManager(),
        this.adEventDelegate, this.profiles, this.placements, this.token);
    this.pagerAdapter.currentIndex = 0;
    this.viewPager.setAdapter(this.pagerAdapter);
    // Keeps up to two pages on each side of the current one alive.
    this.viewPager.setOffscreenPageLimit(2);
    this.viewPager.setOnPageChangeListener(this.pageChangeListener);
    this.pageIndicator.reset(this.pagerAdapter.getCount());

    // Added in this order so the floating close button is drawn above the pager and the indicator
    // strip sits last.
    if (titleBar != null) this.rootLayout.addView(titleBar);
    this.rootLayout.addView(this.viewPager);
    if (titleBar == null) {
      this.closeButtonFollowsPage = true;
      this.rootLayout.addView(this.closeButton);
    }
    this.rootLayout.addView(layout2);

    this.activity.setContentView(this.rootLayout);
  }

  private ViewGroup buildTitleBar(DimenKey dimenKey, BitmapCache bitmapCache) {
    AspectRatio fixAspectRatio = dimenKey.getAspectRatio();

    ViewGroup titleBar = null;
    // RATIO_16 and RATIO_15 get no title bar; RATIO_167 uses topbar167, and any other ratio uses
    // topbar178.
    if (fixAspectRatio != AspectRatio.RATIO_16 && fixAspectRatio != AspectRatio.RATIO_15) {
      RelativeLayout.LayoutParams params = null;
      params = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT,
          dimenKey.getSize(DimenName.MO_TITLE_H));
      params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      params.leftMargin = dimenKey.getSize(DimenName.MO_BD_SIDE_MG);
      params.rightMargin = dimenKey.getSize(DimenName.MO_BD_SIDE_MG);
      params.topMargin = dimenKey.getSize(DimenName.MO_TITLE_MG_T);

      RelativeLayout topBarContainer = new RelativeLayout(this.activity);
      topBarContainer.setId(1281);
      topBarContainer.setLayoutParams(params);
      if (fixAspectRatio == AspectRatio.RATIO_167) {
        topBarContainer.setBackgroundDrawable(bitmapCache.loadDrawable("topbar167.png"));
      } else {
        topBarContainer.setBackgroundDrawable(bitmapCache.loadDrawable("topbar178.png"));
      }

      RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
          dimenKey.getSize(DimenName.MO_BD_W),
          dimenKey.getSize(DimenName.MO_TITLE_H));
      params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
      ImageView topMask = new ImageView(this.activity);
      topMask.setImageDrawable(bitmapCache.loadDrawable("mask_top_.9.png"));
      topMask.setScaleType(ImageView.ScaleType.FIT_XY);
      topMask.setLayoutParams(params1);
      topBarContainer.addView(topMask);

      titleBar = topBarContainer;
    }
    return titleBar;
  }

  private void restoreState(Bundle saveState) {
    if (saveState == null) return;

    // "created" is written only by onSaveState, so a bundle without it restores nothing but is
    // still cleared below.
    if (saveState.getBoolean("created")) {
      this.restored = true;
      this.activeIndex = saveState.getInt("active_index");
      // profiles
      String[] profileJsonObjStrs = saveState.getStringArray("profiles");
      if (profileJsonObjStrs != null) {
        this.profiles = new ArrayList<AdData>();
        for (String profileJsonObjStr : profileJsonObjStrs) {
          try {
            this.profiles.add(AdData.fromJson(new JSONObject(profileJsonObjStr)));
          } catch (JSONException e) {
            Logger.error(e);
          }
        }
      }
      this.placements = saveState.getStringArray("placements");
      this.token = saveState.getString("token");
      // Matching selectedIndex to the restored page keeps the first idle scroll from treating it
      // as a page change.
      this.selectedIndex = this.activeIndex;
    }
    // Clearing the bundle means its entries are not read again.
    saveState.clear();
  }

  private Runnable autoSwipeRunnable = new Runnable() {
    @Override
    public void run() {
      if (SplashController.this.viewPager == null
          || SplashController.this.pagerAdapter == null) return;

      // The chain stops on the last page; with 3 pages it ends once activeIndex is 2.
      if (SplashController.this.pagerAdapter.getCount() == 0
          || SplashController.this.activeIndex == SplashController.this
          .pagerAdapter.getCount() - 1) {
        return;
      }
      // Ad types that block auto-swipe end the chain on their page without rescheduling it.
      if (AdData.AdSettings.blocksAutoSwipe(
          SplashController.this.profiles.get(SplashController.this.activeIndex).getType())) return;

      SplashController.this.viewPager.setSwipeSpeed(250);
      // This only starts the scroll; activeIndex moves forward when the scroll goes idle, before
      // the next run three seconds later.
      SplashController.this.viewPager.setCurrentItem(
          SplashController.this.activeIndex + 1, true);
      scheduleAutoSwipe();
    }
  };

  private void scheduleAutoSwipe() {
    if (this.handler != null) {
      // Removing first leaves only one pending auto-swipe.
      this.handler.removeCallbacks(this.autoSwipeRunnable);
      this.handler.postDelayed(this.autoSwipeRunnable, 3000);
    }
  }

  private void cancelAutoSwipe() {
    if (this.handler != null) {
      this.handler.removeCallbacks(this.autoSwipeRunnable);
    }
  }

  private ViewPager.OnPageChangeListener pageChangeListener =
      new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
          // A change is committed only once scrolling settles. The old page is deactivated, then
          // both indices move and every page hears the new index.
          if (state == ViewPager.SCROLL_STATE_IDLE
              && SplashController.this.activeIndex != SplashController.this.selectedIndex) {
            if (SplashController.this.pageEventListeners.get(
                SplashController.this.activeIndex) != null) {
              SplashController.this.pageEventListeners.get(
                  SplashController.this.activeIndex).onDeactive();
            }

            SplashController.this.pagerAdapter.currentIndex
                = SplashController.this.selectedIndex;
            SplashController.this.activeIndex
                = SplashController.this.selectedIndex;

            // notify all listeners for updating page index
            int count = SplashController.this.pageEventListeners.size();
            // Listeners are fetched by key i from 0 to size-1, and an exception from one listener
            // is swallowed so the rest are still told.
            for (int i = 0; i < count; i++) {
              PageEventListener listener = SplashController.this.pageEventListeners.get(i);
              try {
                listener.onPageSelected(SplashController.this.activeIndex);
              } catch(Exception e) {}
            }
          }

          if (SplashController.this.closeButtonFollowsPage) {
            // The floating close button is hidden while the pager is dragged or settling and comes
            // back once it is idle.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
              SplashController.this.closeButton.setVisibility(View.VISIBLE);
            } else {
              SplashController.this.closeButton.setVisibility(View.GONE);
            }
          }

          // notify all listeners for page scroll
          int count = SplashController.this.pageEventListeners.size();
          for (int i = 0; i < count; i++) {
            PageEventListener listener = SplashController.this.pageEventListeners.get(i);
            try {
              listener.onPageScrollStateChanged(state);
            } catch(Exception e) {}
          }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
          // This fires while the swipe is still settling, so the indicator updates before
          // activeIndex does.
          SplashController.this.selectedIndex = position;
          SplashController.this.pageIndicator.setCurrentPage(SplashController.this.selectedIndex);
        }
      };

  public I2WAdEventDelegate getAdEventDelegate() {
    return this.adEventDelegate;
  }

  @Override
  public void onResume() {
    // After a restore, this skips scheduling auto-swipe once and clears the flag.
    if (this.restored) {
      this.restored = false;
    } else {
      scheduleAutoSwipe();
    }
    // Lets the current page resume its own content.
    if (this.pageEventListeners.get(this.activeIndex) != null) {
      this.pageEventListeners.get(this.activeIndex).onActive();
    }
  }

  @Override
  public void onCreate(Bundle saveState) {

    // Full screen part
    this.activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.activity.getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    restoreState(saveState);

    // Profiles are still null when nothing was restored; the intent must then carry extras, or
    // bundle is null here.
    if (this.profiles == null) {
      Bundle bundle = this.activity.getIntent().getExtras();
      this.placements = bundle.getStringArray("PLACEMENTS");
      this.token = bundle.getString("TOKEN");
      String[] profileJsonObjStrs = bundle.getStringArray("PROFILES");
      if (profileJsonObjStrs != null) {
        this.profiles = new ArrayList<AdData>();
        for (String profileJsonObjStr : profileJsonObjStrs) {
          try {
            this.profiles.add(AdData.fromJson(new JSONObject(profileJsonObjStr)));
          } catch (JSONException e) {
            Logger.error(e);
          }
        }
      }
    }

    buildLayout(DimenKey.getInstance(this.activity), BitmapCache.getInstance(this.activity));
  }

  @Override
  public void afterResume() {
    I2WAPI.onActivityResume(this.activity.getApplicationContext());
  }

  @Override
  public void onSaveState(Bundle saveState) {
    // Marks the bundle so restoreState knows to read the other entries.
    saveState.putBoolean("created", true);
    saveState.putInt("active_index", this.activeIndex);
    saveState.putString("token", this.token);
    if (this.profiles != null) {
      String[] profileJsonObjStrs = new String[this.profiles.size()];
      for (int i = 0; i < profileJsonObjStrs.length; i++) {
        // restoreState parses these strings back with AdData.fromJson, so AdData.toString must
        // produce JSON it can read.
        profileJsonObjStrs[i] = this.profiles.get(i).toString();
      }
      saveState.putStringArray("profiles", profileJsonObjStrs);
      // Placements are saved only together with profiles.
      saveState.putStringArray("placements", this.placements);
    }
  }

  @Override
  public void onPause() {
    // The page is deactivated before the pause is reported and the time is recorded.
    if (this.pageEventListeners.get(this.activeIndex) != null) {
      this.pageEventListeners.get(this.activeIndex).onDeactive();
    }

    I2WAPI.onActivityPause(this.activity.getApplicationContext());

    AdManager adManager = AdManager.getInstance(this.activity);
    // Needs placements to be non-null with an entry at activeIndex; the current time is recorded
    // for that placement.
    adManager.recordPlacementTime(this.placements[this.activeIndex], System.currentTimeMillis());
  }

  @Override
  public void onStop() {

  }

  @Override
  public void onDestroy() {
    // Once cleared, onCloseAd events are ignored.
    this.activity = null;
  }

  @Override
  public void onBackPressed() {
    if (this.pageEventListeners.get(this.activeIndex) != null) {
      try {
        // If the active page returns true, it has used the back press; otherwise, or on an
        // exception, the screen closes.
        if (this.pageEventListeners.get(this.activeIndex).onBackPressed()) return;
      } catch(Exception e) {}
    }
    onError();
  }

  @Override
  public void onError() {
    // finished makes this run at most once. The activity is finished whether or not an
    // interstitial listener is registered; only the dismissal report needs one.
    if (!this.finished) {
      this.finished = true;

      // The dismissal report always uses the first profile and first placement, whichever page is
      // active; with pages 0 to 2 and page 2 showing, placements[0] is still reported.
      Object listenerObject
          = AdManager.getInstance(this.activity).getInterstitialListener();
      if (listenerObject != null) {
        InterstitialAd.__InterstitialAdListener listener
            = (InterstitialAd.__InterstitialAdListener) listenerObject;
        AdData profile = null;
        if (this.profiles != null && this.profiles.size() > 0) {
          profile = this.profiles.get(0);
        }
        String placement = null;
        if (this.placements != null && this.placements.length > 0) {
          placement = this.placements[0];
        }
        if (profile != null && placement != null) {
          AdHelper.reportDismiss(this.activity, profile, placement);
        }
        // The listener is told even when the report was skipped because a profile or placement is
        // missing.
        listener.onInterstitialDismissed();
      }
      this.activity.finish();
    }
  }
}

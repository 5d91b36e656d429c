/*
 * Shows a full-screen black screen with a "Processing" dialog while it polls AdManager's status
 * once a second. It waits until the ad list completes or loading fails. onCreate must run first,
 * because it creates the Handler, sets loading and posts the show and poll runnables; both run on
 * the handler's thread after onCreate returns. The loading flag is shared: the poll checks it on
 * every run, abortLoading clears it, and onDestroy reads it to decide whether to end the process.
 * Each outcome is passed on to AdHelper with the activity.
 */
package com.elderix.sdk.splash;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.elderix.sdk.ActivityHost;
import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.net.AdHelper;

public class AdLoadingController implements ActivityHost.LifecycleDelegate {
  /**
   * Stays null until onCreate, so showProgress and startPolling must not be called before it.
   */
  private Handler handler = null;
  private ProgressDialog progressDialog = null;
  private FragmentActivity activity = null;
  /**
   * True from onCreate until abortLoading; only abortLoading clears it.
   */
  private boolean loading = false;

  public AdLoadingController(FragmentActivity activity) {
    this.activity = activity;
  }

  private void showProgress() {
    // Removing first leaves at most one pending show, however often this is called.
    this.handler.removeCallbacks(this.showProgressRunnable);
    this.handler.post(this.showProgressRunnable);
  }

  private void startPolling() {
    // Removing first keeps a single poll chain, so polls never run twice per second.
    this.handler.removeCallbacks(this.pollAdListRunnable);
    this.handler.post(this.pollAdListRunnable);
  }

  private void dismissProgress() {
    if (this.progressDialog != null && this.progressDialog.isShowing()) {
      this.progressDialog.dismiss();
    }
  }

  private void abortLoading() {
    // Clearing loading makes any poll still queued return at its first check, and keeps onDestroy
    // from killing the process.
    this.loading = false;
    this.dismissProgress();
    AdManager.getInstance(this.activity).cancelLoading();

  }

  private Runnable showProgressRunnable = new Runnable() {
    @Override
    public void run() {
      // The dialog is created on first use and reused after that.
      if (AdLoadingController.this.progressDialog == null) {
        AdLoadingController.this.progressDialog
            = new ProgressDialog(AdLoadingController.this.activity);
        AdLoadingController.this.progressDialog.setMessage("Processing");
      }

      if (!AdLoadingController.this.progressDialog.isShowing()) {
        AdLoadingController.this.progressDialog.show();
      }
    }
  };

  private Runnable pollAdListRunnable = new Runnable() {
    @Override
    public void run() {
      // A poll that was already queued when loading was aborted stops here without reading the
      // status.
      if (!AdLoadingController.this.loading) return;

      AdManager adManager = AdManager.getInstance((Context) AdLoadingController.this.activity);
      String status = adManager.getStatus();
      // These statuses end the poll without reposting it, and leave the dialog showing.
      if (status.equals("NONE")
          || status.equals("GETTING_ASSETS")
          || status.equals("COMPLETE_ASSETS")) {
        // no-op
      } else if (status.equals("COMPLETE_ADLIST")) {
        // The dialog is dismissed before AdHelper takes over, so it does not stay on screen above
        // whatever comes next.
        AdLoadingController.this.dismissProgress();
        AdHelper.handleAdListComplete(AdLoadingController.this.activity);
      } else if (status.equals("NETWORK_ERROR")) {
        // Loading is aborted before the error is handed on, so the flag is already clear when
        // AdHelper runs.
        AdLoadingController.this.abortLoading();
        AdHelper.handleNetworkError(AdLoadingController.this.activity);
      } else if (status.equals("ERROR")) {
        AdLoadingController.this.abortLoading();
        AdHelper.handleError(AdLoadingController.this.activity);
      } else {
        // GETTING_ADLIST or any other status: poll again
        AdLoadingController.this.handler.postDelayed(
            AdLoadingController.this.pollAdListRunnable, 1000);
        return;
      }
    }
  };

  @Override
  public void onResume() {

  }

  @Override
  public void onCreate(Bundle saveState) {
    // requestWindowFeature must come before setContentView at the end of this method, or Android
    // rejects it.
    this.activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.activity.getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    this.handler = new Handler();
    // Set before the first poll is posted so that poll does not return at once.
    this.loading = true;
    showProgress();
    startPolling();

    RelativeLayout.LayoutParams params_root = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT);
    RelativeLayout rootLayout = new RelativeLayout(this.activity);
    rootLayout.setBackgroundColor(Color.BLACK);
    rootLayout.setLayoutParams(params_root);

    this.activity.setContentView(rootLayout);
  }

  @Override
  public void afterResume() {

  }

  @Override
  public void onSaveState(Bundle saveState) {

  }

  @Override
  public void onPause() {

  }

  @Override
  public void onStop() {

  }

  @Override
  public void onDestroy() {
    // Dropping the reference releases the activity; no queued poll is removed here.
    this.activity = null;
    // Destroying while the ad list is still loading ends the whole process, not just this
    // activity.
    if (this.loading) {
      Process.killProcess(Process.myPid());
    }
  }

  @Override
  public void onBackPressed() {
    // Only an active load is aborted, which also clears the flag that would make onDestroy end the
    // process.
    if (this.loading) this.abortLoading();
    this.activity.finish();
  }

  @Override
  public void onError() {

  }
}

/*
 * Shows an HTML ad tag in a centered WebView, with a white overlay and a spinner displayed while a
 * page loads. WebPageClient shows the overlay when a page starts and schedules timeoutRunnable one
 * second after the page finishes. If no new page has started by then, the runnable hides the
 * overlay and sets loadTimedOut. From that point on, link navigations count as clicks: handleUrl
 * reports the click and opens the URL in an external app. Before that, it returns false so the
 * WebView loads the URL itself. Lifecycle events are passed to the page through WebViewUtil, and
 * teardown releases the WebView once that helper's callback completes.
 */
package com.elderix.sdk.banner.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.model.AdData.AdElementType;
import com.elderix.sdk.model.AdData.TextAsset;
import com.elderix.sdk.ui.transition.WebViewUtil;

public class WebPage extends AdRenderer {

  protected WebView webView = null;
  protected View overlayView = null;
  protected ProgressBar progressBar = null;
  protected WebViewUtil jsBridge = null;

  protected boolean resumed = false;
  protected boolean pageLoading = false;
  /**
   * Stays true once set, so every navigation after the first timeout is treated as a click.
   */
  protected boolean loadTimedOut = false;

  protected Runnable timeoutRunnable = new Runnable() {

    @Override
    public void run() {
      // If another page started loading within the second, pageLoading is still true and this run
      // does nothing. That page's own onPageFinished then schedules a fresh run.
      if (!pageLoading) {
        loadTimedOut = true;
        setContentVisibility(View.GONE);
        onTimeout();
      }
    }
  };

  private class WebPageClient extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      pageLoading = true;
      setContentVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      pageLoading = false;
      // Each finished page posts another run one second later; handleUrl removes any run still
      // pending.
      handler.postDelayed(timeoutRunnable, 1000L);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return handleUrl(view, url);
    }
  }

  public WebPage(
      Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks callback) {
    super(activity, adType, adData, callback);
  }

  private void releaseWebView() {
    webView = null;
    super.onDestroy();
  }

  private void openExternalUrl(String url) {
    try {
      if (url.indexOf("http") == -1) {
        url = "http://" + url;
      }

      Uri uri = Uri.parse(url);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // Failures such as no app being able to handle the intent are caught and ignored, so the ad
      // keeps running.
      activity.startActivity(intent);
    } catch (Exception e) {
    }
  }

  protected void setContentVisibility(int visibility) {
    if (overlayView != null) {
      overlayView.setVisibility(visibility);
    }
    if (progressBar != null) {
      progressBar.setVisibility(visibility);
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void buildLayout(RelativeLayout container) {
    super.buildLayout(container);

    jsBridge = new WebViewUtil();
    container.setBackgroundColor(Color.BLACK);

    int width = getContentWidth();
    int height = getContentHeight();

    RelativeLayout.LayoutParams webViewParams =
        new RelativeLayout.LayoutParams(width, height);
    webViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);

    // The TAG element must be a TextAsset; its content is loaded into the WebView as an HTML
    // document.
    TextAsset webPageTag = (TextAsset) adData.getElement(AdElementType.TAG);
    String tag = webPageTag.getContent();

    this.webView = new WebView(this.activity);
    WebSettings webSettings = this.webView.getSettings();
    jsBridge.configureSettings(webSettings);

    WebPageClient client = new WebPageClient();
    this.webView.setWebViewClient(client);

    this.webView.setLayoutParams(webViewParams);
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.loadDataWithBaseURL(null, tag, "text/html", "utf-8", null);
    this.webView.setVerticalScrollBarEnabled(false);
    this.webView.setHorizontalScrollBarEnabled(false);
    container.addView(this.webView);

    // The overlay uses the same layout params as the WebView and is added after it, so it covers
    // the web content. It starts visible, and the progress bar, added last and starting gone, sits
    // above both.
    this.overlayView = new View(this.activity);
    this.overlayView.setBackgroundColor(Color.WHITE);
    this.overlayView.setLayoutParams(webViewParams);
    container.addView(this.overlayView);

    RelativeLayout.LayoutParams progressBarParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    this.progressBar = new ProgressBar(this.activity);
    this.progressBar.setId(10001);
    this.progressBar.setLayoutParams(progressBarParams);
    this.progressBar.setVisibility(View.GONE);
    container.addView(this.progressBar);
  }

  protected boolean handleUrl(WebView view, String url) {
    // Every navigation cancels the pending timeout. A redirect during the first load therefore
    // stops that run from ever setting loadTimedOut.
    handler.removeCallbacks(timeoutRunnable);

    boolean handled = false;
    // Before the timeout, this returns false and the WebView loads the URL itself.
    if (loadTimedOut) {
      clickListener.onClick(view);
      openExternalUrl(url);
      handled = true;
    }

    return handled;
  }

  /**
   * Hook that runs after the timeout hides the overlay; it does nothing here.
   */
  protected void onTimeout() {
  }

  @Override
  public boolean onResume() {
    boolean resumed = false;

    if (super.onResume()) {
      resumed = true;
      // The field is updated only when the base class accepted the resume.
      this.resumed = resumed;
      jsBridge.dispatchLifecycle(this.webView, "onResume");
    }

    return resumed;
  }

  @Override
  public boolean onPause() {
    boolean paused = false;

    if (super.onPause()) {
      paused = true;
      this.resumed = !paused;
      jsBridge.dispatchLifecycle(this.webView, "onPause");
    }

    return paused;
  }

  @Override
  public void onDestroy() {
    // super.onDestroy is not called here. releaseWebView calls it from the completion callback, so
    // base teardown waits until the helper has finished with the WebView.
    this.jsBridge.destroyWebView(
      this.handler,
      this.webView,
      new WebViewUtil.DestroyCallback() {
        @Override
        public void onComplete() {
          releaseWebView();
        }
      });
  }

  @Override
  public int getWidth() {
    // The renderer reports its content size as its overall size.
    return this.getContentWidth();
  }

  @Override
  public int getHeight() {
    return this.getContentHeight();
  }

  /**
   * Registered in PageFactoryRegistry under SPLASH_WEBVIEW.
   */
  public static class WebPageFactory implements AdPresenterOwner {

    @Override
    public AdRenderer create(
        Activity activity,
        AdType adType,
        AdData adData,
        AdPresenterOwner.AdPresenterCallbacks callback) {
      return new WebPage(activity, adType, adData, callback);
    }

  }
}

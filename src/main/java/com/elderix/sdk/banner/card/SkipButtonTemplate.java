/*
 * Shows a web page ad on a white container, with a skip button in the top-right corner that
 * triggers the activity's back action. Once the page load has timed out, URL loads are intercepted
 * and dispatched as clicks through the ad's trigger response. A tick loop then reports to the
 * progress listeners every 100 ms. onTimeout and onResume start that loop through releaseWebView,
 * and onPause stops it and pauses each listener.
 */
package com.elderix.sdk.banner.card;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.event.AdEventType;
import com.elderix.sdk.event.EventJsonBuilder;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.model.AdData.ViewKind;
import com.elderix.sdk.net.ImageLoader;
import com.elderix.sdk.storage.ResourceProvider;
import com.elderix.sdk.storage.ResourceProvider.ResourceName;
import com.elderix.sdk.triggerresponse.RedirectHandler;
import com.elderix.sdk.triggerresponse.TriggerKind;
import com.elderix.sdk.triggerresponse.TriggerResponse;

import java.util.ArrayList;

public class SkipButtonTemplate extends WebPage
{
    public static class SkipButtonTemplateFactory implements AdPresenterOwner
    {
        @Override
        public AdRenderer create(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks callback)
        {
            return new SkipButtonTemplate(activity, adType, adData, callback);
        }
    }

    private ResourceProvider resourceProvider;

    public SkipButtonTemplate(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks callback)
    {
        super(activity, adType, adData, callback);

        this.resourceProvider = ResourceProvider.getInstance(this.activity);

        // Starts with an empty listener list; the tick loop and onPause both iterate it.
        this.progressListeners = new ArrayList<ProgressListener>();
    }

    /**
     * Restarts the tick loop only when the load has timed out, the template is resumed, a root
     * view exists and at least one listener is registered. Removing before posting keeps a single
     * chain of callbacks, since each run reposts itself.
     */
    private void releaseWebView()
    {
        if(this.loadTimedOut && this.resumed && 
            this.rootView != null && this.progressListeners.size() > 0)
        {
            this.rootView.removeCallbacks(this.tickRunnable);
            this.rootView.post(this.tickRunnable);
        }
    }

    @Override
    public void buildLayout(RelativeLayout container)
    {
        super.buildLayout(container);

        container.setBackgroundColor(Color.WHITE);

        // The web content is created only when a view factory is set; attachView runs either way.
        if(this.viewFactory != null)
        {
            this.webContent = this.viewFactory.createView(ViewKind.WEBVIEW);
        }
        this.attachView(ViewKind.WEBVIEW);

        // The button size comes from the resource provider, not from the dimension table the card
        // templates use.
        int width = this.resourceProvider.getResourceValue(ResourceName.G_SKIP_WIDTH);
        int height = this.resourceProvider.getResourceValue(ResourceName.G_SKIP_HEIGHT);
        RelativeLayout.LayoutParams imageLP = new RelativeLayout.LayoutParams(width, height);
        imageLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ImageButton skipButton = new ImageButton(this.activity);
        skipButton.setScaleType(ImageView.ScaleType.FIT_XY);
        skipButton.setLayoutParams(imageLP);
        // The activity handles a skip as an ordinary back press.
        skipButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(SkipButtonTemplate.this.activity != null)
                {
                    SkipButtonTemplate.this.activity.onBackPressed();
                }
            }
        });
        skipButton.setBackgroundDrawable(this.assets.loadDrawable("btn_skip_nm.png"));
        // The touch listener swaps in the pressed image and then back to the normal one.
        skipButton.setOnTouchListener(ImageLoader.createTouchListener(
                        this.assets.loadDrawable("btn_skip_at.png"), 
                        this.assets.loadDrawable("btn_skip_nm.png")));

        container.addView(skipButton);
    }

    @Override
    protected boolean handleUrl(WebView webView, String url)
    {
        boolean ret = false;

        // Any URL load cancels the pending timeout, whether or not it is intercepted.
        this.rootView.removeCallbacks(this.timeoutRunnable);

        // Before the timeout nothing is intercepted, and false is returned.
        if(this.loadTimedOut)
        {
            TriggerResponse response = this.adData.getTriggerResponse("*", AdEventType.CLICK);
            TriggerKind triggerKind = null;
            AdManager manager = AdManager.getInstance(this.activity);
            // A failure while building or parsing the event JSON is swallowed and leaves
            // triggerKind null, which is passed on as is.
            try
            {
                String eventJson = EventJsonBuilder.build(manager.getAppId(), manager.getAppVersion(), 
                                                manager.getOsVersion(), manager.getDeviceModel(), 
                                                manager.getCarrier());
                if(eventJson != null)
                {
                    triggerKind = TriggerKind.parse(eventJson);
                }
            }
            catch(Exception e)
            {
            }

            // A RedirectHandler response decides whether the URL opens externally; any other
            // response, or none, dispatches with false.
            if(response != null && response instanceof RedirectHandler)
            {
                TriggerResponse.dispatch(response.shouldOpenExternally(), this.activity, url, 
                                                    triggerKind);
            }
            else
            {
                TriggerResponse.dispatch(false, this.activity, url, 
                                        triggerKind);
            }

            // Returns true only on this path, after dispatching, and the click listener is
            // notified with the web view.
            ret = true;

            this.clickListener.onClick(webView);
        }

        return ret;
    }

    @Override
    protected void onTimeout()
    {
        this.releaseWebView();
    }

    // Reports a tick to every listener and reposts itself every 100 ms
    protected Runnable tickRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            for(ProgressListener listener : SkipButtonTemplate.this.progressListeners)
            {
                // Every tick reports progress 0.
                listener.onTick(0);
            }

            // The loop keeps reposting while rootView is non-null; it ends only when tickRunnable
            // is removed from the queue.
            if(SkipButtonTemplate.this.rootView != null)
            {
                SkipButtonTemplate.this.rootView.postDelayed(tickRunnable, 100L);
            }
        }
    };

    @Override
    public boolean onResume()
    {
        boolean ret = true;

        // If the base class refuses, nothing else happens and false is returned.
        if(!super.onResume())
        {
            ret = false;
            return ret;
        }

        this.releaseWebView();

        return ret;
    }

    @Override
    public boolean onPause()
    {
        boolean ret = true;

        if(!super.onPause())
        {
            ret = false;
            return ret;
        }

        // Stops the loop and pauses each listener; both steps are skipped when there is no root
        // view.
        if(this.rootView != null)
        {
            this.rootView.removeCallbacks(this.tickRunnable);

            for(ProgressListener listener : this.progressListeners)
            {
                listener.onPause();
            }
        }

        return ret;
    }
}

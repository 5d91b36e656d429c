/*
 * Adds an invisible clickable area over the ad, positioned and sized from the ad's engage info,
 * next to the shared overlay, title, footer and logo. The area exists only when the engage info
 * has the ENGAGE_AREA feature. onShow makes it visible and onHide hides it, along with starting
 * and stopping the timers.
 */
package com.elderix.sdk.banner.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.model.AdData.AdFeature;
import com.elderix.sdk.model.AdData.AdFeatureSet.EngageArea;
import com.elderix.sdk.net.ImageLoader;

public class EngageAreaTemplate extends AdRenderer
{
    public static class EngageAreaTemplateFactory implements AdPresenterOwner
    {
        @Override
        public AdRenderer create(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks callback)
        {
            return new EngageAreaTemplate(activity, adType, adData, callback);
        }
    }

    private View engageView = null;
    /**
     * Set only when the ENGAGE_AREA feature is present; null otherwise.
     */
    private EngageArea engageArea = null;

    public EngageAreaTemplate(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks callback)
    {
        super(activity, adType, adData, callback);
    }

    /**
     * Returns null, leaving engageArea null, when ENGAGE_AREA is absent.
     */
    private View createEngageView()
    {
        View view = null;

        if(this.adData.getEngageInfo().hasFeature(AdFeature.ENGAGE_AREA))
        {
            this.engageArea = this.adData.getEngageInfo().getArea();
            // Area values refer to a 720 px wide layout
            float scale = this.dimens.getScreenWidth() / 720.0f;
            // On a 1080 px screen the scale is 1.5, so an area at x 100, y 40 sized 200x80 becomes
            // left margin 150, top margin 60 and size 300x120. Each value is truncated to int.
            LayoutParams params = new LayoutParams((int)(this.engageArea.getWidth() * scale), 
                                                    (int)(this.engageArea.getHeight() * scale));
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.leftMargin = (int)(this.engageArea.getX() * scale);
            params.topMargin = (int)(scale * this.engageArea.getY());

            view = new View(this.activity);
            view.setLayoutParams(params);
        }

        return view;
    }

    @Override
    public void buildLayout(RelativeLayout container)
    {
        super.buildLayout(container);

        this.engageView = this.createEngageView();
        // The view can be null here, so the listener is set only when it exists; the array below
        // may still hold null.
        if(this.engageView != null)
        {
            this.engageView.setOnClickListener(this.clickListener);
        }
        ImageLoader.addViews(container, new View[] { 
                                                this.overlayView, this.engageView, this.titleView, 
                                                this.footerView, this.logoView
                                                });
        this.attachTo(container);

        this.finishLayout();
    }

    @Override
    protected LayoutParams createLayoutParams()
    {
        LayoutParams ret = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
                ViewGroup.LayoutParams.MATCH_PARENT);
        ret.leftMargin = ret.rightMargin = this.getHorizontalMargin();
        return ret;
    }

    @Override
    protected boolean usesCardLayout()
    {
        return true;
    }

    @Override
    protected void onShow()
    {
        super.onShow();

        this.startTimers();
        if(this.engageView != null)
        {
            this.engageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onHide()
    {
        super.onHide();

        if(this.engageView != null)
        {
            this.engageView.setVisibility(View.GONE);
        }
        this.stopTimers();
    }
}

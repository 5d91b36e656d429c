/*
 * Renders a custom card: one CUSTOMCARD image laid over a white backing view, both anchored to the
 * bottom of the container with the same height and horizontal margins, next to the shared overlay,
 * title, footer and logo. Card and body heights come from the dimension table for each ad type.
 * buildLayout builds the views, hands them over, attaches and finishes the layout; onShow and
 * onHide only start and stop the timers.
 */
package com.elderix.sdk.banner.card;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.elderix.sdk.ui.ScalableImageView;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.model.AdData.AdElementType;
import com.elderix.sdk.net.ImageLoader;
import com.elderix.sdk.storage.DimenKey.DimenName;

public class CustomCardTemplate extends AdRenderer
{
    public static class CustomCardTemplateFactory implements AdPresenterOwner
    {
        @Override
        public AdRenderer create(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks callback)
        {
            return new CustomCardTemplate(activity, adType, adData, callback);
        }
    }

    private ScalableImageView customCardView = null;
    private View backgroundView = null;

    public CustomCardTemplate(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks callback)
    {
        super(activity, adType, adData, callback);
    }

    /**
     * Only SPLASH, MULTIOFFER and VIEW have a card height; any other ad type yields 0.
     */
    private int cardHeight()
    {
        int height = 0;
        switch(this.adType)
        {
            case SPLASH:
                height = this.dimens.getPixels(DimenName.SO_VIDEO_CUSTOMCARD_CARD_HEIGHT);
                break;
            case MULTIOFFER:
                height = this.dimens.getPixels(DimenName.MO_VIDEO_CUSTOMCARD_CARD_HEIGHT);
                break;
            case VIEW:
                height = this.dimens.getPixels(DimenName.FLIP_VIDEO_CUSTOMCARD_CARD_HEIGHT);
                break;
        }
        return height;
    }

    /**
     * Returns null when the ad data has no CUSTOMCARD element. Otherwise it builds a scalable view
     * sized getWidth() by cardHeight(), laid out to the parent width minus the margins, wires the
     * click listener and registers the view as the CUSTOMCARD element.
     */
    private ScalableImageView createCustomCard()
    {
        ScalableImageView ret = null;

        int width = this.getWidth();
        int height = cardHeight();

        if(this.adData.hasElement(AdElementType.CUSTOMCARD))
        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , height);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.leftMargin = params.rightMargin = this.getHorizontalMargin();

            ret = this.createScalableView(width, height, params);
            ret.setOnClickListener(this.clickListener);

            this.registerElement(AdElementType.CUSTOMCARD, ret);
        }

        return ret;
    }

    @Override
    public void buildLayout(RelativeLayout container)
    {
        super.buildLayout(container);

        // The white backing uses the same height, bottom alignment and margins as the custom card,
        // so both occupy the same rectangle.
        RelativeLayout.LayoutParams cardLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.cardHeight());
        cardLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        cardLP.leftMargin = cardLP.rightMargin = this.getHorizontalMargin();
        this.backgroundView = new View(this.activity);
        this.backgroundView.setBackgroundColor(Color.WHITE);
        this.backgroundView.setLayoutParams(cardLP);

        // Can be null when the ad has no custom card; it is still placed in the array below.
        this.customCardView = this.createCustomCard();

        // Setup children of container
        ImageLoader.addViews(container, new View[] { 
                                                this.overlayView, this.backgroundView, 
                                                this.customCardView, this.titleView,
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
    protected int bodyHeight()
    {
        // Returns 0 for ad types other than the three listed.
        int height = 0;
        switch(this.adType)
        {
            case SPLASH:
                height = this.dimens.getPixels(DimenName.SO_VIDEO_CUSTOMCARD_BODY_HEIGHT);
                break;
            case MULTIOFFER:
                height = this.dimens.getPixels(DimenName.MO_VIDEO_CUSTOMCARD_BODY_HEIGHT);
                break;
            case VIEW:
                height = this.dimens.getPixels(DimenName.FLIP_VIDEO_CUSTOMCARD_BODY_HEIGHT);
                break;
        }
        return height;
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
    }

    @Override
    protected void onHide()
    {
        super.onHide();

        this.stopTimers();
    }
}

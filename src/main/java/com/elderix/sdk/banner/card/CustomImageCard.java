/*
 * Shows the inherited image slideshow with one extra custom image below it, in place of a built
 * text card. getDefaultHeight scales the custom image's height by the same factor as the first
 * slideshow image and stores the result. createCustomCardParams reads that stored height, so
 * getDefaultHeight has to run before show or expandTo, or the custom image is laid out with height
 * 0.
 */
package com.elderix.sdk.banner.card;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;

public class CustomImageCard extends ImageSlideshowCard {

    public static class CustomImageCardFactory implements AdPresenterOwner {
        @Override
        public AdRenderer create(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks callback) {
            return new CustomImageCard(activity, adType, adData, callback);
        }
    }

    /**
     * Custom image height in pixels after scaling to the card width; it stays 0 until
     * getDefaultHeight runs.
     */
    private int customCardHeight = 0;

    public CustomImageCard(
        Activity activity,
        AdType adType,
        AdData adData,
        AdPresenterOwner.AdPresenterCallbacks callback)
    {
        super(activity, adType, adData, callback);
    }

    /**
     * Private, so super.expandTo still builds the slideshow through its own buildViews before this
     * adds the custom image.
     */
    private void buildViews(RelativeLayout container) {
        iconView = new ImageView(activity);
        iconView.setId(5000);
        iconView.setLayoutParams(createCustomCardParams());
        iconView.setOnClickListener(clickListener);
        bindElement(AdData.AdElementType.CUSTOMCARD, iconView);
        container.addView(iconView);

        addShadows(container);
    }

    @Override
    public void show(RelativeLayout container, int contentHeight, boolean autoSize) {
        super.show(container, contentHeight, autoSize);

        iconView = new ImageView(activity);
        iconView.setId(5000);
        iconView.setLayoutParams(createCustomCardParams());
        iconView.setOnClickListener(clickListener);
        bindElement(AdData.AdElementType.CUSTOMCARD, iconView);
        container.addView(iconView);

        addShadows(container);
    }

    @Override
    public void expandTo(int size) {
        super.expandTo(size);
        buildViews(container);
    }

    /**
     * Example: with IMAGE1 at 600x300, a CUSTOMCARD 100 high and cardWidth 300, the scale is 0.5,
     * so the custom height is 50, the image height is 150 and the total is 200. If IMAGE1 has both
     * dimensions zero, 0 is returned and customCardHeight keeps the raw, unscaled asset height.
     */
    @Override
    public int getDefaultHeight() {
        AdData.ImageAsset customcardAsset = (AdData.ImageAsset)adData.getElement(AdData.AdElementType.CUSTOMCARD);
        customCardHeight = customcardAsset.getHeight();

        AdData.ImageAsset image1Asset = (AdData.ImageAsset)adData.getElement(AdData.AdElementType.IMAGE1);
        int imageWidth = image1Asset.getWidth();
        int imageHeight = image1Asset.getHeight();

        if (imageWidth == 0 && imageHeight == 0)
            return 0;

        customCardHeight = (int)((float)customCardHeight * ((float)cardWidth / imageWidth));
        contentHeight = (int)(imageHeight * ((float)cardWidth / imageWidth)) + customCardHeight;

        return contentHeight;
    }

    protected RelativeLayout.LayoutParams createCustomCardParams() {
        RelativeLayout.LayoutParams cardParams =
            new RelativeLayout.LayoutParams(
                cardWidth,
                customCardHeight);
        cardParams.addRule(RelativeLayout.BELOW, 100);
        cardParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        return cardParams;
    }
}

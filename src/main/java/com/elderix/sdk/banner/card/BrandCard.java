/*
 * Shows a brand ad as the inherited image slideshow, with a white strip beneath it holding an icon
 * and up to two lines of info text. show and expandTo first let ImageSlideshowCard build the
 * slideshow and its background view with id 100, then add the strip, whose params place it below
 * that id. The icon, the text and the strip all share one click listener, so a tap anywhere on the
 * strip reports the same click. getDefaultHeight adds the strip's fixed height to the scaled first
 * image.
 */
package com.elderix.sdk.banner.card;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.storage.DimenKey;

public class BrandCard extends ImageSlideshowCard {

    /**
     * Factory that returns a new BrandCard for each call, bound to the given ad data and
     * callbacks.
     */
    public static class BrandCardFactory implements AdPresenterOwner {
        @Override
        public AdRenderer create(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks callback) {
            return new BrandCard(activity, adType, adData, callback);
        }
    }

    public BrandCard(
        Activity activity,
        AdType adType,
        AdData adData,
        AdPresenterOwner.AdPresenterCallbacks callback)
    {
        super(activity, adType, adData, callback);
    }

    /**
     * Private, so it does not replace the superclass's buildViews: expandTo gets the slideshow
     * from super.expandTo, and this adds only the strip.
     */
    private void buildViews(RelativeLayout container) {
        RelativeLayout.LayoutParams cardParams = createBrandCardParams();

        contentLayout = new RelativeLayout(activity);
        contentLayout.setId(5000);
        contentLayout.setLayoutParams(cardParams);
        contentLayout.setOnClickListener(clickListener);
        contentLayout.setBackgroundColor(Color.WHITE);

        // The icon is a square of the configured size, vertically centred and inset from the left
        // edge by its own margin.
        int iconSize = dimens.get(DimenKey.DimenName.EXPANDABLE_BRANDCARD_ICON_SIZE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = dimens.get(DimenKey.DimenName.EXPANDABLE_BRANDCARD_ICON_LEFT_MARGIN);

        iconImage = new ImageView(activity);
        iconImage.setLayoutParams(layoutParams);
        // Children get the click listener too, because a clickable child handles the tap itself
        // instead of passing it up to the strip.
        iconImage.setOnClickListener(clickListener);
        bindElement(AdData.AdElementType.ICON, iconImage);
        contentLayout.addView(iconImage);

        // The text box has a fixed width and is positioned only by its left margin, not by a rule
        // relative to the icon. That margin therefore has to clear the icon's size plus the icon's
        // own margin.
        layoutParams = new RelativeLayout.LayoutParams(dimens.get(DimenKey.DimenName.EXPANDABLE_BRANDCARD_TEXT_WIDTH), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = dimens.get(DimenKey.DimenName.EXPANDABLE_BRANDCARD_TEXT_LEFT_MARGIN);

        infoText = new TextView(activity);
        // Long info text is cut to two lines with a trailing ellipsis, and its size is applied in
        // raw pixels.
        infoText.setMaxLines(2);
        infoText.setEllipsize(TextUtils.TruncateAt.END);
        infoText.setTextColor(Color.BLACK);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.get(DimenKey.DimenName.EXPANDABLE_BRANDCARD_TEXT_SIZE));
        infoText.setLayoutParams(layoutParams);
        infoText.setOnClickListener(clickListener);
        // The text comes from the INFO element, which must be a TextAsset for the cast to succeed.
        AdData.TextAsset appNameAsset = (AdData.TextAsset) adData.getElement(AdData.AdElementType.INFO);
        infoText.setText(appNameAsset.getText());
        contentLayout.addView(infoText);

        container.addView(contentLayout);

        addShadows(container);
    }

    /**
     * Same steps as buildViews, on the first-display path. super.show runs first so the view with
     * id 100, which the strip is placed below, is already in the container.
     */
    @Override
    public void show(RelativeLayout container, int contentHeight, boolean autoSize) {
        super.show(container, contentHeight, autoSize);

        RelativeLayout.LayoutParams cardParams = createBrandCardParams();

        contentLayout = new RelativeLayout(activity);
        contentLayout.setId(5000);
        contentLayout.setLayoutParams(cardParams);
        contentLayout.setOnClickListener(clickListener);
        contentLayout.setBackgroundColor(Color.WHITE);

        int iconSize = dimens.get(DimenKey.DimenName.EXPANDABLE_BRANDCARD_ICON_SIZE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = dimens.get(DimenKey.DimenName.EXPANDABLE_BRANDCARD_ICON_LEFT_MARGIN);

        iconImage = new ImageView(activity);
        iconImage.setLayoutParams(layoutParams);
        iconImage.setOnClickListener(clickListener);
        bindElement(AdData.AdElementType.ICON, iconImage);
        contentLayout.addView(iconImage);

        layoutParams = new RelativeLayout.LayoutParams(dimens.get(DimenKey.DimenName.EXPANDABLE_BRANDCARD_TEXT_WIDTH), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = dimens.get(DimenKey.DimenName.EXPANDABLE_BRANDCARD_TEXT_LEFT_MARGIN);

        infoText = new TextView(activity);
        infoText.setMaxLines(2);
        infoText.setEllipsize(TextUtils.TruncateAt.END);
        infoText.setTextColor(Color.BLACK);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.get(DimenKey.DimenName.EXPANDABLE_BRANDCARD_TEXT_SIZE));
        infoText.setLayoutParams(layoutParams);
        infoText.setOnClickListener(clickListener);
        AdData.TextAsset appNameAsset = (AdData.TextAsset) adData.getElement(AdData.AdElementType.INFO);
        infoText.setText(appNameAsset.getText());
        contentLayout.addView(infoText);

        container.addView(contentLayout);

        addShadows(container);
    }

    /**
     * super.expandTo rebuilds the slideshow, and buildViews then adds the strip under it.
     */
    @Override
    public void expandTo(int size) {
        super.expandTo(size);
        buildViews(container);
    }

    /**
     * Example: a 400x200 image on a 200-wide card scales to 100, and a strip height of 80 gives
     * 180. When both image dimensions are zero the size is unknown, so 0 is returned.
     */
    @Override
    public int getDefaultHeight() {
        AdData.ImageAsset image1Asset = (AdData.ImageAsset)adData.getElement(AdData.AdElementType.IMAGE1);
        int imageWidth = image1Asset.getWidth();
        int imageHeight = image1Asset.getHeight();
        if (imageWidth == 0 && imageHeight == 0)
            return 0;

        contentHeight = (int)(imageHeight * ((float)cardWidth / imageWidth)) + dimens.get(DimenKey.DimenName.EXPANDABLE_BRANDCARD_CARD_HEIGHT);
        return contentHeight;
    }

    /**
     * The strip spans the card width at a fixed height, is centred horizontally and sits below the
     * white slideshow background with id 100.
     */
    protected RelativeLayout.LayoutParams createBrandCardParams() {
        RelativeLayout.LayoutParams cardParams =
            new RelativeLayout.LayoutParams(
                cardWidth,
                dimens.get(DimenKey.DimenName.EXPANDABLE_BRANDCARD_CARD_HEIGHT));
        cardParams.addRule(RelativeLayout.BELOW, 100);
        cardParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        return cardParams;
    }
}

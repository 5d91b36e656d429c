/*
 * Shows an app-install ad as the image slideshow inherited from ImageSlideshowCard, with a
 * tappable card beneath it. The card holds the app name above a short grey description, over a
 * bitmap background. show and expandTo each let the superclass build the slideshow first, which
 * adds the white background view with id 100. They then add the card, whose layout params place it
 * below that id. A touch listener swaps two background bitmaps from assetLoader to give the
 * pressed look, and getDefaultHeight reports the scaled first image plus the fixed card height.
 */
package com.elderix.sdk.banner.card;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.storage.DimenKey;
import com.elderix.sdk.net.ImageLoader;

public class AppDownloadCard extends ImageSlideshowCard {

    /**
     * Factory the SDK can use to create this renderer without naming the class; each call returns
     * a new card bound to the given ad data and callbacks.
     */
    public static class AppDownloadCardFactory implements AdPresenterOwner {
        @Override
        public AdRenderer create(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks callback) {
            return new AppDownloadCard(activity, adType, adData, callback);
        }
    }

    /**
     * Grey used for the description line, parsed once and shared by every instance.
     */
    private static final int subtitleColor = Color.parseColor("#999999");

    public AppDownloadCard(
        Activity activity,
        AdType adType,
        AdData adData,
        AdPresenterOwner.AdPresenterCallbacks callback)
    {
        super(activity, adType, adData, callback);
    }

    /**
     * Builds the card during expandTo. The method is private, so the superclass's own buildViews,
     * run inside super.expandTo, still builds the slideshow first; this one only appends the card.
     */
    private void buildViews(RelativeLayout container) {
        RelativeLayout.LayoutParams cardParams = createAppCardParams();

        contentLayout = new RelativeLayout(activity);
        contentLayout.setId(5000);
        contentLayout.setLayoutParams(cardParams);
        // Normal-state bitmap; the touch listener below swaps in the pressed bitmap while a finger
        // is down.
        contentLayout.setBackgroundDrawable(assetLoader.load("btn_download_nm.jpg"));
        contentLayout.setOnClickListener(clickListener);
        // Returning true consumes every touch event, so the view's own click handling never runs
        // and the click is delivered by calling clickListener on ACTION_UP. ACTION_CANCEL only
        // restores the normal background, so a cancelled gesture does not count as a tap.
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressWarnings("deprecation")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch(motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        ((RelativeLayout)view).setBackgroundDrawable(assetLoader.load("btn_download_nm.jpg"));
                        clickListener.onClick(view);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        ((RelativeLayout)view).setBackgroundDrawable(assetLoader.load("btn_download_at.jpg"));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        ((RelativeLayout)view).setBackgroundDrawable(assetLoader.load("btn_download_nm.jpg"));
                        break;
                }

                return true;
            }
        });

        // Vertical column for the two text lines, centred vertically in the card and indented by
        // the same left margin used for the app name.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = dimens.get(DimenKey.DimenName.EXPANDABLE_APPCARD_APPNAME_LEFT_MARGIN);

        buttonRow = new LinearLayout(activity);
        buttonRow.setOrientation(LinearLayout.VERTICAL);
        buttonRow.setLayoutParams(layoutParams);

        // Width-limited params for the app name, handed to setupText together with the text, size
        // and colour.
        layoutParams = new RelativeLayout.LayoutParams(dimens.get(DimenKey.DimenName.EXPANDABLE_APPCARD_TEXT_AREA_WIDTH), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.leftMargin = dimens.get(DimenKey.DimenName.EXPANDABLE_APPCARD_APPNAME_LEFT_MARGIN);

        actionText = new TextView(activity);
        // The APP_NAME element must be a TextAsset for this cast to succeed.
        AdData.TextAsset appNameAsset = (AdData.TextAsset) adData.getElement(AdData.AdElementType.APP_NAME);
        ImageLoader.setupText(
            actionText,
            101, appNameAsset.getText(),
            dimens.get(DimenKey.DimenName.EXPANDABLE_APPCARD_APPNAME_TEXT_SIZE),
            Color.BLACK,
            layoutParams, true, false, 0);

        descriptionText = new TextView(activity);
        // Description is capped at two lines, and its size is applied as raw pixels rather than
        // scaled by density.
        descriptionText.setMaxLines(2);
        descriptionText.setTextColor(subtitleColor);
        descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.get(DimenKey.DimenName.EXPANDABLE_APPCARD_APPDESC_TEXT_SIZE));
        AdData.TextAsset descriptionAsset = (AdData.TextAsset) adData.getElement(AdData.AdElementType.APP_DESCRIPTION);
        descriptionText.setText(descriptionAsset.getText());

        // Add order sets the column order: name first, description under it.
        buttonRow.addView(actionText);
        buttonRow.addView(descriptionText);

        contentLayout.addView(buttonRow);
        container.addView(contentLayout);

        addShadows(container);
    }

    /**
     * Same construction as buildViews, on the first-display path. super.show must run first so
     * that the view with id 100, which the card's BELOW rule refers to, is already in the
     * container.
     */
    @Override
    public void show(RelativeLayout container, int contentHeight, boolean autoSize) {
        super.show(container, contentHeight, autoSize);

        RelativeLayout.LayoutParams cardParams = createAppCardParams();

        contentLayout = new RelativeLayout(activity);
        contentLayout.setId(5000);
        contentLayout.setLayoutParams(cardParams);
        contentLayout.setBackgroundDrawable(assetLoader.load("btn_download_nm.jpg"));
        contentLayout.setOnClickListener(clickListener);
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressWarnings("deprecation")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch(motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        ((RelativeLayout)view).setBackgroundDrawable(assetLoader.load("btn_download_nm.jpg"));
                        clickListener.onClick(view);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        ((RelativeLayout)view).setBackgroundDrawable(assetLoader.load("btn_download_at.jpg"));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        ((RelativeLayout)view).setBackgroundDrawable(assetLoader.load("btn_download_nm.jpg"));
                        break;

                }

                return true;
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = dimens.get(DimenKey.DimenName.EXPANDABLE_APPCARD_APPNAME_LEFT_MARGIN);

        buttonRow = new LinearLayout(activity);
        buttonRow.setOrientation(LinearLayout.VERTICAL);
        buttonRow.setLayoutParams(layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(dimens.get(DimenKey.DimenName.EXPANDABLE_APPCARD_TEXT_AREA_WIDTH), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.leftMargin = dimens.get(DimenKey.DimenName.EXPANDABLE_APPCARD_APPNAME_LEFT_MARGIN);

        actionText = new TextView(activity);
        AdData.TextAsset appNameAsset = (AdData.TextAsset) adData.getElement(AdData.AdElementType.APP_NAME);
        ImageLoader.setupText(
            actionText,
            101, appNameAsset.getText(),
            dimens.get(DimenKey.DimenName.EXPANDABLE_APPCARD_APPNAME_TEXT_SIZE),
            Color.BLACK,
            layoutParams, true, false, 0);

        descriptionText = new TextView(activity);
        descriptionText.setMaxLines(2);
        descriptionText.setTextColor(subtitleColor);
        descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.get(DimenKey.DimenName.EXPANDABLE_APPCARD_APPDESC_TEXT_SIZE));
        AdData.TextAsset descriptionAsset = (AdData.TextAsset) adData.getElement(AdData.AdElementType.APP_DESCRIPTION);
        descriptionText.setText(descriptionAsset.getText());

        buttonRow.addView(actionText);
        buttonRow.addView(descriptionText);

        contentLayout.addView(buttonRow);
        container.addView(contentLayout);

        addShadows(container);
    }

    /**
     * super.expandTo rebuilds the slideshow views, and buildViews then adds the card below them.
     */
    @Override
    public void expandTo(int size) {
        super.expandTo(size);
        buildViews(container);
    }

    /**
     * Height is the first image scaled to the card width plus the fixed card strip. Example: a
     * 600x300 image on a 300-wide card scales by 0.5 to 150, and with a card height of 120 the
     * result is 270. When both image dimensions are zero, 0 is returned and contentHeight is left
     * unchanged.
     */
    @Override
    public int getDefaultHeight() {
        AdData.ImageAsset image1Asset = (AdData.ImageAsset)adData.getElement(AdData.AdElementType.IMAGE1);
        int imageWidth = image1Asset.getWidth();
        int imageHeight = image1Asset.getHeight();
        if (imageWidth == 0 && imageHeight == 0)
            return 0;

        // The sum is stored in the inherited contentHeight field as well as returned.
        contentHeight = (int)(imageHeight * ((float)cardWidth / imageWidth)) + dimens.get(DimenKey.DimenName.EXPANDABLE_APPCARD_CARD_HEIGHT);
        return contentHeight;
    }

    /**
     * The card spans the full card width at a fixed height, is centred horizontally and sits below
     * the view with id 100, which is the white slideshow background.
     */
    protected RelativeLayout.LayoutParams createAppCardParams() {
        RelativeLayout.LayoutParams cardParams =
            new RelativeLayout.LayoutParams(
                cardWidth,
                dimens.get(DimenKey.DimenName.EXPANDABLE_APPCARD_CARD_HEIGHT));
        cardParams.addRule(RelativeLayout.BELOW, 100);
        cardParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        return cardParams;
    }
}

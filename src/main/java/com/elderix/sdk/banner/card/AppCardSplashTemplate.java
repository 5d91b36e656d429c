/*
 * Builds a splash-style app card. The card is an image button anchored to the bottom of the
 * container, showing the app name and a two-line description taken from the ad data, next to the
 * shared overlay, title, footer, logo, icon and close views. buildLayout creates every view, hands
 * them to ImageLoader.addViews, attaches to the container and then calls finishLayout. Card and
 * body heights come from the dimension table, keyed by ad type. onShow starts timers and refreshes
 * controls; onHide stops them and then either shows a pending end card or refreshes controls and
 * finishes the overlay.
 */
package com.elderix.sdk.banner.card;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.model.AdData.AdElementType;
import com.elderix.sdk.model.AdData.TextAsset;
import com.elderix.sdk.net.ImageLoader;
import com.elderix.sdk.storage.DimenKey.DimenName;

public class AppCardSplashTemplate extends AdRenderer
{
    public static class AppCardSplashTemplateFactory implements AdPresenterOwner
    {
        @Override
        public AdRenderer create(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks callback)
        {
            return new AppCardSplashTemplate(activity, adType, adData, callback);
        }
    }

    /**
     * Gray used for the description text; the app name stays black.
     */
    protected final static int descriptionColor = Color.parseColor("#999999");

    /**
     * The card view. It shadows the container parameter of buildLayout, so inside that method
     * "container" is the parent and "this.container" is the card.
     */
    private RelativeLayout container = null;
    private LinearLayout textContainer = null;
    private TextView nameView = null;
    private TextView descriptionView = null;

    public AppCardSplashTemplate(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks callback)
    {
        super(activity, adType, adData, callback);
    }

    /**
     * MULTIOFFER and VIEW have their own heights; every other ad type, SPLASH included, falls to
     * the single-offer height, so unlike bodyHeight this never picks 0 by default.
     */
    private int cardHeight()
    {
        int height = 0;
        switch(this.adType)
        {
            case MULTIOFFER:
                height = this.dimens.getPixels(DimenName.MO_VIDEO_APPCARD_CARD_HEIGHT);
                break;
            case VIEW:
                height = this.dimens.getPixels(DimenName.FLIP_VIDEO_APPCARD_CARD_HEIGHT);
                break;
            default:
                height = this.dimens.getPixels(DimenName.SO_VIDEO_APPCARD_CARD_HEIGHT);
                break;
        }
        return height;
    }

    @Override
    public void buildLayout(RelativeLayout container)
    {
        super.buildLayout(container);

        // The card is getWidth() wide, cardHeight() tall, and sits horizontally centered at the
        // bottom of the parent.
        RelativeLayout.LayoutParams cardLP = new RelativeLayout.LayoutParams(this.getWidth(), this.cardHeight());
        cardLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        cardLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout.LayoutParams labelLP = null;

        this.container = new RelativeLayout(this.activity);
        this.container.setLayoutParams(cardLP);
        this.container.setBackgroundDrawable(this.assets.loadDrawable("splash_btn_download_nm.jpg"));
        this.container.setOnClickListener(this.clickListener);
        // Returning true consumes every touch event, so the view's own click handling never runs;
        // that is why ACTION_UP restores the normal image and then calls clickListener directly.
        // ACTION_CANCEL only restores the image, so a cancelled gesture produces no click.
        this.container.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                switch(motionEvent.getAction())
                {
                case MotionEvent.ACTION_DOWN:
                    ((RelativeLayout) view).setBackgroundDrawable(AppCardSplashTemplate.this.assets.loadDrawable("splash_btn_download_at.jpg"));
                    break;
                case MotionEvent.ACTION_UP:
                    ((RelativeLayout) view).setBackgroundDrawable(AppCardSplashTemplate.this.assets.loadDrawable("splash_btn_download_nm.jpg"));
                    AppCardSplashTemplate.this.clickListener.onClick(view);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    ((RelativeLayout) view).setBackgroundDrawable(AppCardSplashTemplate.this.assets.loadDrawable("splash_btn_download_nm.jpg"));
                    break;
                }
                return true;
            }
        });

        // Text area: app name and description
        labelLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The text block is centered vertically on the card and indented by the app-name left
        // margin.
        labelLP.addRule(RelativeLayout.CENTER_VERTICAL);
        labelLP.leftMargin = this.dimens.getPixels(DimenName.SPLASH_APPCARD_APPNAME_LEFT_MARGIN);

        this.textContainer = new LinearLayout(this.activity);
        this.textContainer.setOrientation(LinearLayout.VERTICAL);
        this.textContainer.setLayoutParams(labelLP);

        // labelLP now holds a fresh params object for the name, with a fixed text-area width so a
        // long name is cut to one line with a trailing ellipsis.
        labelLP = new RelativeLayout.LayoutParams(this.dimens.getPixels(DimenName.SPLASH_APPCARD_TEXT_AREA_WIDTH), 
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
        labelLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        labelLP.leftMargin = this.dimens.getPixels(DimenName.SPLASH_APPCARD_APPNAME_LEFT_MARGIN);

        this.nameView = new TextView(this.activity);
        this.nameView.setId(0x65);
        this.nameView.setSingleLine(true);
        this.nameView.setEllipsize(TextUtils.TruncateAt.END);
        this.nameView.setTextColor(Color.BLACK);
        this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                this.dimens.getPixels(DimenName.SPLASH_APPCARD_APPNAME_TEXT_SIZE));
        this.nameView.setLayoutParams(labelLP);
        // Name and description come from the APP_NAME and APP_DESCRIPTION elements, each cast to
        // TextAsset and read directly.
        TextAsset nameElement = (TextAsset)this.adData.getElement(AdElementType.APP_NAME);
        this.nameView.setText(nameElement.getText());

        this.descriptionView = new TextView(this.activity);
        // The description wraps to at most two lines and ends in an ellipsis when longer.
        this.descriptionView.setMaxLines(2);
        this.descriptionView.setEllipsize(TextUtils.TruncateAt.END);
        this.descriptionView.setTextColor(descriptionColor);
        this.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                this.dimens.getPixels(DimenName.SPLASH_APPCARD_APPDESC_TEXT_SIZE));
        TextAsset descriptionElement = (TextAsset)this.adData.getElement(AdElementType.APP_DESCRIPTION);
        this.descriptionView.setText(descriptionElement.getText());

        this.textContainer.addView(this.nameView);
        this.textContainer.addView(this.descriptionView);
        this.container.addView(this.textContainer);

        // Created before the views are handed over, so the close button is part of the array
        // below.
        this.closeButton = this.createCloseButton();

        // Setup children of container
        ImageLoader.addViews(container, new View[] { 
                                                    this.overlayView, this.container, this.titleView, 
                                                    this.footerView, this.logoView, this.iconView,
                                                    this.closeButton
                                                    });
        // attachTo and finishLayout run only after all children have been given to the parent.
        this.attachTo(container);

        this.finishLayout();
    }

    @Override
    protected LayoutParams createLayoutParams()
    {
        LayoutParams ret = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Fills the parent except for the horizontal margin on both sides.
        ret.leftMargin = ret.rightMargin = this.getHorizontalMargin();
        return ret;
    }

    @Override
    protected boolean hasBackground()
    {
        return true;
    }

    @Override
    protected int bodyHeight()
    {
        // Ad types other than SPLASH, MULTIOFFER and VIEW leave this at 0.
        int height = 0;
        switch(this.adType)
        {
            case SPLASH:
                height = this.dimens.getPixels(DimenName.SO_VIDEO_APPCARD_BODY_HEIGHT);
                break;
            case MULTIOFFER:
                height = this.dimens.getPixels(DimenName.MO_VIDEO_APPCARD_BODY_HEIGHT);
                break;
            case VIEW:
                height = this.dimens.getPixels(DimenName.FLIP_VIDEO_APPCARD_BODY_HEIGHT);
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

        // Timers start before the controls are refreshed.
        this.startTimers();
        this.updateControls();
    }

    @Override
    protected void onHide()
    {
        super.onHide();

        this.stopTimers();
        // A pending end card takes precedence; controls are refreshed and the overlay finished
        // only when no end card is pending.
        if(this.pendingEndCard)
        {
            this.showEndCard();
        }
        else
        {
            this.updateControls();
            this.finishOverlay();
        }
    }
}

/*
 * Builds an ad card as a RelativeLayout sized from device dimensions and the requested width.
 * show() runs buildLayout, then setWidth, then creates the card, sizes it with layoutCard, pads it
 * with applyPadding, adds it to the parent and calls the onCardCreated hook. expandTo instead
 * builds a new unpadded container and can insert an end card view into it. computeCardHeight sets
 * borderWidth as a side effect, so setWidth and expandTo clamp widths with the border size from
 * its last call, which is 0 until it first runs. Subclasses shape the card through contentHeight,
 * getPaddingBottom and onCardCreated.
 */
package com.elderix.sdk.banner.card;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elderix.sdk.storage.DimenKey;
import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.core.MediaManager;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.ui.EndCardView;
import com.torrobex.sdk.ContentView;
import com.elderix.sdk.net.ImageLoader;

import java.util.ArrayList;

public class CardBanner extends AdRenderer {
    protected final static int PLACEHOLDER_COLOR = Color.parseColor("#999999");

    final String defaultColorHex = "#E7E7E7";

    protected MediaManager imageCache = null;

    protected RelativeLayout container = null;
    protected RelativeLayout cardLayout = null;

    protected View shadowTop = null;
    protected View shadowBottom = null;
    protected View shadowLeft = null;
    protected View shadowRight = null;
    protected ImageView iconView = null;

    protected ArrayList<View> childViews = null;

    protected RelativeLayout contentLayout = null;
    protected TextureView videoView = null;
    protected Surface videoSurface = null;
    protected ImageView imageView = null;
    protected ContentView contentView = null;

    protected ImageView iconImage = null;
    protected TextView titleText = null;
    protected LinearLayout buttonRow = null;
    protected TextView actionText = null;
    protected TextView descriptionText = null;

    protected boolean fullScreen = false;

    /**
     * Set only by computeCardHeight: the CARD_BORDER_SZ dimension while autoSize is on, otherwise
     * 0.
     */
    protected int borderWidth = 0;
    /**
     * Inner height that computeCardHeight adds to padding and border; nothing in this class
     * assigns it, so here it stays 0.
     */
    protected int contentHeight = 0;
    /**
     * Width the card is laid out at; applyPadding adds side padding only while this still equals
     * the CARD_BD_W default it starts from.
     */
    protected int cardWidth = 0;
    protected int footerHeight = 0;
    /**
     * Kept in a field so show() and expandTo() can apply a colour set before those views exist.
     */
    protected int backgroundColor = Color.parseColor(defaultColorHex);

    /**
     * When false, widths are forced to the screen width minus both borders, and computeCardHeight
     * and applyPadding drop border and padding; expandTo always turns it off.
     */
    protected boolean autoSize = true;

    public CardBanner(
            Activity activity, AdType adType, AdData adData,
            AdPresenterOwner.AdPresenterCallbacks delegate) {
        super(activity, adType, adData, delegate);
        imageCache = AdManager.getInstance(activity).getMediaManager();
        cardWidth = dimens.getDimen(DimenKey.DimenName.CARD_BD_W);
    }

    /**
     * Scales the image or video asset of the given type to cardWidth, keeping its aspect ratio,
     * and returns 0 for any other element kind. For a 640x360 asset and a 320 pixel card: 360 *
     * 320 / 640 = 180, with the float result truncated toward zero.
     */
    protected int computeMediaHeight(AdData.AdElementType type) {
        int assetWidth = 0;
        int assetHeight = 0;

        AdData.AdElement asset = adData.getElement(type);
        if (asset.getKind() == AdData.AdElement.AdElementKind.IMAGE) {
            assetWidth = ((AdData.ImageAsset) asset).getWidth();
            assetHeight = ((AdData.ImageAsset) asset).getHeight();
        } else if (asset.getKind() == AdData.AdElement.AdElementKind.VIDEO) {
            assetWidth = ((AdData.VideoAsset) asset).getWidth();
            assetHeight = ((AdData.VideoAsset) asset).getHeight();
        } else {
            return 0;
        }

        return (int) ((float) (assetHeight * cardWidth) / (float) assetWidth);
    }

    /**
     * Clamps the requested width so the card plus a border on each side fits the screen, then
     * stores it in cardWidth. With borderWidth 10 on a 1080 pixel screen, a request of 1200
     * becomes 1060, and so does any request made with autoSize false. A width of -1 selects the
     * CARD_BD_W default.
     */
    @Override
    public void setWidth(int width, boolean autoSize) {
        this.autoSize = autoSize;

        if (!this.autoSize || width >= dimens.getScreenWidth()) {
            width = dimens.getScreenWidth() - borderWidth * 2;
        }

        // A width already equal to cardWidth leaves everything unchanged, including the -1 default
        // lookup below.
        if (width == cardWidth) {
            return;
        }

        if (width == -1) {
            width = dimens.getDimen(DimenKey.DimenName.CARD_BD_W);
        } else {
            if (borderWidth * 2 + width >= dimens.getScreenWidth()) {
                width = dimens.getScreenWidth() - borderWidth * 2;
            }
        }

        // Without autoSize, width already equals the screen width minus both borders at this
        // point, so both branches store the same value.
        if (cardWidth != width) {
            cardWidth = this.autoSize ? width : dimens.getScreenWidth() - borderWidth * 2;
        }
    }

    /**
     * Only changes a card that show() has already created; unlike setBackgroundColor, nothing is
     * stored for later.
     */
    @Override
    public void setBackground(Drawable background) {
        if (cardLayout != null) {
            cardLayout.setBackgroundDrawable(background);
        }
    }

    // add card border parts with appropriate height so it looks like they are all together
    protected void addShadows(ViewGroup parentLayout) {
        // The ids 3000 left, 1000 top, 4000 right and 2000 bottom are referenced by the
        // RelativeLayout rules of the views built after them, so they must be unique within
        // parentLayout, and the anchor view 100 must be a sibling there.
        if (autoSize) {
            RelativeLayout.LayoutParams params;
            // When view 5000 exists, the left, right and bottom borders reach down to its bottom
            // edge, so it is enclosed together with view 100.
            int bottomView = parentLayout.findViewById(5000) != null ?
                    5000 : 100;

            // LEFT shadow
            params = new RelativeLayout.LayoutParams(
                    borderWidth,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.LEFT_OF, 100);
            params.addRule(RelativeLayout.ALIGN_TOP, 100);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, bottomView);

            shadowLeft = new View(activity);
            shadowLeft.setId(3000);
            shadowLeft.setLayoutParams(params);
            shadowLeft.setBackgroundDrawable(resourceLoader.getDrawable("shadow_left.9.png"));

            // TOP shadow
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    borderWidth);
            // The top border sits above the left border and spans from its left edge to the right
            // edge of view 100; the right and bottom borders then align to the top border's id.
            params.addRule(RelativeLayout.ABOVE, 3000);
            params.addRule(RelativeLayout.ALIGN_LEFT, 3000);
            params.addRule(RelativeLayout.ALIGN_RIGHT, 100);

            shadowTop = new View(activity);
            shadowTop.setId(1000);
            shadowTop.setLayoutParams(params);
            shadowTop.setBackgroundDrawable(resourceLoader.getDrawable("shadow_top.9.png"));

            // RIGHT shadow
            params = new RelativeLayout.LayoutParams(
                    borderWidth,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.RIGHT_OF, 100);
            params.addRule(RelativeLayout.ALIGN_TOP, 1000);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, bottomView);

            shadowRight = new View(activity);
            shadowRight.setId(4000);
            shadowRight.setLayoutParams(params);
            shadowRight.setBackgroundDrawable(resourceLoader.getDrawable("shadow_right.9.png"));

            // BOTTOM shadow
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    borderWidth);
            params.addRule(RelativeLayout.BELOW, bottomView);
            params.addRule(RelativeLayout.ALIGN_LEFT, 1000);
            params.addRule(RelativeLayout.ALIGN_RIGHT, 4000);

            shadowBottom = new View(activity);
            shadowBottom.setId(2000);
            shadowBottom.setLayoutParams(params);
            shadowBottom.setBackgroundDrawable(resourceLoader.getDrawable("shadow_bottom.9.png"));

            ImageLoader.addViews(parentLayout, new View[]{
                    shadowLeft, shadowTop, shadowRight, shadowBottom});
        }
    }

    /**
     * buildLayout must run first, and setWidth fixes cardWidth before layoutCard and applyPadding
     * read it. After this call container holds parentLayout, so getView returns the parent rather
     * than the card.
     */
    @Override
    public void show(RelativeLayout parentLayout, int width, boolean autoSize) {
        super.buildLayout(parentLayout);
        setWidth(width, autoSize);

        this.container = parentLayout;

        //
        // card wrapper
        //
        cardLayout = new RelativeLayout(activity);

        // layoutCard calls computeCardHeight, which sets borderWidth before applyPadding runs.
        layoutCard();
        applyPadding();
        cardLayout.setBackgroundColor(backgroundColor);

        container.addView(cardLayout);
        onCardCreated(cardLayout);
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Gives the card the parent's full width and the height from computeCardHeight; the result of
     * getDefaultHeight is not used. With autoSize, a 4 pixel border and 8 pixel padding, the
     * height is 0 + 8 * 2 + 4 * 2 = 24.
     */
    protected void layoutCard() {
        getDefaultHeight();
        // set layout of card
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                computeCardHeight());

        cardLayout.setLayoutParams(params);
    }

    /**
     * Hook that receives the card from show() or the new container from expandTo(); empty in this
     * class.
     */
    protected void onCardCreated(RelativeLayout card) {

    }

    /**
     * Without autoSize, padding and border are 0 and the result equals contentHeight.
     */
    protected int computeCardHeight() {
        borderWidth = autoSize ? dimens.getDimen(DimenKey.DimenName.CARD_BORDER_SZ) : 0;
        int topBottomPadding = autoSize ? dimens.getDimen(DimenKey.DimenName.CARD_T_BTM_PD) : 0;

        return contentHeight + topBottomPadding * 2 + borderWidth * 2;
    }

    /**
     * Switches to fixed sizing and rebuilds the card as a new container whose height is
     * contentHeight alone, since computeCardHeight now adds no padding or border. The clamp reads
     * borderWidth from the previous computeCardHeight call, because this method recomputes it only
     * afterwards.
     */
    @Override
    public void expandTo(int width) {
        super.expandTo(width);

        autoSize = false;

        if (width == -1) {
            width = dimens.getDimen(DimenKey.DimenName.CARD_BD_W);
        } else {
            if (borderWidth * 2 + width >= dimens.getScreenWidth()) {
                width = dimens.getScreenWidth() - borderWidth * 2;
            }
        }

        cardWidth = width;

        //
        // card wrapper
        //
        container = new RelativeLayout(activity);

        getDefaultHeight();
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                computeCardHeight());
        container.setLayoutParams(containerParams);

        container.setBackgroundColor(backgroundColor);

        onCardCreated(container);

        // endCard comes from the base class; when set, its view is sized to the card and drawn
        // with no background of its own.
        if (endCard != null) {
            EndCardView endCardView = new EndCardView(activity);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    cardWidth,
                    computeCardHeight());
            endCardView.setLayoutParams(params);
            endCardView.setBackgroundDrawable(null);
            endCardView.setEndCard(endCard);

            // Index childCount - 1 places the end card beneath the last child, so that child stays
            // on top; with no children the index is -1, which ViewGroup.addView treats as
            // appending.
            container.addView(endCardView, container.getChildCount() - 1);
        }
    }

    /**
     * Pads the card when autoSize is on and a card exists, otherwise the container, whose sides
     * all become 0 because every term depends on autoSize. Side padding is applied only while
     * cardWidth is still the CARD_BD_W default, so a clamped or custom width gets none.
     */
    protected void applyPadding() {
        int topBottomPadding = autoSize ? dimens.getDimen(DimenKey.DimenName.CARD_T_BTM_PD) : 0;
        int marginLR = dimens.getDimen(DimenKey.DimenName.CARD_L_R_PD);

        int bottomPadding = autoSize ? getPaddingBottom() : 0;
        int leftRightPadding =
                autoSize && cardWidth == dimens.getDimen(DimenKey.DimenName.CARD_BD_W) ?
                        marginLR : 0;

        if (autoSize && cardLayout != null) {
            cardLayout.setPadding(
                    leftRightPadding, topBottomPadding,
                    leftRightPadding, bottomPadding);
        } else if (container != null) {
            container.setPadding(
                    leftRightPadding, topBottomPadding,
                    leftRightPadding, bottomPadding);
        }
    }

    /**
     * Reports the full card height and, through computeCardHeight, refreshes borderWidth.
     */
    @Override
    public int getContentHeight() {
        getDefaultHeight();
        return computeCardHeight();
    }

    @Override
    public int getContentWidth() {
        return cardWidth;
    }

    protected int getDefaultHeight() {
        return 300;
    }

    /**
     * Stored even before a card exists, so show() and expandTo() can apply it later.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        if (cardLayout != null) {
            cardLayout.setBackgroundColor(backgroundColor);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (cardLayout != null) {
            cardLayout.setBackgroundResource(resid);
        }
    }

    /**
     * After show() container is the parent layout, and after expandTo() it is the new wrapper;
     * cardLayout is returned only while container is unset.
     */
    @Override
    public View getView() {
        return container != null ? container : cardLayout;
    }

    /**
     * Hook for the bottom padding used by applyPadding; here it is the same dimension as the top
     * padding.
     */
    protected int getPaddingBottom() {
        return dimens.getDimen(DimenKey.DimenName.CARD_T_BTM_PD);
    }
}

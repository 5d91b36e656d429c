/*
 * Variant of the image slideshow card with a fixed poster width, no shadows and no border, so the
 * card's height is just its content height.
 */
package com.elderix.sdk.banner.card;

import android.app.Activity;
import android.view.ViewGroup;

import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.storage.DimenKey;

public class PosterCard extends ImageSlideshowCard {
    public static class PosterCardFactory implements AdPresenterOwner {
        @Override
        public AdRenderer create(
            Activity activity,
            AdType adType,
            AdData adData,
            AdPresenterOwner.AdPresenterCallbacks callback)
        {
            return new PosterCard(activity, adType, adData, callback);
        }
    }

    /**
     * Empty override, so no shadow is added on any of the inherited show or expand paths.
     */
    @Override
    protected void addShadows(ViewGroup container) { }

    public PosterCard(
        Activity activity,
        AdType adType,
        AdData adData,
        AdPresenterOwner.AdPresenterCallbacks callback)
    {
        super(activity, adType, adData, callback);

        // Set after the superclass constructor, which does not read cardWidth.
        this.cardWidth = dimens.get(DimenKey.DimenName.CARD_POSTER_BD_W);
    }

    @Override
    protected int computeCardHeight() {
        borderWidth = 0;

        return contentHeight;
    }
}

/*
 * Maps each supported ad layout setting to the factory that builds its renderer. A static
 * initializer fills a SparseArray keyed by each setting's enum ordinal with a factory instance. It
 * then copies every key into a SparseBooleanArray so callers can check whether a setting has a
 * factory. getFactory and getRegisteredTypes only read these two tables. Both tables are filled
 * once, when the class is loaded, so they are complete before any lookup can run.
 */
package com.elderix.sdk.banner.card;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.elderix.sdk.model.AdData.AdSettings;

public class PageFactoryRegistry {

  /**
   * Keyed by AdSettings.ordinal() rather than by the enum value. Registration and lookup both
   * compute the ordinal at run time, so the keys stay consistent even if the enum constants are
   * reordered.
   */
  private static SparseArray<AdPresenterOwner> factories = null;
  /**
   * Holds true for every key present in factories. Calling get on a setting that was never
   * registered returns the SparseBooleanArray default of false.
   */
  private static SparseBooleanArray registered = null;

  static {
    factories = new SparseArray<AdPresenterOwner>();
    // Several settings share one factory class, but each put creates its own instance, so no
    // factory object is shared between keys.
    factories.put(AdSettings.SPLASH_IMAGE.ordinal(), new ImageSplash.ImageSplashFactory());
    factories.put(AdSettings.SPLASH_IMAGE_GENERAL.ordinal(), new ImageSplash.ImageSplashFactory());
    factories.put(AdSettings.SPLASH_ANIMATION.ordinal(), new AnimationSplash.AnimationSplashFactory());
    factories.put(AdSettings.SPLASH_ANIMATION_GENERAL.ordinal(), new AnimationSplash.AnimationSplashFactory());
    factories.put(AdSettings.SPLASH_VIDEO_STICKER.ordinal(), new VideoStickerSplash.VideoStickerSplashFactory());
    factories.put(AdSettings.SPLASH_VIDEO_ENDCARD.ordinal(), new EndCardTemplate.EndCardTemplateFactory());
    factories.put(AdSettings.SPLASH_VIDEO_SYNCHCARD.ordinal(), new SynchCardPage.SynchCardFactory());
    factories.put(AdSettings.SPLASH_VIDEO_APPCARD.ordinal(), new AppCardSplashTemplate.AppCardSplashTemplateFactory());
    factories.put(AdSettings.SPLASH_WEBVIEW.ordinal(), new WebPage.WebPageFactory());
    factories.put(AdSettings.SPLASH_VIDEO_CUSTOMCARD.ordinal(), new CustomCardTemplate.CustomCardTemplateFactory());
    factories.put(AdSettings.SPLASH_VIDEO_GENERAL.ordinal(), new EngageAreaTemplate.EngageAreaTemplateFactory());
    factories.put(AdSettings.SPLASH2_IMAGE_GENERAL_P.ordinal(), new Splash2ImagePortrait.Splash2ImagePortraitFactory());
    factories.put(AdSettings.SPLASH2_IMAGE_GENERAL_L.ordinal(), new Splash2ImageLandscape.Splash2ImageLandscapeFactory());
    factories.put(AdSettings.SPLASH2_VIDEO_GENERAL_P.ordinal(), new Splash2VideoPortrait.Splash2VideoPortraitFactory());
    factories.put(AdSettings.SPLASH2_VIDEO_GENERAL_L.ordinal(), new EngageOverlay.EngageOverlayFactory());
    factories.put(AdSettings.SPLASH2_IMAGE_APPINSTALL_P.ordinal(), new AppInstallImagePortrait.AppInstallImagePortraitFactory());
    factories.put(AdSettings.SPLASH2_IMAGE_APPINSTALL_L.ordinal(), new AppInstallImageLandscape.AppInstallImageLandscapeFactory());
    factories.put(AdSettings.SPLASH2_VIDEO_APPINSTALL_L.ordinal(), new InstallOverlay.InstallOverlayFactory());
    factories.put(AdSettings.SPLASH2_VIDEO_ROTATE.ordinal(), new Splash2VideoRotate.Splash2VideoRotateFactory());
    factories.put(AdSettings.SPLASH2_WEBVIEW.ordinal(), new SkipButtonTemplate.SkipButtonTemplateFactory());
    factories.put(AdSettings.NATIVE_VIDEO.ordinal(), new NativeVideo.NativeVideoFactory());
    factories.put(AdSettings.NATIVE_IMAGE.ordinal(), new NativeImage.NativeImageFactory());
    factories.put(AdSettings.NATIVE_ANIMATION.ordinal(), new NativeAnimation.NativeAnimationFactory());
    factories.put(AdSettings.CARD_IMAGE_GENERAL.ordinal(), new CardImage.CardImageFactory());
    factories.put(AdSettings.CARD_IMAGE_BRANDCARD.ordinal(), new BrandCardImage.BrandCardImageFactory());
    factories.put(AdSettings.CARD_IMAGE_APPCARD.ordinal(), new AppCardImage.AppCardImageFactory());
    factories.put(AdSettings.CARD_IMAGE_POSTER.ordinal(), new PosterCardImage.PosterCardImageFactory());
    factories.put(AdSettings.CARD_ANIMATION_GENERAL.ordinal(), new ImageSlideshowCard.ImageSlideshowCardFactory());
    factories.put(AdSettings.CARD_ANIMATION_CUSTOMCARD.ordinal(), new CustomImageCard.CustomImageCardFactory());
    factories.put(AdSettings.CARD_ANIMATION_BRANDCARD.ordinal(), new BrandCard.BrandCardFactory());
    factories.put(AdSettings.CARD_ANIMATION_APPCARD.ordinal(), new AppDownloadCard.AppDownloadCardFactory());
    factories.put(AdSettings.CARD_ANIMATION_VBRANDCARD.ordinal(), new VBrandCardAnimation.VBrandCardAnimationFactory());
    factories.put(AdSettings.CARD_ANIMATION_POSTER.ordinal(), new PosterCard.PosterCardFactory());
    factories.put(AdSettings.CARD_VIDEO_GENERAL.ordinal(), new VideoCard.VideoCardFactory());
    factories.put(AdSettings.CARD_VIDEO_PULLDOWN.ordinal(), new PulldownVideoCard.Factory());
    factories.put(AdSettings.CARD_VIDEO_APPCARD.ordinal(), new AppCardVideo.AppCardVideoFactory());
    factories.put(AdSettings.CARD_VIDEO_BRANDCARD.ordinal(), new BrandCardVideo.BrandCardVideoFactory());
    factories.put(AdSettings.CARD_VIDEO_SYNCHCARD.ordinal(), new SynchCardVideo.SynchCardVideoFactory());
    factories.put(AdSettings.CARD_VIDEO_CUSTOMCARD.ordinal(), new CustomCardVideo.CustomCardVideoFactory());
    factories.put(AdSettings.CARD_VIDEO_POSTER.ordinal(), new PosterCardVideo.PosterCardVideoFactory());
    factories.put(AdSettings.BANNER_IMAGE.ordinal(), new BannerImage.BannerImageFactory());
    factories.put(AdSettings.BANNER_ANIMATION.ordinal(), new BannerAnimation.BannerAnimationFactory());
    factories.put(AdSettings.BANNER_VIDEO_SYNCHCARD.ordinal(), new VideoBanner.Factory());

    // Built only after all puts so it mirrors the final key set. A put added after this loop would
    // have a factory that is missing from this table.
    registered = new SparseBooleanArray();
    for (int i = 0; i < factories.size(); ++i) {
      registered.put(factories.keyAt(i), true);
    }
  }

  /**
   * Returns the shared static array itself, so any change a caller makes to it is seen by every
   * later caller.
   */
  public static SparseBooleanArray getRegisteredTypes() {
    return registered;
  }

  /**
   * Returns null when the setting has no factory, because SparseArray.get gives null for a missing
   * key. A null type throws NullPointerException at ordinal().
   */
  public static AdPresenterOwner getFactory(AdSettings type) {
    return factories.get(type.ordinal());
  }
}

/*
 * Renders a fullscreen video ad with up to three cards stacked along the bottom that change in
 * step with playback. The constructor works out the time at which each present card should appear.
 * buildLayout creates the cards and a white overlay, places them among the controls, and installs
 * a progress listener. The listener advances currentCardIndex as playback passes each time, fading
 * in middle cards and flipping to the last one. onRewind and onEnded cancel any running animation
 * and return to the first card. endCardTimes and synchCards are indexed in parallel, because both
 * walk ENDCARD1 to ENDCARD3 in order and skip missing elements.
 */
package com.elderix.sdk.banner.card;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.model.AdData.AdElementType;
import com.elderix.sdk.model.AdData.AdFeature;
import com.elderix.sdk.model.AdData.VideoAsset;
import com.elderix.sdk.net.ImageLoader;
import com.elderix.sdk.storage.DimenKey;
import com.elderix.sdk.ui.ScalableImageView;

import java.util.ArrayList;

public class SynchCardPage extends AdRenderer {

  /**
   * Start time of each card. These values are compared directly with progressMS in onProgress, so
   * they are treated as milliseconds.
   */
  private ArrayList<Integer> endCardTimes = null;
  private ArrayList<ScalableImageView> synchCards = null;
  private View overlayView = null;
  private com.nineoldandroids.view.ViewPropertyAnimator cardAnimator = null;
  /**
   * Set once the last card is current. While it is set, progress updates do nothing until one
   * below 1000 ms signals a replay.
   */
  private boolean lastCardReached = false;
  /**
   * -1 means there are no cards. Otherwise it is an index into both endCardTimes and synchCards.
   */
  private int currentCardIndex = -1;

  public SynchCardPage(
      Activity activity,
      AdType adType,
      AdData adData,
      AdPresenterOwner.AdPresenterCallbacks callback) {
    super(activity, adType, adData, callback);
    initEndCardTimes();
  }

  private int getVideoLength() {
    // Assumes the VIDEO element is a VideoAsset; any other type makes the cast throw
    // ClassCastException.
    return ((VideoAsset) adData.getElement(AdElementType.VIDEO)).getDuration();
  }

  private void initEndCardTimes() {
    endCardTimes = new ArrayList<Integer>();

    if (adData.hasElement(AdElementType.ENDCARD1)) {
      // Math.floor drops any fractional part of the feature value before it is stored as an int.
      endCardTimes.add((int) Math.floor(adData.getFeature(AdFeature.PRESENTATION_TIME1)));
    }
    if (adData.hasElement(AdElementType.ENDCARD2)) {
      endCardTimes.add((int) Math.floor(adData.getFeature(AdFeature.PRESENTATION_TIME2)));
    }
    if (adData.hasElement(AdElementType.ENDCARD3)) {
      endCardTimes.add((int) Math.floor(adData.getFeature(AdFeature.PRESENTATION_TIME3)));
    }

    if (endCardTimes.size() > 0) {
      currentCardIndex = 0;

      // cards without a presentation time are spread evenly over the video
      int videoLength = getVideoLength();
      // Fills in the time of any card after the first whose time is 0, spacing it by its position.
      // For example, with three cards at times 0, 0 and 7000 and a 9000 ms video, card 1 gets
      // floor(1/3 * 9000) = 3000 and card 2 keeps 7000.
      for (int i = 0; i < endCardTimes.size(); ++i) {
        // Index 0 is skipped so the first card keeps its given time, normally 0, and shows from
        // the start. The float cast keeps i / size from becoming integer division, which would
        // always be 0.
        if (i > 0 && endCardTimes.get(i) == 0) {
          endCardTimes.set(i, (int) Math.floor((float) i / endCardTimes.size() * videoLength));
        }
      }
    } else {
      currentCardIndex = -1;
    }
  }

  /**
   * Card height depends on the ad type; any type not listed gives 0.
   */
  private int getCardHeight() {
    switch (adType) {
      case MULTIOFFER:
        return resourceProvider.getDimension(DimenKey.MO_VIDEO_SYNCHCARD_CARD_HEIGHT);
      case VIEW:
        return resourceProvider.getDimension(DimenKey.FLIP_VIDEO_SYNCHCARD_CARD_HEIGHT);
      case SPLASH:
        return resourceProvider.getDimension(DimenKey.SO_VIDEO_SYNCHCARD_CARD_HEIGHT);
    }
    return 0;
  }

  /**
   * Walks ENDCARD1 to ENDCARD3 in the same fixed order as initEndCardTimes, so list positions line
   * up with endCardTimes. Every card is bottom-aligned with the same size, so all cards occupy one
   * spot and only their visibility decides which one is seen.
   */
  private ArrayList<ScalableImageView> createCards() {
    AdElementType endCardTypes[] = {
        AdElementType.ENDCARD1, AdElementType.ENDCARD2, AdElementType.ENDCARD3};

    int cardWidth = getContentWidth();
    int cardHeight = getCardHeight();

    ArrayList<ScalableImageView> cards = new ArrayList<ScalableImageView>();
    for (AdElementType type : endCardTypes) {
      if (adData.hasElement(type)) {
        RelativeLayout.LayoutParams cardParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cardHeight);
        cardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        cardParams.leftMargin = cardParams.rightMargin =
            getHorizontalMargin();

        ScalableImageView card = createCard(cardWidth, cardHeight, cardParams);
        card.setLayoutParams(cardParams);
        card.setOnClickListener(clickListener);

        // bindCard receives the element type, so each card shows the content of its own ENDCARD
        // element.
        bindCard(type, card);

        cards.add(card);
      }
    }

    return cards;
  }

  /**
   * Makes only the current card visible. With index -1 every card is hidden. The null check covers
   * onRewind or onEnded running before buildLayout has created the cards.
   */
  private void updateCardVisibility() {
    if (synchCards != null) {
      for (int i = 0; i < synchCards.size(); ++i) {
        if (i == currentCardIndex) {
          synchCards.get(i).setVisibility(View.VISIBLE);
        } else {
          synchCards.get(i).setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Only the most recent animator is held, because cardAnimator is reassigned for each new
   * animation, including the second half of a flip.
   */
  private void cancelCardAnimator() {
    if (cardAnimator != null) {
      synchronized (cardAnimator) {
        cardAnimator.cancel();
      }
    }
  }

  @Override
  public void buildLayout(RelativeLayout container) {
    super.buildLayout(container);

    // The overlay matches the cards' size and position. It stays invisible until the flip to the
    // last card, where it gives a white backdrop while both cards are turned edge-on.
    RelativeLayout.LayoutParams overlayParams =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getCardHeight());
    overlayParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    overlayParams.leftMargin = overlayParams.rightMargin =
        getHorizontalMargin();

    this.overlayView = new View(activity);
    this.overlayView.setBackgroundColor(Color.WHITE);
    this.overlayView.setVisibility(View.INVISIBLE);
    this.overlayView.setLayoutParams(overlayParams);

    this.synchCards = createCards();
    updateCardVisibility();

    skipView = createSkipView();
    // Order matters for layering: background and overlay first, then the cards, then the buttons,
    // logo and skip view, so the cards sit between the two groups.
    ImageLoader.bringToFront(container, new View[] {backgroundView, overlayView});
    for (ScalableImageView card : synchCards) {
      container.addView(card);
    }
    ImageLoader.bringToFront(
        container, new View[] {closeButton, muteButton, replayButton, logoView, skipView});
    addShadows(container);

    progressListener = new ProgressListener() {

      @Override
      public void onStart() {
      }

      @Override
      public void onStop() {
      }

      @Override
      public void onPause() {
      }

      @Override
      public void onProgress(int progressMS) {
        // Cards only advance while the host passes the visibility check; otherwise the card state
        // stays frozen.
        if (visibilityChecker != null && visibilityChecker.check(host)) {
          if (currentCardIndex == -1) {
            return;
          }

          // With a single card, index 0 is already the last, so the flag is set at once and only
          // the replay reset below can change anything.
          if (currentCardIndex == (synchCards.size() - 1)) {
            // last card
            lastCardReached = true;
          }

          // After the last card, a progress value under 1000 ms is taken as a restart and rewinds
          // to card 0. Execution then falls through, so the same call can already advance to card
          // 1. Any later progress returns early.
          if (lastCardReached) {
            // replay
            if (progressMS < 1000) {
              // replay, rewind last card to first card
              currentCardIndex = 0;
              lastCardReached = false;
              updateCardVisibility();
            } else {
              return;
            }
          }

          // No later card exists, so there is no next time to compare against.
          if (currentCardIndex + 1 >= endCardTimes.size()) {
            return;
          }

          // Example: with times 0, 3000 and 7000, progress 3000 moves to card 1, which fades in,
          // and progress 7000 moves to card 2, the last, which flips in.
          if (progressMS >= endCardTimes.get(currentCardIndex + 1)) {
            currentCardIndex += 1;

            if (currentCardIndex == (synchCards.size() - 1) && synchCards.size() != 1) {
              // last card
              overlayView.setVisibility(View.VISIBLE);

              // Flip in two halves. The previous card turns to -90 degrees over 800 ms while the
              // new card is hidden and set to 90. When that ends, the previous card is hidden and
              // reset to 0, and the new card turns from 90 to 0 over another 800 ms, so the whole
              // flip takes 1600 ms.
              final View prevCard = synchCards.get(currentCardIndex - 1);
              final View newCard = synchCards.get(currentCardIndex);
              cardAnimator =
                  com.nineoldandroids.view.ViewPropertyAnimator.animate(prevCard).rotationY(-90f).setDuration(800L)
                      .setListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                          newCard.setVisibility(View.GONE);
                          com.nineoldandroids.view.ViewHelper.setRotationY(newCard, 90.0f);
                        }

                        @Override
                        public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                          prevCard.setVisibility(View.GONE);
                          com.nineoldandroids.view.ViewHelper.setRotationY(prevCard, 0.0f);
                          newCard.setVisibility(View.VISIBLE);
                          // Reassigned so that cancelCardAnimator stops the second half of the
                          // flip, not the finished first half.
                          cardAnimator =
                              com.nineoldandroids.view.ViewPropertyAnimator.animate(newCard).rotationY(0f).setDuration(800L)
                                  .setListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                                    }

                                    @Override
                                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
                                    }
                                  });
                        }

                        @Override
                        public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
                          // On cancel, the previous card's rotation is reset but its visibility is
                          // left alone, and the new card is hidden at -90. onRewind and onEnded
                          // then call updateCardVisibility to set the final state.
                          com.nineoldandroids.view.ViewHelper.setRotationY(prevCard, 0.0f);
                          newCard.setVisibility(View.GONE);
                          com.nineoldandroids.view.ViewHelper.setRotationY(newCard, -90.0f);
                        }
                      });
            } else {
              // Middle cards fade from alpha 0 to 1 over 1500 ms on top of the previous card. The
              // previous card is hidden only when the fade ends, so the spot never shows empty.
              View newCard = synchCards.get(currentCardIndex);
              com.nineoldandroids.view.ViewHelper.setAlpha(newCard, 0f);
              newCard.setVisibility(View.VISIBLE);
              cardAnimator =
                  com.nineoldandroids.view.ViewPropertyAnimator.animate(newCard).alpha(1.0f).setDuration(1500L)
                      .setListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {

                        @Override
                        public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                          // Uses currentCardIndex as it stands when the fade ends, and hides the
                          // card just before it.
                          if (currentCardIndex > 0) {
                            View prev = synchCards.get(currentCardIndex - 1);
                            prev.setVisibility(View.GONE);
                          }
                        }

                        @Override
                        public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                        }
                      });
            }
          }
        }
      }
    };

    finishLayout();
  }

  @Override
  protected RelativeLayout.LayoutParams createLayoutParams() {
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    params.leftMargin = params.rightMargin =
        getHorizontalMargin();
    return params;
  }

  @Override
  protected boolean isFullscreen() {
    return true;
  }

  @Override
  protected int getContentHeight() {
    // Body height depends on the ad type; any type not listed gives 0.
    switch (adType) {
      case MULTIOFFER:
        return resourceProvider.getDimension(DimenKey.MO_VIDEO_SYNCHCARD_BODY_HEIGHT);
      case VIEW:
        return resourceProvider.getDimension(DimenKey.FLIP_VIDEO_SYNCHCARD_BODY_HEIGHT);
      case SPLASH:
        return resourceProvider.getDimension(DimenKey.SO_VIDEO_SYNCHCARD_BODY_HEIGHT);
    }
    return 0;
  }

  @Override
  protected boolean supportsCardAnimation() {
    return true;
  }

  @Override
  protected void onRewind() {
    super.onRewind();
    // Cancelling before updateCardVisibility lets the final visibility call override whatever the
    // cancelled animation's listener left behind.
    cancelCardAnimator();
    resetPlayback();
    resetProgress();

    lastCardReached = false;
    if (endCardTimes.size() > 0) {
      currentCardIndex = 0;
    } else {
      currentCardIndex = -1;
    }
    updateCardVisibility();
  }

  @Override
  protected void onEnded() {
    // Resets the cards the same way onRewind does, then notifies the end afterwards.
    // lastCardReached is not cleared here; a later progress value under 1000 ms clears it through
    // the replay branch.
    super.onEnded();
    cancelCardAnimator();
    stopPlayback();
    resetProgress();

    if (endCardTimes.size() > 0) {
      currentCardIndex = 0;
    } else {
      currentCardIndex = -1;
    }
    updateCardVisibility();

    notifyEnded();
  }

  /**
   * Registered in PageFactoryRegistry under SPLASH_VIDEO_SYNCHCARD.
   */
  public static class SynchCardFactory implements AdPresenterOwner {

    @Override
    public AdRenderer create(
        Activity activity,
        AdType adType,
        AdData adData,
        AdPresenterOwner.AdPresenterCallbacks callback) {
      return new SynchCardPage(activity, adType, adData, callback);
    }

  }
}

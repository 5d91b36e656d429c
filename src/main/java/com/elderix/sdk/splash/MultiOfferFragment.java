/*
 * Shows one offer page of a multi-offer splash pager. The pager adapter passes data in through
 * putArguments. readArguments reads it back in onCreateView and builds an AdRenderer from the
 * factory registered for the ad type. onCreateView then renders into a RelativeLayout right away,
 * or after a delay when this page is not the active one. Playback starts only while the page's
 * index equals currentPage, which the delegate's page listener keeps up to date. Ad callbacks are
 * reported through AdManager with a one-based position (index + 1).
 */
package com.elderix.sdk.splash;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.event.AdEventType;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.storage.BitmapCache;
import com.elderix.sdk.storage.DimenKey;
import com.elderix.sdk.storage.DisplayProfile;
import com.elderix.sdk.banner.card.AdPresenterOwner;
import com.elderix.sdk.banner.card.AdRenderer;
import com.elderix.sdk.banner.card.PageFactoryRegistry;
import com.torrobex.sdk.I2WAdEventDelegate;
import com.torrobex.sdk.PageEventListener;
import com.torrobex.sdk.SplashAdActivity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class MultiOfferFragment extends Fragment {
	/**
	 * Stays null until readArguments has a profile, placement and ad key, so every use of it
	 * checks for null first.
	 */
	protected AdRenderer controller = null;
	protected Handler handler = null;
	protected DimenKey displaySettings = null;
	protected BitmapCache resources = null;
	protected DisplayProfile.AspectRatio ratio;
	protected AdData adProfile = null;
	protected String placement = null;
	protected String adKey = null;
	protected String token = null;
	/**
	 * Zero-based position of this page in the pager; currentPage is compared against it to decide
	 * whether this page plays.
	 */
	protected int index = 0;
	protected int currentPage = 0;
	protected I2WAdEventDelegate delegate = null;
	/**
	 * Lets a recreated view reuse the same rendered container for as long as it has not been
	 * garbage collected.
	 */
	private WeakReference<RelativeLayout> cachedLayout = null;
	/**
	 * Only one delayed render is kept at a time; onCreateView cancels the previous one before
	 * posting a new one.
	 */
	private LayoutRunnable pendingLayoutRunnable = null;

	/**
	 * Posted with a delay for pages that are not active; it renders into the container it was
	 * given when it runs.
	 */
	class LayoutRunnable implements Runnable {
		private RelativeLayout layout = null;

		public LayoutRunnable(RelativeLayout layout) {
			this.layout = layout;
		}

		@Override
		public void run() {
			// The fragment may have been detached during the delay, and rendering needs an
			// Activity.
			if (getActivity() != null && this.layout != null) {
				showAd(this.layout);
			}
		}
	}

	private PageEventListener pageListener = new PageEventListener() {
		@Override
		public boolean onCloseAd() {
			if (controller != null) {
				controller.pauseAd();
				controller.stopAd();
			}
			return false;
		}

		@Override
		public boolean onBackPressed() {
			if (controller != null) {
				controller.pauseAd();
				controller.stopAd();
			}
			return false;
		}

		@Override
		public void onPageSelected(int arg0) {
			currentPage = arg0;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			// Playback resumes only after a swipe settles, and only on the page that was selected,
			// so off-screen pages stay stopped.
			if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
				if (currentPage == index && controller != null) {
					controller.resumeAd();
					controller.startAd();
				}
			}
		}

		@Override
		public void onDeactive() {
			if (controller != null) {
				controller.pauseAd();
				controller.stopAd();
			}
		}

		@Override
		public void onActive() {
		}
	};

	public MultiOfferFragment() {
		super();
		// Default ratio that is kept if onAttach cannot read the ratio from DimenKey.
		ratio = DisplayProfile.AspectRatio.RATIO_178;
	}

	public void putArguments(AdData adProfile, String placement, int index, String token) {
		// The key combines placement, the current time in milliseconds and the index, for example
		// "main_<millis>_2". Two fragments therefore get different keys unless they share a
		// placement, index and millisecond.
		String adKey = String.format("%s_%d_%d", placement, System.currentTimeMillis(), index);
		Bundle arguments = new Bundle();
		// The profile is stored as text, and readArguments parses it again with new JSONObject. If
		// that parsing fails, no fields after it are read and no controller is built.
		arguments.putString("profile", adProfile.toString());
		arguments.putString("placement", placement);
		arguments.putString("adkey", adKey);
		arguments.putInt("index", index);
		arguments.putString("token", token);
		setArguments(arguments);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fields are set in order inside one try. A failure, such as an Activity that is not a
		// SplashAdActivity, leaves the later fields at their previous values, and delegate stays
		// null.
		try {
			handler = new Handler();
			displaySettings = DimenKey.getInstance(activity);
			resources = BitmapCache.getInstance(activity);
			ratio = displaySettings.getAspectRatio();
			delegate = ((SplashAdActivity) activity).getMultiOfferDelegate();
		} catch (Exception e) {
		}
	}


	private void initController() {
		if (controller == null) {
			// Built only once per fragment instance; the factory is picked by the profile's ad
			// type, and the callbacks turn renderer events into tracked ad events.
			controller = PageFactoryRegistry.getFactory(adProfile.getType()).create(getActivity(),
					AdType.MULTIOFFER, adProfile,
					new AdPresenterOwner.AdPresenterCallbacks() {
						@Override
						public void onVideoStart() {
						}

						@Override
						public void onVideoProgress(int cur, int duration) {
						}

						@Override
						public void onVideoEnd() {
						}

						@Override
						public void onStop() {
						}

						@Override
						public void onStart() {
							// An impression is reported when the renderer starts, not when the
							// page is created.
							trackEvent(AdEventType.IMPRESSION);
						}

						@Override
						public void onShow() {
						}

						@Override
						public void onHide() {
						}

						@Override
						public void onDismiss() {
							if (delegate != null) {
								delegate.onCloseAd();
							}
						}

						@Override
						public void onClick() {
							// A click sends two reports in this order: CLICK_TRACKING first, then
							// CLICK.
							trackEvent(AdEventType.CLICK_TRACKING);
							trackEvent(AdEventType.CLICK);
						}

						@Override
						public void onUnmute() {
							trackEvent(AdEventType.UNMUTE);
						}

						@Override
						public void onMute() {
							trackEvent(AdEventType.MUTE);
						}

						@Override
						public void onReplay() {
							trackEvent(AdEventType.REPLAY);
						}

						@Override
						public void onVastVideoStart() {
							trackEvent(AdEventType.START);
						}

						@Override
						public void onVastVideoFirstQuartile() {
							trackEvent(AdEventType.FIRST_QUARTILE);
						}

						@Override
						public void onVastVideoMidpoint() {
							trackEvent(AdEventType.MIDPOINT);
						}

						@Override
						public void onVastVideoThirdQuartile() {
							trackEvent(AdEventType.THIRD_QUARTILE);
						}

						@Override
						public void onVastVideoComplete() {
							trackEvent(AdEventType.COMPLETE);
						}
					});
			controller.setPlacement(placement);
			controller.setToken(token);
			controller.setIndex(index + 1);
		}
	}

	private void trackEvent(AdEventType event) {
		if (adProfile != null) {
			// Reports nothing until a profile has been read. The position is reported one-based,
			// so the first page reports 1.
			AdManager.getInstance(getActivity()).report(adProfile.getId(), index + 1, placement,
					adKey, "*", token, event, adProfile);
		}
	}

	private boolean readArguments() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			try {
				adProfile = AdData.fromJson(new JSONObject(arguments.getString("profile")));
				placement = arguments.getString("placement");
				adKey = arguments.getString("adkey");
				index = arguments.getInt("index");
				token = arguments.getString("token");
				// The listener is registered before the controller exists; its methods check
				// controller for null, so events that arrive early are ignored.
				if (delegate != null) {
					delegate.setOnPageEventListener(index, pageListener);
					// Takes the pager's active page from the delegate, so the first render and
					// onResume know whether this page is the visible one.
					currentPage = delegate.getActivePageIndex();
				}
				if (adProfile != null && placement != null && adKey != null) {
					initController();
					return true;
				}
			} catch (Exception e) {

			}
		}
		return false;
	}

	private RelativeLayout createContainer() {
		LinearLayout.LayoutParams lilyParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The container fills its parent except for equal left and right margins taken from the
		// display dimensions.
		lilyParams.leftMargin = displaySettings.getValue(DimenKey.DimenName.SO_BD_SIDE_MG);
		lilyParams.rightMargin = displaySettings.getValue(DimenKey.DimenName.SO_BD_SIDE_MG);
		RelativeLayout tmp = new RelativeLayout(getActivity());
		tmp.setLayoutParams(lilyParams);
		return tmp;
	}

	private void addMask(RelativeLayout layout) {
		// The mask's width and height come from display dimensions, and it is centred horizontally
		// over the rendered ad.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				displaySettings.getValue(DimenKey.DimenName.MO_BD_W),
				displaySettings.getValue(DimenKey.DimenName.MO_BD_H));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		Drawable mask = null;
		// On wide ratios the mask sits at the bottom and uses the bottom image; on other ratios it
		// uses the general background mask.
		if (isWideRatio()) {
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			mask = resources.loadDrawable("mask_bottom_.9.png");
		} else {
			mask = resources.loadDrawable("bg_mask.9.png");
		}
		ImageView tmp = new ImageView(getActivity());
		tmp.setScaleType(ImageView.ScaleType.FIT_XY);
		tmp.setLayoutParams(params);
		tmp.setImageDrawable(mask);
		layout.addView(tmp);
	}

	private void showAd(RelativeLayout layout) {
		if (controller != null) {
			try {
				// The mask is added after rendering so it is drawn above the ad content; a failure
				// in either step is dropped and leaves the container as it is.
				controller.render(layout);
				addMask(layout);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Its result is not checked; with no controller, showAd does nothing and an empty
		// container is returned.
		readArguments();
		RelativeLayout cl = null;
		if (cachedLayout != null) {
			cl = cachedLayout.get();
		}
		if (cl == null) {
			cl = createContainer();
			if (pendingLayoutRunnable != null) {
				// Cancels a render still queued for an earlier container, so only the new
				// container is drawn into.
				handler.removeCallbacks(pendingLayoutRunnable);
			}
			pendingLayoutRunnable = new LayoutRunnable(cl);
			// pages away from the active one render later, the farther the later
			if (currentPage != index) {
				// Example: with page 0 active, page 2 waits 2 × 500 = 1000 ms and page 1 waits 500
				// ms.
				long delay = Math.abs(currentPage - index) * 500l;
				handler.postDelayed(pendingLayoutRunnable, delay);
			} else {
				showAd(cl);
			}
			cachedLayout = new WeakReference<RelativeLayout>(cl);
		} else {
			ViewParent parent = cl.getParent();
			// A reused container may still be attached to the previous view hierarchy, and Android
			// rejects adding a view that already has a parent.
			if (parent != null && parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(cl);
			}
		}
		return cl;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the visible page plays when resumed; other pages wait for the page listener to
		// report an idle scroll on them.
		if (currentPage == index && controller != null) {
			controller.resumeAd();
			controller.startAd();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (index == currentPage && controller != null) {
			controller.pauseAd();
			controller.stopAd();
		}
	}

	private boolean isWideRatio() {
		// RATIO_167 and RATIO_178 count as wide; every other ratio gets the centred mask.
		return (ratio == DisplayProfile.AspectRatio.RATIO_167 || ratio == DisplayProfile.AspectRatio.RATIO_178);
	}
}

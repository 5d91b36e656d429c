/*
 * Routes ad-related SDK messages, decoded from a Message bundle, to the tracker, the session, the
 * ad prefetcher and the trigger-response runner. Ad events are tracked unless they are video
 * progress or click tracking. Impressions and clicks are recorded in the session, and clicks may
 * first be offered to a host object's shouldOverrideUrlLoading. Each ad request also increments an
 * in-memory per-ad impression count, with ads found through a placement cache. The first count
 * after a flush posts a flush one minute later, which saves the counts to the session and persists
 * them.
 */
package com.elderix.sdk.events;

import android.os.Bundle;
import android.os.Message;

import com.elderix.sdk.model.AdItem;
import com.elderix.sdk.model.AdList;
import com.elderix.sdk.core.AppLifecycle;
import com.elderix.sdk.core.SdkEvent;
import com.elderix.sdk.event.AdEventType;
import com.elderix.sdk.event.EventJsonBuilder;
import com.elderix.sdk.net.Logger;
import com.elderix.sdk.storage.Session;
import com.elderix.sdk.triggerresponse.TriggerActionRunner;
import com.elderix.sdk.triggerresponse.TriggerKind;
import com.elderix.sdk.triggerresponse.TriggerResponse;
import com.elderix.sdk.triggerresponse.TriggerUrlBuilder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AdEventHandler implements AppLifecycle.MessageHandler
{
	//
	// Private data members
	//
	private Map<String, Integer> impressionCounts = null;
	/**
	 * Maps placement id to ad id on its first successful lookup, so later requests for that
	 * placement skip the ad list search; nothing here removes entries, so a placement keeps the
	 * first ad it resolved to.
	 */
	private Map<String, String> placementAdIds = null;
	/**
	 * True while a delayed flush is pending, so impressions recorded within that minute do not
	 * post another one.
	 */
	private boolean flushScheduled = false;

	private AppLifecycle sdk = null;

	/**
	 * Handed out by getLock together with trackedKeys; the synchronized methods of this class lock
	 * on the instance itself, not on this object.
	 */
	private Object lock = null;
	private ConcurrentHashMap<String, Boolean> trackedKeys = null;

	public Object getLock()
	{
		return this.lock;
	}

	public ConcurrentHashMap<String, Boolean> getTrackedKeys()
	{
		return this.trackedKeys;
	}

	//
	// Public methods
	//

	@Override
	public void handleMessage(Message msg)
	{
		try
		{
			Bundle bundle = msg.getData();
			// The type int is used as the enum ordinal; an out-of-range value throws and is logged
			// below, like any exception or error from the handlers, so none of them propagates out
			// of handleMessage.
			SdkEvent.SdkEventType evtType = SdkEvent.SdkEventType.values()[bundle.getInt("type")];
			switch (evtType)
			{
				case AD_EVENT:
					this.onAdEvent(bundle);
					break;
				case AD_REQUEST:
					this.onAdRequest(bundle);
					break;
				case AD_REMOVE:
					this.onAdRemove(bundle);
					break;
				case VIDEO_VIEW:
					this.onVideoView(bundle);
					break;
				default:
					break;
			}
		}
		catch (Exception e)
		{
			Logger.error(e);
		}
		catch (Error e)
		{
			Logger.error(e);
		}
	}

	public AdEventHandler(AppLifecycle sdk)
	{
		this.sdk = sdk;
		this.impressionCounts = new HashMap<String, Integer>();
		this.placementAdIds = new HashMap<String, String>();
		this.lock = new Object();
		this.trackedKeys = new ConcurrentHashMap<String, Boolean>();
	}

	//
	// Private methods
	//

	private void onAdEvent(Bundle bundle)
	{
		AdEventType evtType = AdEventType.values()[bundle.getInt("ad_event_type")];
		int adId = bundle.getInt("adid");
		TriggerResponse resp = bundle.getParcelable("response");
		String placementId = bundle.getString("placement");
		String trackingSource = bundle.getString("tracking_source");

		// Excluded event types skip the tracker but still reach the trigger actions at the end; a
		// failure building or sending the JSON is swallowed so those actions still run.
		if (this.shouldReport(evtType))
		{
			try
			{
				JSONObject json = EventJsonBuilder.buildAdEvent(bundle);
				this.sdk.getTracker().trackAdEvent(evtType, json);
			}
			catch (Exception e)
			{}
		}

		if (evtType == AdEventType.IMPRESSION)
		{
			this.sdk.getSession().addImpression(adId);

			// The impression is counted under the numeric ad id from the bundle, while the
			// prefetcher is told the string id of the ad the session currently holds for the
			// placement.
			AdItem ad = this.sdk.getSession().findAdByPlacement(placementId);
			if (ad != null)
			{
				this.sdk.getAdPrefetcher().onAdUsed(ad.getId());
			}
		}
		else if (evtType == AdEventType.CLICK)
		{
			this.sdk.getSession().addClick(adId);

			if (resp != null && trackingSource != null)
			{
				// When a host object is registered, the click URL built from the response target
				// and tracking source goes to its shouldOverrideUrlLoading(String) by reflection;
				// true ends handling so trigger actions are skipped, while false, a null result or
				// any throwable falls through to them.
				Object webView = this.sdk.getUrlOverrideHandler();
				if (webView != null)
				{
					// let the host object handle the click URL itself via its shouldOverrideUrlLoading
					try
					{
						TriggerKind kind = TriggerKind.fromValue(trackingSource);
						String url = TriggerUrlBuilder.build(resp.getTarget(), kind);

						Class<?> cls = webView.getClass();
						Method method = cls.getMethod("shouldOverrideUrlLoading", new Class<?>[] { String.class });

						Object urlOverrided = method.invoke(webView, new Object[] { url });
						if ((Boolean) urlOverrided)
						{
							return;
						}
					}
					catch (Throwable e)
					{
						Logger.error(e);
					}
				}
			}
		}

		// run the trigger response actions
		try
		{
			// Reached for every event type except an overridden click; the tracking source, when
			// present, sets the runner's kind before the response executes.
			TriggerActionRunner runner = new TriggerActionRunner(this.sdk);
			if (trackingSource != null)
				runner.setKind(TriggerKind.fromValue(trackingSource));
			resp.execute(runner);
		}
		catch (Exception e)
		{
			Logger.error(e);
		}
	}

	private void onVideoView(Bundle bundle)
	{
		try
		{
			JSONObject json = EventJsonBuilder.buildVideoView(bundle);
			this.sdk.getTracker().trackVideoView(json);
		}
		catch (Exception e)
		{}

		TriggerResponse resp = bundle.getParcelable("response");
		String trackingSource = bundle.getString("tracking_source");

		if (resp != null)
		{
			try
			{
				TriggerActionRunner runner = new TriggerActionRunner(this.sdk);
				if (trackingSource != null)
					runner.setKind(TriggerKind.fromValue(trackingSource));
				resp.execute(runner);
			}
			catch (Exception e)
			{
				Logger.error(e);
			}
		}
	}

	private void onAdRequest(Bundle bundle)
	{
		String token = bundle.getString("token");
		String placementId = bundle.getString("placement");
		int width = bundle.getInt("place");
		this.sdk.getTracker().trackAdRequest(placementId, token, width);

		// Every ad request also counts as an impression for the ad mapped to its placement.
		this.recordImpression(placementId);
	}

	private void onAdRemove(Bundle bundle)
	{
		int adId = bundle.getInt("adid");
		int impressionCount = bundle.getInt("lifecycle_impressions");
		this.sdk.getTracker().trackAdRemove(adId, impressionCount);
		// Uploads immediately after tracking the removal rather than waiting for a later upload.
		this.sdk.getEventUploader().upload();
	}

	private synchronized void recordImpression(String placementId)
	{
		Session session = this.sdk.getSession();
		if (session == null)
			return;

		AdList adList = session.getAdList();
		if (adList == null)
			return;

		// Example: the first request for placement P finds ad A and caches P to A, and A's count
		// goes from 0 to 1; a second request makes it 2 without searching the list. A placement
		// with no ad is not cached, is searched again next time, and adds no count.
		if (!this.placementAdIds.containsKey(placementId))
		{
			AdItem ad = adList.getByPlacement(placementId);
			if (ad != null)
			{
				this.placementAdIds.put(placementId, ad.getId());
			}
		}

		String adId = this.placementAdIds.get(placementId);
		if (adId != null)
		{
			if (!this.impressionCounts.containsKey(adId))
			{
				this.impressionCounts.put(adId, 0);
			}
			this.impressionCounts.put(adId, this.impressionCounts.get(adId) + 1);
		}

		// Only the first impression after a flush posts the one-minute flush, so counts build up
		// in memory and are saved as one batch.
		if (!this.flushScheduled)
		{
			this.sdk.getHandler().postDelayed(new Runnable() {
				@Override
				public void run()
				{
					AdEventHandler.this.flushImpressions();
				}
			}, 1000 * 60);
			this.flushScheduled = true;
		}

		this.sdk.getAdPrefetcher().onAdUsed(adId);
	}

	private synchronized void flushImpressions()
	{
		if (this.impressionCounts == null)
			return;
		// Counts are cleared only after the session accepts and persists them; on failure they are
		// kept and flushScheduled is still reset, so the next impression schedules another attempt
		// with the totals carried over.
		if (this.sdk.getSession().saveImpressionCounts(this.impressionCounts))
		{
			this.sdk.getSession().persist();
			this.impressionCounts.clear();
		}
		this.flushScheduled = false;
	}

	private boolean shouldReport(AdEventType evtType)
	{
		switch (evtType)
		{
			case CLICK_TRACKING:
			case START:
			case FIRST_QUARTILE:
			case MIDPOINT:
			case THIRD_QUARTILE:
			case COMPLETE:
			case SKIP:
				return false;
			default:
				return true;
		}
	}

	/**
	 * Returns only what has been counted in memory since the last successful flush, and 0 for an
	 * id with no entry.
	 */
	public int getImpressionCount(String adId)
	{
		if (!this.impressionCounts.containsKey(adId))
			return 0;
		return this.impressionCounts.get(adId);
	}

	public Map<String, Integer> getImpressionCounts()
	{
		return this.impressionCounts;
	}
}

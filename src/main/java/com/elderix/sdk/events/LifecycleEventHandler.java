/*
 * Handles session lifecycle messages for the SDK: session start, session end, background fetch,
 * audience targeting updates and limit-ad-tracking changes. Session start marks the app
 * foreground, tracks the start, reschedules the repeating fetch alarm and runs checkSdkState.
 * Session end marks it background, tracks and uploads, then clears placements. Background fetch
 * only acts in the background phase and may fall back to the same checks. The network steps run
 * asynchronously through ApiClient callbacks that write results into the shared Session. Failures
 * there are ignored or only logged, so session state stays as it was.
 */
package com.elderix.sdk.events;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.elderix.sdk.config.ServingConfig;
import com.elderix.sdk.config.SdkConfig;
import com.elderix.sdk.core.ApiClient;
import com.elderix.sdk.core.AppLifecycle;
import com.elderix.sdk.core.AppLifecycle.LifecycleState.Phase;
import com.elderix.sdk.core.SdkEvent;
import com.elderix.sdk.net.AdProvider;
import com.elderix.sdk.net.BackgroundFetchHelper;
import com.elderix.sdk.net.DeviceInfo;
import com.elderix.sdk.net.DeviceInfo.DeviceSnapshot;
import com.elderix.sdk.net.DeviceInfoCollector;
import com.elderix.sdk.net.Logger;
import com.elderix.sdk.net.ReportBuilder;
import com.elderix.sdk.net.TimeUtil;
import com.elderix.sdk.storage.Session;
import com.torrobex.sdk.ScheduleReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LifecycleEventHandler implements AppLifecycle.MessageHandler
{
	private AppLifecycle sdk = null;

	public LifecycleEventHandler(AppLifecycle sdk)
	{
		this.sdk = sdk;
	}

	@Override
	public void handleMessage(Message msg)
	{
		try
		{
			Bundle bundle = msg.getData();
			// The type int indexes the enum by ordinal; a bad value or any exception or error from
			// a handler is logged here instead of propagating out of handleMessage.
			SdkEvent.SdkEventType evtType = SdkEvent.SdkEventType.values()[bundle.getInt("type")];
			switch (evtType)
			{
				case SESSION_START:
					this.onSessionStart(bundle);
					break;
				case SESSION_END:
					this.onSessionEnd(bundle);
					break;
				case TASK_BACKGROUND_FETCH:
					this.onBackgroundFetch(bundle);
					break;
				case AUDIENCE_TARGETING_UPDATE:
					this.onAudienceTargetingUpdate(bundle);
					break;
				case LIMIT_AD_TRACKING_CHANGED:
					this.onLimitAdTrackingChanged(bundle);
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

	private void onSessionStart(Bundle bundle)
	{
		// The phase is set before anything else; onBackgroundFetch does nothing unless the phase
		// is BACKGROUND, which only onSessionEnd sets here.
		this.sdk.getLifecycleState().setPhase(Phase.FOREGROUND);
		this.sdk.getTracker().trackSessionStart(DeviceInfo.getSummary(sdk.getContext()), TimeUtil.currentTimestamp());

        // Rescheduling on every session start lets a changed fetch interval in the serving config
        // take effect.
        this.scheduleBackgroundFetch();
        this.sdk.prepareFetch();

		this.checkSdkState();

		if (SdkConfig.DEBUG && this.sdk.getDebugLogger() != null)
			this.sdk.getDebugLogger().log("session open, core version[" + DeviceInfoCollector.getSdkVersion() + "]");
	}

	private void uploadUserTags(ApiClient api, final Session session)
	{
		// Skips the post when there is no config, remote access is off or the session says tags
		// are not due.
		if (session.getConfig() == null || !session.getConfig().isRemoteEnabled() || !session.shouldUpdateUserTags())
			return;
		String appId = session.getConfig().getAppId();
		JSONObject post = new JSONObject();
		try
		{
			String idfaMd5 = session.getIdfaMd5();
			String androidIdMd5 = session.getAndroidIdMd5();
			post.put("device_id", session.getDeviceId());
			// Missing MD5 values are sent as empty strings so the request always carries all three
			// keys.
			post.put("idfa_md5", idfaMd5 == null ? "" : idfaMd5);
			post.put("android_id_md5", androidIdMd5 == null ? "" : androidIdMd5);
			api.post(appId, post, new ApiClient.ApiCallback() {
				@Override
				public void onFailure(int httpStatus)
				{
					Logger.warn("updateUserTag onFailure " + httpStatus);
				}

				@Override
				public void onSuccess(JSONObject result)
				{
					try
					{
						if (!(session == null))
						{
							List<String> tags = new ArrayList<String>();
							if (result != null)
							{
								// Builds the new tag list from the tags array, skipping entries
								// that cannot be read or are empty; a null result or missing array
								// stores an empty list, replacing any earlier tags.
								JSONArray array = result.optJSONArray("tags");
								if (array != null)
								{
									for (int i = 0; i < array.length(); ++i)
									{
										try
										{
											String tag = array.getString(i);
											if (tag.length() > 0)
												tags.add(tag);
										}
										catch (JSONException e)
										{}
									}
								}
							}
							session.setUserTags(tags);
						}
					}
					catch (Exception e)
					{}
				}
			});
		}
		catch (JSONException e)
		{}

	}

	private void onSessionEnd(Bundle bundle)
	{
		this.sdk.getLifecycleState().setPhase(Phase.BACKGROUND);

		int duration = bundle.getInt("duration");
		this.sdk.getTracker().trackSessionEnd(duration);
		this.sdk.getEventUploader().upload();
		// Placements are cleared and the prefetcher refreshed only after the end is tracked and
		// the upload started.
		this.sdk.getLifecycleState().setPlacements(new String[0]);
        this.sdk.getAdPrefetcher().refresh();
	}

	private void loadServingConfig(ApiClient api, final Session session)
	{
		// Same three guards as uploadUserTags, but checked against the serving config schedule; a
		// null URL also skips the request.
		if (session.getConfig() == null || !session.getConfig().isRemoteEnabled() || !session.shouldLoadServingConfig())
			return;
		String url = session.getConfig().getServingConfigUrl();

		if (url != null)
		{
			api.get(url, null, new ApiClient.ApiCallback() {
				@Override
				public void onFailure(int httpStatus)
				{}

				@Override
				public void onSuccess(JSONObject result)
				{
					try
					{
						// The response replaces the session's serving config, which
						// scheduleBackgroundFetch and onBackgroundFetch read later; an HTTP
						// failure leaves the old one in place.
						session.setServingConfig(result);
					}
					catch (Exception e)
					{}
				}
			});
		}
	}

	private void checkSdkState()
	{
		// When an SDK check is due, it runs alone; otherwise the ad list check, server updates,
		// serving config, user tags and ad list sync all start, each with its own due check.
		if (this.sdk.getSession().shouldCheckSdk())
		{
			if (SdkConfig.DEBUG && this.sdk.getDebugLogger() != null)
				this.sdk.getDebugLogger().log("start check SDK");
			this.sdk.checkSdkUpdate();
		}
		else
		{
			if (SdkConfig.DEBUG && this.sdk.getDebugLogger() != null)
				this.sdk.getDebugLogger().log("start check updateAdList");

            this.sdk.checkAdListUpdate();

			this.fetchServerUpdates();
			this.loadServingConfig(this.sdk.getApiClient(), this.sdk.getSession());
            this.uploadUserTags(this.sdk.getApiClient(), this.sdk.getSession());
			this.syncAdList();
		}
	}

	private void onBackgroundFetch(Bundle bundle)
	{
        // Binding happens on every fetch message, before the phase check, so it runs even in the
        // foreground.
        this.sdk.getScheduler().bind(this.sdk);

		AppLifecycle.LifecycleState lifecycle = this.sdk.getLifecycleState();
		if (lifecycle.getPhase() == Phase.BACKGROUND)
		{
			if (this.sdk != null && this.sdk.getTracker() != null)
			{
				AdProvider adProvider = AdProvider.getInstance(this.sdk.getContext());
				long available = AdProvider.getAvailableBytes(adProvider.getStorageDir());
				// Free space is reported in whole megabytes: 5,767,168 bytes gives 5, and an
				// unknown size (-1) is reported as -1.
				int ret = -1;
				if (available != -1)
					ret = (int) (available / 1024 / 1024);
				DeviceSnapshot ds = DeviceInfo.getSnapshot(this.sdk.getContext());
				this.sdk.getTracker().trackBackgroundFetch(ds.type.toString(), ds.detail, ret);
			}
			Session session = this.sdk.getSession();
			// Without a serving config there is nothing to fetch with, so only the tracking above
			// happens.
			if (session.getConfig() == null || session.getConfig().getServingConfig() == null)
				return;

			if (SdkConfig.DEBUG && this.sdk.getDebugLogger() != null)
				this.sdk.getDebugLogger().log("Start background fetch");

			this.sdk.prepareFetch();

			ServingConfig config = session.getConfig().getServingConfig();
			// When the helper reports false, the same checks as at session start are run instead.
			if (!BackgroundFetchHelper.fetch(lifecycle.getPhase(), this.sdk, config))
			{
				this.checkSdkState();
			}
		}
	}

	private void resetSession()
	{
		if (this.sdk != null)
		{
			this.sdk.getSession().reset();
		}
	}

	private void onLimitAdTrackingChanged(Bundle bundle)
	{
		this.resetSession();
	}

	private void fetchServerUpdates()
	{
		Session session = this.sdk.getSession();
		// Returns early only when a config exists with remote access turned off; otherwise the
		// session's own schedule decides.
		if (!(session == null || session.getConfig() == null || session.getConfig().isRemoteEnabled()))
			return;
		if (!this.sdk.getSession().shouldFetchServerUpdates())
			return;
		String url = ReportBuilder.buildUpdateUrl(this.sdk, this.sdk.getSession());
		if (url != null)
		{
			this.sdk.getApiClient().get(url, null, new ApiClient.ApiCallback() {
				@Override
				public void onFailure(int httpStatus)
				{}

				@Override
				public void onSuccess(JSONObject result)
				{
					try
					{
						// A successful update that the session reports as applied triggers an ad
						// list sync, so the list follows the new server data.
						if (LifecycleEventHandler.this.sdk.getSession().applyServerUpdates(result))
						{
							LifecycleEventHandler.this.syncAdList();
						}
					}
					catch (Exception e)
					{}
				}
			});
		}
	}

	private void onAudienceTargetingUpdate(Bundle bundle)
	{
		this.resetSession();
		this.sdk.refreshTargeting();
	}

	private void syncAdList()
	{
		Session session = this.sdk.getSession();
		if (!(session == null || session.getConfig() == null || session.getConfig().isRemoteEnabled()))
			return;
		// When a sync is not due, the prefetcher is refreshed from the ad list already held;
		// otherwise the list is fetched and applied to the session when it arrives.
		if (!this.sdk.getSession().shouldSyncAdList())
		{
            this.sdk.getAdPrefetcher().refresh();
		}
		else
		{
			String url = ReportBuilder.buildAdListUrl(this.sdk);
			if (url != null)
			{
				this.sdk.getApiClient().get(url, null, new ApiClient.ApiCallback() {
					@Override
					public void onFailure(int httpStatus)
					{}

					@Override
					public void onSuccess(JSONObject result)
					{
						try
						{
							LifecycleEventHandler.this.sdk.getSession().applyAdList(result, true);
						}
						catch (Exception e)
						{}
					}
				});
			}
		}
	}

	public void scheduleBackgroundFetch()
	{
		Session session = this.sdk.getSession();
		if (session.getConfig() == null || session.getConfig().getServingConfig() == null)
			return;

		long interval = session.getConfig().getServingConfig().getFetchInterval();

		Intent intent = new Intent(this.sdk.getContext(), ScheduleReceiver.class);
		// The same receiver intent and request code 0 give the same PendingIntent on every call,
		// which lets cancel remove the alarm set by an earlier call.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this.sdk.getContext(), 0, intent, 0);

		AlarmManager alarmManager = (AlarmManager) this.sdk.getContext().getSystemService(Context.ALARM_SERVICE);

		// Cancel current alarm
		alarmManager.cancel(pendingIntent);

		// The first broadcast is due at the current time and then repeats every interval
		// milliseconds; RTC_WAKEUP lets it wake the device.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(), interval, pendingIntent);
	}
}

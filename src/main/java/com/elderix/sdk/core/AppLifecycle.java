/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.core;

/**
 * Every getter here returns null and every action method does nothing. Callers therefore receive
 * no tracker, session, handler, context or client from it and must cope with null.
 */
public class AppLifecycle {
	public com.elderix.sdk.core.AppLifecycle.Tracker getTracker() {
		return null;
	}
	public com.elderix.sdk.storage.Session getSession() {
		return null;
	}
	public com.elderix.sdk.core.AppLifecycle.AdPrefetcher getAdPrefetcher() {
		return null;
	}
	public com.elderix.sdk.core.AppLifecycle.UrlOverrideHandler getUrlOverrideHandler() {
		return null;
	}
	public com.elderix.sdk.core.AppLifecycle.EventUploader getEventUploader() {
		return null;
	}
	public android.os.Handler getHandler() {
		return null;
	}
	public com.elderix.sdk.core.AppLifecycle.LifecycleState getLifecycleState() {
		return null;
	}
	public android.content.Context getContext() {
		return null;
	}
	public void prepareFetch() {
		
	}
	public com.elderix.sdk.core.AppLifecycle.DebugLogger getDebugLogger() {
		return null;
	}
	public void checkSdkUpdate() {
		
	}
	public void checkAdListUpdate() {
		
	}
	public com.elderix.sdk.core.ApiClient getApiClient() {
		return null;
	}
	public com.elderix.sdk.core.AppLifecycle.Scheduler getScheduler() {
		return null;
	}
	public void refreshTargeting() {
		
	}

	/**
	 * Both methods return at once; no prefetch state is kept or refreshed.
	 */
	public static class AdPrefetcher {
		public void onAdUsed(String adId) {
			
		}
		public void refresh() {
			
		}
	}

	public static class DebugLogger {
		public void log(String message) {
			
		}
	}

	public static class EventUploader {
		public void upload() {
			
		}
	}

	/**
	 * Keeps no state. setPhase and setPlacements discard their arguments, and getPhase returns
	 * null rather than FOREGROUND or BACKGROUND.
	 */
	public static class LifecycleState {
		public com.elderix.sdk.core.AppLifecycle.LifecycleState.Phase getPhase() {
			return null;
		}
		public void setPhase(com.elderix.sdk.core.AppLifecycle.LifecycleState.Phase phase) {
			
		}
		public void setPlacements(String[] placements) {
			
		}

		/**
		 * Only two phases exist; there is no value for a starting or stopped app.
		 */
		public enum Phase {
			FOREGROUND, BACKGROUND;
		}
	}

	public interface MessageHandler {
		void handleMessage(android.os.Message msg);
	}

	/**
	 * bind ignores the instance it is given, so nothing is scheduled.
	 */
	public static class Scheduler {
		public void bind(com.elderix.sdk.core.AppLifecycle sdk) {
			
		}
	}

	/**
	 * Each tracking method returns without recording or sending anything, so the caller's
	 * arguments are dropped.
	 */
	public static class Tracker {
		public void trackAdEvent(com.elderix.sdk.event.AdEventType type, org.json.JSONObject json) {
			
		}
		public void trackVideoView(org.json.JSONObject json) {
			
		}
		public void trackAdRequest(String placementId, String token, int place) {
			
		}
		public void trackAdRemove(int adId, int impressionCount) {
			
		}
		public void trackSessionStart(Object summary, Object timestamp) {
			
		}
		public void trackSessionEnd(int duration) {
			
		}
		public void trackBackgroundFetch(String type, String detail, int freeMegabytes) {
			
		}
	}

	/**
	 * Has no members; it serves only as the return type of getUrlOverrideHandler.
	 */
	public static class UrlOverrideHandler {
	}
}

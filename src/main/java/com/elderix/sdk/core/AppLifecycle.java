/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.core;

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

	public static class AdPrefetcher {
		public void onAdUsed(String a0) {
			
		}
		public void refresh() {
			
		}
	}

	public static class DebugLogger {
		public void log(String a0) {
			
		}
	}

	public static class EventUploader {
		public void upload() {
			
		}
	}

	public static class LifecycleState {
		public com.elderix.sdk.core.AppLifecycle.LifecycleState.Phase getPhase() {
			return null;
		}
		public void setPhase(com.elderix.sdk.core.AppLifecycle.LifecycleState.Phase a0) {
			
		}
		public void setPlacements(String[] a0) {
			
		}

		public enum Phase {
			FOREGROUND, BACKGROUND;
		}
	}

	public interface MessageHandler {
		void handleMessage(android.os.Message a0);
	}

	public static class Scheduler {
		public void bind(com.elderix.sdk.core.AppLifecycle a0) {
			
		}
	}

	public static class Tracker {
		public void trackAdEvent(com.elderix.sdk.event.AdEventType a0, org.json.JSONObject a1) {
			
		}
		public void trackVideoView(org.json.JSONObject a0) {
			
		}
		public void trackAdRequest(String a0, String a1, int a2) {
			
		}
		public void trackAdRemove(int a0, int a1) {
			
		}
		public void trackSessionStart(Object a0, Object a1) {
			
		}
		public void trackSessionEnd(int a0) {
			
		}
		public void trackBackgroundFetch(String a0, String a1, int a2) {
			
		}
	}

	public static class UrlOverrideHandler {
	}
}

/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.model;

import com.elderix.sdk.event.AdEventType;
import com.elderix.sdk.triggerresponse.TriggerResponse;

import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;

/** One ad as the network would describe it: its id, its format, its elements (text, images, video) and features. */
public class AdData {

	/**
	 * The known ad formats. The static helpers below classify a format purely by its constant
	 * name. For example, CARD_VIDEO_POSTER contains "VIDEO", so it counts as video, has audio,
	 * blocks auto-swipe and does not use the inactive pool.
	 */
	public enum AdSettings {
		SPLASH_IMAGE, SPLASH_IMAGE_GENERAL, SPLASH_ANIMATION, SPLASH_ANIMATION_GENERAL, SPLASH_VIDEO_STICKER, SPLASH_VIDEO_ENDCARD,
		SPLASH_VIDEO_SYNCHCARD, SPLASH_VIDEO_APPCARD, SPLASH_WEBVIEW, SPLASH_VIDEO_CUSTOMCARD, SPLASH_VIDEO_GENERAL,
		SPLASH2_IMAGE_GENERAL_P, SPLASH2_IMAGE_GENERAL_L, SPLASH2_VIDEO_GENERAL_P, SPLASH2_VIDEO_GENERAL_L, SPLASH2_IMAGE_APPINSTALL_P,
		SPLASH2_IMAGE_APPINSTALL_L, SPLASH2_VIDEO_APPINSTALL_L, SPLASH2_VIDEO_ROTATE, SPLASH2_WEBVIEW, NATIVE_VIDEO, NATIVE_IMAGE,
		NATIVE_ANIMATION, CARD_IMAGE_GENERAL, CARD_IMAGE_BRANDCARD, CARD_IMAGE_APPCARD, CARD_IMAGE_POSTER, CARD_ANIMATION_GENERAL,
		CARD_ANIMATION_CUSTOMCARD, CARD_ANIMATION_BRANDCARD, CARD_ANIMATION_APPCARD, CARD_ANIMATION_VBRANDCARD, CARD_ANIMATION_POSTER,
		CARD_VIDEO_GENERAL, CARD_VIDEO_PULLDOWN, CARD_VIDEO_APPCARD, CARD_VIDEO_BRANDCARD, CARD_VIDEO_SYNCHCARD, CARD_VIDEO_CUSTOMCARD,
		CARD_VIDEO_POSTER, BANNER_IMAGE, BANNER_ANIMATION, BANNER_VIDEO_SYNCHCARD;

		public static boolean isVideoFormat(AdSettings format) {
			// A null format gives false. Any name containing "VIDEO", SPLASH2 ones included,
			// counts as video.
			return format != null && format.name().contains("VIDEO");
		}

		public static boolean hasVideo(AdSettings format) {
			return isVideoFormat(format);
		}

		public static boolean hasAudio(AdSettings format) {
			return isVideoFormat(format);
		}

		public static boolean isSkippable(AdSettings format) {
			// The prefix test matches SPLASH and SPLASH2 formats alike, so SPLASH2_WEBVIEW is
			// skippable while CARD and BANNER formats never are.
			return format != null && format.name().startsWith("SPLASH");
		}

		public static boolean blocksAutoSwipe(AdSettings format) {
			return isVideoFormat(format);
		}

		public static boolean usesInactivePool(AdSettings format) {
			// This is the negation of the video test, so a null format returns true.
			return !isVideoFormat(format);
		}
	}

	public enum AdElementType {
		COVER, TITLE1, ICON1, CALL_TO_ACTION, DESC1, APP_NAME, APP_DESCRIPTION, IMAGE1, IMAGE2, IMAGE3, ICON, INFO, CUSTOMCARD, VIDEO,
		ENDCARD1, ENDCARD2, ENDCARD3, ACTION_BUTTON, TAG
	}

	public enum AdFeature {
		TRANSITION_TIME, DISPLAY_TIME, PRESENTATION_TIME1, PRESENTATION_TIME2, PRESENTATION_TIME3, ENGAGE_AREA
	}

	public enum ViewKind {
		WEBVIEW
	}

	/**
	 * The base kind is TEXT. ImageAsset and VideoAsset override it; TextAsset inherits it.
	 */
	public static class AdElement {
		public enum AdElementKind {
			TEXT, IMAGE, VIDEO
		}

		public AdElementKind getKind() {
			return AdElementKind.TEXT;
		}
	}

	public static class TextAsset extends AdElement {
		private final String text;

		public TextAsset(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}

		public String getContent() {
			return text;
		}
	}

	public static class ImageAsset extends AdElement {
		private final String path;
		private final int width, height;

		public ImageAsset(String path, int width, int height) {
			this.path = path;
			this.width = width;
			this.height = height;
		}

		@Override
		public AdElementKind getKind() {
			return AdElementKind.IMAGE;
		}

		public String getPath() {
			return path;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		/**
		 * Returns the same int width as getWidth, widened to float; the height getter below does
		 * the same.
		 */
		public float getImageWidth() {
			return width;
		}

		public float getImageHeight() {
			return height;
		}
	}

	public static class VideoAsset extends AdElement {
		private final String fileName;
		private final int width, height, duration;

		public VideoAsset(String fileName, int width, int height, int duration) {
			this.fileName = fileName;
			this.width = width;
			this.height = height;
			this.duration = duration;
		}

		@Override
		public AdElementKind getKind() {
			return AdElementKind.VIDEO;
		}

		public String getFileName() {
			return fileName;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public int getDuration() {
			return duration;
		}
	}

	/**
	 * A view over one ad. Its reads go live to that ad's features and engage area, and its
	 * constructor is package-private, so outside code obtains it through getFeatures.
	 */
	public static class AdFeatureSet {
		public static class EngageArea {
			private final int x, y, width, height;

			public EngageArea(int x, int y, int width, int height) {
				this.x = x;
				this.y = y;
				this.width = width;
				this.height = height;
			}

			public int getX() {
				return x;
			}

			public int getY() {
				return y;
			}

			public int getWidth() {
				return width;
			}

			public int getHeight() {
				return height;
			}
		}

		private final AdData ad;

		AdFeatureSet(AdData ad) {
			this.ad = ad;
		}

		public boolean hasFeature(AdFeature feature) {
			return ad.hasFeature(feature);
		}

		public EngageArea getArea() {
			// Returns the same field as getEngageArea, which is null unless an engage area has
			// been assigned.
			return ad.engageArea;
		}

		public EngageArea getEngageArea() {
			return ad.engageArea;
		}
	}

	private int adId;
	private AdSettings format;
	/**
	 * EnumMaps hold at most one element per element type and one value per feature; adding a
	 * second value under the same key replaces the first.
	 */
	private final Map<AdElementType, AdElement> elements = new EnumMap<AdElementType, AdElement>(AdElementType.class);
	private final Map<AdFeature, Double> features = new EnumMap<AdFeature, Double>(AdFeature.class);
	private AdFeatureSet.EngageArea engageArea;

	/** Reads the id and format of a stored ad; null when the format is not one this SDK knows. */
	public static AdData fromJson(JSONObject json) {
		try {
			AdData ad = new AdData();
			// optInt yields 0 when "id" is absent or not a number, so a missing id reads as ad 0.
			ad.adId = json.optInt("id");
			// valueOf is case-sensitive and throws for any name that is not exactly a constant.
			// The catch turns that, and a null json, into a null result.
			ad.format = AdSettings.valueOf(json.optString("format"));
			return ad;
		} catch (Exception e) {
			return null;
		}
	}

	public int getAdId() {
		return adId;
	}

	public int getId() {
		return adId;
	}

	public int getSlotKey() {
		return adId;
	}

	public AdSettings getFormat() {
		return format;
	}

	public AdSettings getType() {
		return format;
	}

	public AdSettings getRenderType() {
		return format;
	}

	public AdElement getElement(AdElementType type) {
		return elements.get(type);
	}

	public AdElement getAsset(AdElementType type) {
		return elements.get(type);
	}

	public boolean hasElement(AdElementType type) {
		return elements.containsKey(type);
	}

	public boolean has(AdFeature feature) {
		return hasFeature(feature);
	}

	public boolean hasFeature(AdFeature feature) {
		return features.containsKey(feature);
	}

	public double getFeature(AdFeature feature) {
		Double value = features.get(feature);
		// An absent feature reads as 0, so callers must check hasFeature to tell "missing" apart
		// from a real 0.
		return value != null ? value : 0;
	}

	public double getFeatureValue(AdFeature feature) {
		return getFeature(feature);
	}

	public int getValue(AdFeature feature) {
		// The int cast truncates toward zero: 2.9 becomes 2 and -1.5 becomes -1.
		return (int) getFeature(feature);
	}

	public AdFeatureSet getFeatures() {
		// A new view on each call. It copies nothing, so later changes to the ad are visible
		// through any earlier view.
		return new AdFeatureSet(this);
	}

	public AdFeatureSet getEngageInfo() {
		return getFeatures();
	}

	public TriggerResponse getTriggerResponse(String key, AdEventType type) {
		// Always returns null, whatever key and event type are given.
		return null;
	}
}

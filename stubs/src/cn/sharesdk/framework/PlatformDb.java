/*
 * Plain stand-in for ShareSDK (third-party sign-in and sharing; not served by any registry, and the
 * sign-in and share services are not rebuilt): every platform reports itself unavailable, so
 * authorize() and share() end in the listener's onError. Email and phone login are the working paths.
 */
package cn.sharesdk.framework;

/** The signed-in account of a platform; always empty here, as no platform signs in. */
public class PlatformDb {
	private final String platformName;

	PlatformDb(String platformName) {
		this.platformName = platformName;
	}

	public String getPlatformNname() {
		return platformName;
	}

	public String getUserId() {
		return null;
	}

	public String getUserName() {
		return null;
	}

	public String getUserIcon() {
		return null;
	}

	public String getUserGender() {
		return null;
	}
}

/*
 * Plain stand-in for ShareSDK (third-party sign-in and sharing; not served by any registry, and the
 * sign-in and share services are not rebuilt): every platform reports itself unavailable, so
 * authorize() and share() end in the listener's onError. Email and phone login are the working paths.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}

/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.service;

public interface CleanupPolicy {
	long getMaxAgeMillis();
	String generateUuid(android.content.Context context);
	java.util.List<Integer> collectStaleIds(android.content.Context context, android.util.SparseBooleanArray keepIds);
}

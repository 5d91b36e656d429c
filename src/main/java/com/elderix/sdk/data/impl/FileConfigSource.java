/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.data.impl;

public class FileConfigSource implements com.elderix.sdk.service.ConfigSource {
}

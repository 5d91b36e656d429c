/*
 * Small working replacement for the orhanobut logger: the settings chain that Logger.init returns.
 */
package com.orhanobut.logger;

public final class Settings {
	String tag = "PRETTYLOGGER";
	boolean showThreadInfo = true;
	int methodOffset;
	LogLevel logLevel = LogLevel.FULL;

	public Settings hideThreadInfo() {
		showThreadInfo = false;
		return this;
	}

	public Settings logLevel(LogLevel logLevel) {
		this.logLevel = logLevel;
		return this;
	}

	public Settings methodOffset(int offset) {
		methodOffset = offset;
		return this;
	}
}

/*
 * Small working replacement for the orhanobut logger: static entry points over one Printer.
 */
package com.orhanobut.logger;

public final class Logger {
	private static final Printer printer = new Printer();

	private Logger() {
	}

	public static Settings init(String tag) {
		printer.settings.tag = tag;
		return printer.settings;
	}

	public static Printer t(String tag) {
		return printer.t(tag);
	}

	public static void e(String message, Object... args) {
		printer.e(message, args);
	}

	public static void w(String message, Object... args) {
		printer.w(message, args);
	}
}

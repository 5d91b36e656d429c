/*
 * Small working replacement for the orhanobut logger (not served by any registry): FULL logs, NONE is silent.
 */
package com.orhanobut.logger;

public enum LogLevel {
	FULL, NONE
}

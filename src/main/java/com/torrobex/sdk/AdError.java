/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.torrobex.sdk;

public class AdError {
	public static final AdError NO_FILL_ERROR = new AdError(1001, "No fill");
	public static final AdError INTERNAL_ERROR = new AdError(2001, "Internal error");

	private final int errorCode;
	private final String errorMessage;

	public AdError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	public String toString() {
		return "AdError[" + errorCode + "] " + errorMessage;
	}
}

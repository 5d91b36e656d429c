/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.torrobex.sdk.util;

public class ErrorHandler {
	public static void handle(java.lang.Exception e) {
		
	}
}

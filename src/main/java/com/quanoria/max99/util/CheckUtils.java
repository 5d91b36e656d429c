/*
 * Null, empty and whitespace-only strings all count as empty.
 */
package com.quanoria.max99.util;

/**
 * Empty checks.
 */
public class CheckUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}

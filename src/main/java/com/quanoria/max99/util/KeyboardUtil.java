package com.quanoria.max99.util;

/**
 * Soft keyboard, as KeyboardUtils.
 */
public class KeyboardUtil extends KeyboardUtils {
}

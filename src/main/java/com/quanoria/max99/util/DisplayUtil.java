package com.quanoria.max99.util;

/**
 * Screen size and dp to px, as ScreenUtils.
 */
public class DisplayUtil extends ScreenUtils {
}

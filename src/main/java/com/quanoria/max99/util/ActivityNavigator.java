package com.quanoria.max99.util;

/**
 * Opens screens, as ActivityUtil.
 */
public class ActivityNavigator extends ActivityUtil {
}

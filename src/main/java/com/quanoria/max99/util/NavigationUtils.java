package com.quanoria.max99.util;

/**
 * Opens screens, as ActivityUtil.
 */
public class NavigationUtils extends ActivityUtil {
}

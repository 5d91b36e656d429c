package com.quanoria.max99.common;

/**
 * The paths of config.AppConstants, under the name that its callers use.
 */
public class AppConstants extends com.quanoria.max99.config.AppConstants {
}

package com.quanoria.max99.http.api;

/**
 * The network check of HttpUtil, under the name that its callers use.
 */
public class NetworkUtils extends HttpUtil {
}

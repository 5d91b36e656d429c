package com.quanoria.max99.http.api;

/**
 * The requests of HomeRequest, under the name that its callers use.
 */
public class BannerApi extends HomeRequest {
}

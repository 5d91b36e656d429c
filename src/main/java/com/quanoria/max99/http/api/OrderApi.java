package com.quanoria.max99.http.api;

/**
 * The requests of OrderRequests, under the name that its callers use.
 */
public class OrderApi extends OrderRequests {
}

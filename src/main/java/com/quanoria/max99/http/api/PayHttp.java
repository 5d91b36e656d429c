package com.quanoria.max99.http.api;

/**
 * The requests of PayRequests, under the name that its callers use.
 */
public class PayHttp extends PayRequests {
}

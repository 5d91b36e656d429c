package com.quanoria.max99.http.api;

/**
 * The requests of EventRequest, under the name that its callers use.
 */
public class DetailApi extends EventRequest {
}

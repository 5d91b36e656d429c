package com.quanoria.max99.http.api;

/**
 * The requests of AnchorRequests, under the name that its callers use.
 */
public class AnchorApi2 extends AnchorRequests {
}

package com.quanoria.max99.http.api;

/**
 * The requests of SaiRequest, under the name that its callers use.
 */
public class FilterApi extends SaiRequest {
}

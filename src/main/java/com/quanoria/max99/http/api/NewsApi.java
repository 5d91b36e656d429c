package com.quanoria.max99.http.api;

/**
 * The requests of NewsRequests, under the name that its callers use.
 */
public class NewsApi extends NewsRequests {
}

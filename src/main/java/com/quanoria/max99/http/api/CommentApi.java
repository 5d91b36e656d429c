package com.quanoria.max99.http.api;

/**
 * The requests of ExploreApi, under the name that its callers use.
 */
public class CommentApi extends ExploreApi {
}

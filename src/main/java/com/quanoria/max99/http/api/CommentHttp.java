package com.quanoria.max99.http.api;

/**
 * The requests of DynamicApi, under the name that its callers use.
 */
public class CommentHttp extends DynamicApi {
}

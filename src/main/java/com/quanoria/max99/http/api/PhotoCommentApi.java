package com.quanoria.max99.http.api;

/**
 * The requests of ResearchRequest, under the name that its callers use.
 */
public class PhotoCommentApi extends ResearchRequest {
}

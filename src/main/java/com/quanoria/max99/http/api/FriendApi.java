package com.quanoria.max99.http.api;

/**
 * The requests of UserFansApi, under the name that its callers use.
 */
public class FriendApi extends UserFansApi {
}

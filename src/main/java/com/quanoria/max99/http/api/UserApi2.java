package com.quanoria.max99.http.api;

/**
 * The requests of UserRequest, under the name that its callers use.
 */
public class UserApi2 extends UserRequest {
}

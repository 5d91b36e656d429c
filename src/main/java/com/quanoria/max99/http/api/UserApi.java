package com.quanoria.max99.http.api;

/**
 * The requests of HuanxinApi, under the name that its callers use.
 */
public class UserApi extends HuanxinApi {
}

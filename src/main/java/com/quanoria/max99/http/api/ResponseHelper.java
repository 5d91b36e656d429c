package com.quanoria.max99.http.api;

/**
 * The reply checks of BaseRequest (getMsg), under the name that its callers use.
 */
public class ResponseHelper extends BaseRequest {
}

package com.quanoria.max99.http.api;

/**
 * The JSON to model mapping of BaseRequest (Reflect), under the name that its callers use.
 */
public class JsonMapper extends BaseRequest {
}

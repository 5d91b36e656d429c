package com.quanoria.max99.http.api;

/**
 * The requests of DynamicRequest, under the name that its callers use.
 */
public class ReportApi extends DynamicRequest {
}

package com.quanoria.max99.http.api;

/**
 * The requests of RedpacketRequest, under the name that its callers use.
 */
public class RedPacketApi extends RedpacketRequest {
}

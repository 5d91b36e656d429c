package com.quanoria.max99.http;

/**
 * The requests of QuanoriaApiRequests, under the name that its callers use.
 */
public class HeroApi extends QuanoriaApiRequests {
}

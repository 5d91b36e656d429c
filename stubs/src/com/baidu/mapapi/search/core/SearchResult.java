/*
 * Plain stand-in for the Baidu map search SDK (not served by any registry): reverse geocoding hands on
 * to the platform's android.location.Geocoder, and reports "not found" when it has no answer.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}

/*
 * Captures List<CircleData> as a runtime type, so Gson can build the hot circle list in
 * HotCircleListCallback.
 */
package com.quanoria.max99.http;

import com.google.gson.reflect.TypeToken;
import com.quanoria.max99.http.model.CircleData;

import java.util.List;

class HotCircleListTypeToken extends TypeToken<List<CircleData>> {
	final HotCircleListCallback owner;
	HotCircleListTypeToken(HotCircleListCallback owner) {
		this.owner = owner;
	}
}
